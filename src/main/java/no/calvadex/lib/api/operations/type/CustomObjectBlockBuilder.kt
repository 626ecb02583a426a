package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.buildVehicleRental(block: VehicleRentalBuilder.() -> Unit): VehicleRental {
  val builder = VehicleRentalBuilder(this.a())
  block(builder)
  // b() is called only after block has run on the builder.
  return builder.b()
}
