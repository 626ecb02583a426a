/*
 * Registers the OutstandingOrderMobility object type as implementing OutstandingOrderType2, with
 * its companion acting as the builder factory.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class OutstandingOrderMobility {
  public companion object : BuilderFactory<OutstandingOrderMobilityQuery> {
    public val type: ObjectType = ObjectType.Builder("OutstandingOrderMobility")
        .interfaces(listOf(OutstandingOrderType2.type))
        .build()

    /**
     * Each call returns a new builder bound to the given adapters, and the companion keeps no
     * state.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): OutstandingOrderMobilityQuery =
        OutstandingOrderMobilityQuery(customScalarAdapters)
  }
}
