package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Inline, so a return inside block leaves the caller and nothing is built.
 */
public inline fun s_2.buildOperation(block: FailedFavoritePlace.() -> Unit): VehicleRentalFeedbackData {
  val builder = FailedFavoritePlace(a())
  builder.block()
  return builder.b()
}
