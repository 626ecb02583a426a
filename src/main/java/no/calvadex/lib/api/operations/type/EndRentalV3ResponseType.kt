package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

class EndRentalV3ResponseType {
    companion object : q_2<EndRentalV3Response> {
        val type: T0_2 = T0_2("EndRentalV3Response",
                VehicleRentalV3Type.type,
                LegacyNoticeAdapters.type,
                EndRentalV3ProblemType.type,
        )

        /**
         * Each call returns a new EndRentalV3Response built with the given adapters.
         */
        override fun a(customScalarAdapters: K_2): EndRentalV3Response = EndRentalV3Response(customScalarAdapters)
    }
}
