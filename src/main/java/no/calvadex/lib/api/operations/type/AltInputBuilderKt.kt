/*
 * Runs the caller's block on a new FeedbackOptionBuilder sharing the scope's adapters, then
 * returns its FeedbackOptionData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildInput(block: FeedbackOptionBuilder.() -> Unit): FeedbackOptionData {
  val builder = FeedbackOptionBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
