package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class VehiclePricingPerMinute(
    customScalarAdapters: K_2,
) : C0_2<VehiclePricingPerMinuteMap>(customScalarAdapters) {
  init {
    // Runs at construction, before any caller can set a property.
    g("VehiclePricingPerMinute")
  }

  /**
   * Builds from c(), the same source the delegated properties below also read.
   */
  override fun b(): VehiclePricingPerMinuteMap = VehiclePricingPerMinuteMap(
  c()
  )

  // Each property is read from and written to the builder's field map under its own name
  var unlockPrice: Double by c()

  var pricePerMinute: Double by c()

  var pricePausedPerMinute: Double by c()
}
