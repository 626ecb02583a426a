package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class VehicleRentalType {
    companion object : q_2<VehicleRentalInput> {
        /**
         * Every call returns a new VehicleRentalInput bound to the given adapters.
         */
        override fun a(customScalarAdapters: K_2): VehicleRentalInput = VehicleRentalInput(customScalarAdapters)

        val type: F0_2 = F0_2.a_2("""VehicleRental""").a()
    }
}
