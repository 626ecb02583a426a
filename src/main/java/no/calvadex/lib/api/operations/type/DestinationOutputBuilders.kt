/*
 * Builds DestinationOutputData by running the block on a new DestinationOutputBuilder that uses
 * the scope's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(block: Function1<DestinationOutputBuilder, Unit>): DestinationOutputData {
  val builder = DestinationOutputBuilder(customScalarAdapters)
  block(builder)
  return builder.build()
}
