/*
 * Runs the block on a fresh QuayCapacityBuilder and returns the built map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildQuayCapacity(block: QuayCapacityBuilder.() -> Unit): QuayCapacityMap {
  val builder = QuayCapacityBuilder(customScalarAdapters)
  block(builder)
  return builder.build()
}
