/*
 * Gives the DemandResponsiveTransport_Trip schema type a Kotlin handle and a factory for its data
 * builder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class DemandResponsiveTransportTrip {
  /**
   * newBuilder returns a DemandResponsiveTransportTrip2 that uses the caller's scalar adapters.
   */
  companion object : BuilderFactory<DemandResponsiveTransportTrip2> {
    val type: ObjectType = ObjectType.Builder("DemandResponsiveTransport_Trip").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportTrip2 =      DemandResponsiveTransportTrip2(customScalarAdapters = customScalarAdapters)
  }
}
