package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

class StartRentalV3ResponseType {
    companion object : q_2<MutationAdapter> {
        override fun a(customScalarAdapters: K_2): MutationAdapter = MutationAdapter(customScalarAdapters)

        /**
         * Built directly as a T0_2 from three member types: VehicleRentalV3, PelbeTecRentalV3 and
         * StartRentalV3Problem.
         */
        val type: T0_2 = T0_2("""StartRentalV3Response""", VehicleRentalV3Type.type, PelbeTecRentalV3Type.type, StartRentalV3ProblemType.type)
    }
}
