/*
 * Names the object type VehiclePricingPerMinute; its companion is the BuilderFactory for it,
 * creating a new VehiclePricingPerMinute builder with the supplied adapters each time newBuilder
 * is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class VehiclePricingPerMinuteType {
    companion object : BuilderFactory<VehiclePricingPerMinute> {
        val type: ObjectType = ObjectType.Builder("VehiclePricingPerMinute").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VehiclePricingPerMinute {
            return VehiclePricingPerMinute(customScalarAdapters)
        }
    }
}
