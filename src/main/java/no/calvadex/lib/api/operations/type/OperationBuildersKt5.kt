package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.build(block: DemandResponsiveTransportTrip2.() -> Unit): DemandResponsiveTransportTripData {
  val builder = DemandResponsiveTransportTrip2(a())

  // The block runs before b(), so values it sets go into the result.
  builder.block()
  return builder.b()
}
