/*
 * Builds a Service2 by running the block on a new PlaceTypeV2 builder and returning its build
 * result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildService(block: Function1<PlaceTypeV2, Unit>):
    Service2 {
  val builder = PlaceTypeV2(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
