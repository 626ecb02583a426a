/*
 * Describes the schema object type "OrderProblem". The companion also serves as a BuilderFactory
 * that creates OrderProblemQuery builders carrying the caller's custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class OrderProblemType {
  public companion object : BuilderFactory<OrderProblemQuery> {
    public val type: ObjectType = ObjectType.Builder("OrderProblem").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): OrderProblemQuery =
        OrderProblemQuery(customScalarAdapters)
  }
}
