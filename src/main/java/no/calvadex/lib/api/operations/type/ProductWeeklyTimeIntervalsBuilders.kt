/*
 * Builds a ProductWeeklyTimeIntervals by running the caller's block on a fresh builder that gets
 * this scope's custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

public fun com.apollographql.apollo.api.BuilderScope.buildProductWeeklyTimeIntervals(
  block: no.calvadex.lib.api.operations.type.ProductWeeklyTimeIntervalsBuilder.() -> Unit
): ProductWeeklyTimeIntervals {
  val builder = ProductWeeklyTimeIntervalsBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
