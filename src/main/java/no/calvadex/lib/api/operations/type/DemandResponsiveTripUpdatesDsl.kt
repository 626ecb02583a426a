/*
 * Configures a DemandResponsiveTripUpdatesBuilder through the given block and returns its build
 * result, typed as DemandResponsiveTransportTripUpdatesMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.demandResponsiveTripUpdates(block: DemandResponsiveTripUpdatesBuilder.() ->
    Unit): DemandResponsiveTransportTripUpdatesMap {
  val builder = DemandResponsiveTripUpdatesBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
