/*
 * Describes the GraphQL object type Order_v3, with no interfaces, and as its builder factory
 * creates OrderV3Query builders with the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class OrderV3Type {
  public companion object : BuilderFactory<OrderV3Query> {
    public val type: ObjectType = ObjectType.Builder("Order_v3").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): OrderV3Query = OrderV3Query(customScalarAdapters)
  }
}
