/*
 * Creates an OrderV3Query with the scope's scalar adapters, applies the block to it, and returns
 * the built OrderV3.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildPasswordProblemInput(block: OrderV3Query.() -> kotlin.Unit): OrderV3 {
  val builder = OrderV3Query(this.customScalarAdapters)
  return builder.apply(block).build()
}
