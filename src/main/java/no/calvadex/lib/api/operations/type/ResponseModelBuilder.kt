/*
 * Creates a LineOnFavoritePlaceFragment builder with the scope's adapters, applies the block to
 * set its fields, then returns the built ResponseModel.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildResponseModel(
  block: LineOnFavoritePlaceFragment.() -> kotlin.Unit,
): ResponseModel {
  val builder = LineOnFavoritePlaceFragment(customScalarAdapters)
  builder.block()
  return builder.build()
}
