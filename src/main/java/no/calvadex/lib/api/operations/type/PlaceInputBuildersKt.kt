package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Each call makes a new builder, so nothing set in one build carries over to the next.
 */
public inline fun s_2.buildPlaceInput(block: FavoritePlaceInput.() -> Unit): FavoritePlaceV2 {
  val builder = FavoritePlaceInput(a())
  block.invoke(builder)
  return builder.b()
}
