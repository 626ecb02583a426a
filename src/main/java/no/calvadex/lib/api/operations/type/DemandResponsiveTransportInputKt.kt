package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Applies block to a new builder, then returns the result of its b().
 */
public inline fun s_2.buildDemandResponsiveTransportInput(block: EstimatedCallInput.() -> kotlin.Unit): EstimatedCall {
  val builder = EstimatedCallInput(this.a())
  return builder.apply(block).b()
}
