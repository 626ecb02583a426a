package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * All settings made in the block are in place before b() is called.
 */
public fun s_2.buildReisStatistics(block: ReisStatisticsQuery.() -> Unit): ReisStatisticsData {
  val builder = ReisStatisticsQuery(a())
  builder.block()
  return builder.b()
}
