/*
 * Creates a ColorAdapter with the scope's scalar adapters, runs the block on it, and returns the
 * built Color2.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds [Color2] objects using [ColorAdapter].
 */
public inline fun BuilderScope.buildColor(block: ColorAdapter.() -> kotlin.Unit): Color2 {
  val builder = ColorAdapter(customScalarAdapters)
  builder.block()
  return builder.build()
}
