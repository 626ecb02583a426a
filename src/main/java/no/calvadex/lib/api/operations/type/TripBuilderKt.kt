package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.buildTrip(block: VehicleDetailsQuery.() -> Unit): Trip {
  // A fresh builder is made per call, so no values carry over between builds.
  val builder = VehicleDetailsQuery(a())
  builder.block()
  return builder.b()
}
