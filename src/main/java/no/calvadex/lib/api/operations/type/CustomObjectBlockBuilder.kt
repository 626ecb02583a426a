/*
 * Builds a VehicleRental by running the caller's block on a new builder that uses this scope's
 * custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildVehicleRental(block: VehicleRentalBuilder.() -> Unit): VehicleRental {
  val builder = VehicleRentalBuilder(this.customScalarAdapters)
  block(builder)
  return builder.build()
}
