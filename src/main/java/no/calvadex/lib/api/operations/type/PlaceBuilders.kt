/*
 * Runs the block on a fresh PlaceQuery builder that uses the scope's adapters, then builds the
 * result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildPlace(block: PlaceQuery.() -> Unit): PlaceMap {
  val builder = PlaceQuery(customScalarAdapters)
  builder.block()
  return builder.build()
}
