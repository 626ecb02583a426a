/*
 * Configures a new TripSummaryFragment through the caller's block, then returns the
 * TripSummaryData it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

@kotlin.Suppress("FunctionName")
inline fun BuilderScope.buildTripSummary(block: TripSummaryFragment.() -> Unit): TripSummaryData {
  val builder = TripSummaryFragment(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
