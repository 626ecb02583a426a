/*
 * Runs block on a new VehicleDetailsQuery made with the scope's adapters and returns the Trip it
 * builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildTrip(block: VehicleDetailsQuery.() -> Unit): Trip {
  val builder = VehicleDetailsQuery(customScalarAdapters)
  builder.block()
  return builder.build()
}
