/*
 * Creates a FavoritePlaceInput from the scope's scalar adapters, lets the block fill it, and
 * returns its FavoritePlaceV2.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildPlaceInput(block: FavoritePlaceInput.() -> Unit): FavoritePlaceV2 {
  val builder = FavoritePlaceInput(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
