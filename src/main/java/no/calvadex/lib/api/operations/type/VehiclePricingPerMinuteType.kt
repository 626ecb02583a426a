package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.q_2

class VehiclePricingPerMinuteType {
    companion object : q_2<VehiclePricingPerMinute> {
        /**
         * The string is the schema type name, kept verbatim; it does not follow the Kotlin class
         * name.
         */
        val type: ObjectType = ObjectType.Builder("VehiclePricingPerMinute").build()

        override fun a(customScalarAdapters: CustomScalarAdapters): VehiclePricingPerMinute {
            return VehiclePricingPerMinute(customScalarAdapters)
        }
    }
}
