package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Applies block to a new builder, then returns the result of its b().
 */
public inline fun s_2.buildVerifyPasswordInput(block: VehicleLocationQuery.() -> kotlin.Unit): VehicleLocationMap {
  val builder = VehicleLocationQuery(this.a())
  return builder.apply(block).b()
}
