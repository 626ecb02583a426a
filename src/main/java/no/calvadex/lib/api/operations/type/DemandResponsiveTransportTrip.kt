package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class DemandResponsiveTransportTrip {
  companion object : q_2<DemandResponsiveTransportTrip2> {
    val type: F0_2 = F0_2.a_2("DemandResponsiveTransport_Trip").a()

    /**
     * Each call builds a fresh DemandResponsiveTransportTrip2 from the given adapters; nothing is
     * cached.
     */
    override fun a(customScalarAdapters: K_2): DemandResponsiveTransportTrip2 =      DemandResponsiveTransportTrip2(customScalarAdapters = customScalarAdapters)
  }
}
