package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block runs first, then b() builds the result from the filled builder.
 */
public fun s_2.buildSearchStopPlace(block: SearchStopPlaceQuery.() -> Unit): ReadOnlyFieldMapCopy {
  val builder = SearchStopPlaceQuery(a())
  builder.block()
  return builder.b()
}
