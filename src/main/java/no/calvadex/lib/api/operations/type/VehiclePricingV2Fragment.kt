/*
 * Describes the VehiclePricing_v2 union, whose members are the per-minute and per-km pricing
 * types, and lets its companion serve as a factory for TypedResponseFragment builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class VehiclePricingV2Fragment {
  companion object : BuilderFactory<TypedResponseFragment> {
    /**
     * The type information for the `VehiclePricing_v2` union
    */
    val type: UnionType = UnionType(
      "VehiclePricing_v2",
      VehiclePricingPerMinuteType.type,
      VehiclePricingPerKmType.type
    )

    /**
     * Each call returns a new builder bound to the given scalar adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TypedResponseFragment = TypedResponseFragment(customScalarAdapters)
  }
}
