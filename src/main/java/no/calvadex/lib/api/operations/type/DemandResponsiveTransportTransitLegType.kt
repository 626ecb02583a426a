/*
 * Describes the DemandResponsiveTransport_TransitLeg object type, and its companion acts as the
 * factory that creates TransitLegBuilder instances for Apollo data builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class DemandResponsiveTransportTransitLegType {
  companion object DemandResponsiveTransportTransitLegFactory :
      BuilderFactory<TransitLegBuilder> {
    /**
     * Lists the leg interface type, so this object type records that it implements that interface.
     */
    val type = ObjectType.Builder("DemandResponsiveTransport_TransitLeg").interfaces(
            listOf(DemandResponsiveTransportLegType.type)
        ).build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) =
        TransitLegBuilder(customScalarAdapters)
  }
}
