/*
 * Runs the block on a new TicketsForTripV2Query builder that uses the scope's adapters, then
 * returns the built TicketsForTripV2Data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildTicketsForTripV2Query(block: TicketsForTripV2Query.() -> Unit): TicketsForTripV2Data {
  return TicketsForTripV2Query(customScalarAdapters).apply(block).build()
}
