package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

/**
 * Object type descriptor for "PelbeTecRentalV3"; the companion creates its builders.
 */
class PelbeTecRentalV3Type {
    companion object : q_2<PelbeTecRentalV3Data> {
        val type: F0_2 = F0_2.a_2("CityBikeRentalV3").a()

        /**
         * Each call makes a new PelbeTecRentalV3Data bound to the given adapters.
         */
        override fun a(customScalarAdapters: K_2): PelbeTecRentalV3Data =
            PelbeTecRentalV3Data(customScalarAdapters)
    }
}
