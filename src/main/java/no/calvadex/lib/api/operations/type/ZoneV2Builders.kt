/*
 * Runs the block on a new ZoneV2Builder that uses the scope's scalar adapters, then returns the
 * Zone3 it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildOperation(block: Function1<ZoneV2Builder, Unit>): Zone3 {
  val builder = ZoneV2Builder(customScalarAdapters)
  block(builder)
  return builder.build()
}
