/*
 * Runs the block on a new ReisStatisticsQuery builder with the scope's adapters, then returns the
 * built ReisStatisticsData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildReisStatistics(block: ReisStatisticsQuery.() -> Unit): ReisStatisticsData {
  val builder = ReisStatisticsQuery(customScalarAdapters)
  builder.block()
  return builder.build()
}
