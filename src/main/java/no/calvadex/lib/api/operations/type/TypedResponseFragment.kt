/*
 * Builds VehiclePricingV2 from whatever the caller's block writes into __fields, and it declares
 * no typed properties and no init block, so it sets no __typename of its own.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class TypedResponseFragment(customScalarAdapters: CustomScalarAdapters) :
        ObjectBuilder<VehiclePricingV2>(customScalarAdapters) {
    public override fun build(): VehiclePricingV2 = VehiclePricingV2(__fields = __fields)
}
