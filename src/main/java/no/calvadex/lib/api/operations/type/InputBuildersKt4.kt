/*
 * Creates a VehiclePricingPerMinuteBuilder with the scope's scalar adapters, applies the block,
 * and returns its built data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildVehiclePricingPerMinute(
  block: VehiclePricingPerMinuteBuilder.() -> Unit,
): VehiclePricingPerMinuteData {
  val builder = VehiclePricingPerMinuteBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
