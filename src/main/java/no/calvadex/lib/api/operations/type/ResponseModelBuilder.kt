package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildResponseModel(
  block: LineOnFavoritePlaceFragment.() -> kotlin.Unit,
): ResponseModel {
  // No typename is passed here. Only block configures the builder before b().
  val builder = LineOnFavoritePlaceFragment(a())
  builder.block()
  return builder.b()
}
