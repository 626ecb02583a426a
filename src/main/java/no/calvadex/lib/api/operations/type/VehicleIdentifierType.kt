package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class VehicleIdentifierType {
    companion object : q_2<VehicleIdentifierBuilder> {
        /**
         * Built once when the companion initializes, so every access shares this same F0_2
         * instance.
         */
        val type: F0_2 = F0_2.a_2("VehicleIdentifier").a()

        override fun a(customScalarAdapters: K_2): VehicleIdentifierBuilder = VehicleIdentifierBuilder(customScalarAdapters)
    }
}
