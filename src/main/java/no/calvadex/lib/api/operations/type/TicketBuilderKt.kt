/*
 * Runs the block on a new SearchStopPlaceQuery builder with the scope's adapters, then returns the
 * built SearchStopPlaceMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildSearchStopPlace(block: SearchStopPlaceQuery.() -> Unit): SearchStopPlaceMap {
  val builder = SearchStopPlaceQuery(customScalarAdapters)
  builder.block()
  return builder.build()
}
