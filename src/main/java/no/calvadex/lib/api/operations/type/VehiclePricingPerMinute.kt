package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class VehiclePricingPerMinute(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<VehiclePricingPerMinuteMap>(customScalarAdapters) {
  init {
    // Runs at construction, before any caller can set a property.
    __typename = "VehiclePricingPerMinute"
  }

  /**
   * Builds from __fields, the same source the delegated properties below also read.
   */
  override fun build(): VehiclePricingPerMinuteMap = VehiclePricingPerMinuteMap(
  __fields
  )

  // Each property is read from and written to the builder's field map under its own name
  var unlockPrice: Double by __fields

  var pricePerMinute: Double by __fields

  var pricePausedPerMinute: Double by __fields
}
