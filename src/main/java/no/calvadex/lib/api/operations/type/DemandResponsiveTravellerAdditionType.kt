/*
 * Names the GraphQL object type DemandResponsiveTransport_TravellerAddition and, through its
 * companion BuilderFactory, hands out TravellerAdditionBuilder instances tied to the given scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class DemandResponsiveTravellerAdditionType {
  public companion object : BuilderFactory<TravellerAdditionBuilder> {
    public val type: ObjectType = ObjectType.Builder("DemandResponsiveTransport_TravellerAddition").build()

    /**
     * Each call constructs a fresh builder, so builders are never shared.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TravellerAdditionBuilder = TravellerAdditionBuilder(customScalarAdapters)
  }
}
