package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Applies block to a new builder, then returns the result of its b().
 */
public inline fun s_2.buildPasswordProblemInput(block: OrderV3Query.() -> kotlin.Unit): OrderV3 {
  val builder = OrderV3Query(this.a())
  return builder.apply(block).b()
}
