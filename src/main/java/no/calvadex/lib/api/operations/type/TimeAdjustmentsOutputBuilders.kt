/*
 * Builds a TimeAdjustmentsOutputData by running the caller's block on a fresh builder that carries
 * the scope's custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildTimeAdjustmentsOutput(
    block: TimeAdjustmentsOutputBuilder.() -> Unit): TimeAdjustmentsOutputData {
  val builder = TimeAdjustmentsOutputBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
