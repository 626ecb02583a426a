package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

/**
 * Despite the name, b() yields a VehiclePricingV2; no typed fields are declared here.
 */
@N_2
class TypedResponseFragment(customScalarAdapters: CustomScalarAdapters) :
        C0_2<VehiclePricingV2>(customScalarAdapters) {
    public override fun b(): VehiclePricingV2 = VehiclePricingV2(values = c())
}
