package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block runs before b(), so every setter call happens before the result is built.
 */
public fun s_2.buildPlace(block: PlaceQuery.() -> Unit): ReadOnlyFieldMap10 {
  val builder = PlaceQuery(a())
  builder.block()
  return builder.b()
}
