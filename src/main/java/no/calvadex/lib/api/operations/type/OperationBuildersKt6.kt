/*
 * Runs block on a new FailedFavoritePlace bound to the scope's adapters and returns its build().
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildOperation(block: FailedFavoritePlace.() -> Unit): VehicleRentalFeedbackData {
  val builder = FailedFavoritePlace(customScalarAdapters)
  builder.block()
  return builder.build()
}
