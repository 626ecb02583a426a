package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.demandResponsiveTripUpdates(block: DemandResponsiveTripUpdatesBuilder.() ->
    Unit): DemandResponsiveTransportTripUpdatesMap {
  // The block configures a fresh builder; b() then builds the returned value.
  val builder = DemandResponsiveTripUpdatesBuilder(a())
  block.invoke(builder)
  return builder.b()
}
