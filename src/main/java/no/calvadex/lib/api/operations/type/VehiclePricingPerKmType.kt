/*
 * Describes the VehiclePricingPerKm object type, which declares no interfaces, and its companion
 * serves as the factory for VehiclePricingPerKmBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class VehiclePricingPerKmType {
  companion object : BuilderFactory<VehiclePricingPerKmBuilder> {
    val type: ObjectType =
      ObjectType
        .Builder("VehiclePricingPerKm")
        .build()

    /**
     * Each call returns a new builder bound to the given adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VehiclePricingPerKmBuilder {
      return VehiclePricingPerKmBuilder(
        customScalarAdapters = customScalarAdapters,
      )
    }
  }
}
