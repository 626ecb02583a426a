/*
 * Creates a LineColorInput with the scope's adapters, applies the block, and returns its
 * LineColorMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildTripInput(block: LineColorInput.() -> Unit): LineColorMap {
  val builder = LineColorInput(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
