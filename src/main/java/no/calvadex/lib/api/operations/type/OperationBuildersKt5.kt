/*
 * Creates a DemandResponsiveTransportTrip2 builder, applies block to it and returns the resulting
 * trip data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.build(block: DemandResponsiveTransportTrip2.() -> Unit): DemandResponsiveTransportTripData {
  val builder = DemandResponsiveTransportTrip2(customScalarAdapters)

  builder.block()
  return builder.build()
}
