/*
 * Creates a VehicleLocationQuery with the scope's scalar adapters, runs the caller's block on it,
 * and returns the VehicleLocationMap it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildVerifyPasswordInput(block: VehicleLocationQuery.() -> kotlin.Unit): VehicleLocationMap {
  val builder = VehicleLocationQuery(this.customScalarAdapters)
  return builder.apply(block).build()
}
