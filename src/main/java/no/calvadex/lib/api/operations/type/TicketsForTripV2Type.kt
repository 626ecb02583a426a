package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class TicketsForTripV2Type {
    companion object : q_2<TicketsForTripV2Query> {
        /**
         * Every call returns the same TYPE instance, built once when the companion initializes.
         */
        fun getType(): F0_2 {
            return TYPE
        }

        private val TYPE: F0_2 = F0_2
             .a_2("TicketsForTrip_v2")
            .a()

        /**
         * Each call returns a new query bound to the given adapters.
         */
        override fun a(customScalarAdapters: K_2): TicketsForTripV2Query
                = TicketsForTripV2Query(customScalarAdapters)
    }
}
