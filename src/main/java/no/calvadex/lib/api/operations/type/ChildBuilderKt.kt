package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildPlaceV2Fields(block: PlaceV2Fields.() -> Unit): ReadOnlyFieldMap15 {
  // A fresh PlaceV2Fields is made per call; block runs before b() yields the map.
  return PlaceV2Fields(a()).apply(block).b()
}
