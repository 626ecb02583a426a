package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class TicketDeliveryType {
    companion object : q_2<TicketDeliveryV2Query> {
        /**
         * Built once, when the companion object first loads.
         */
        val ticketDeliveryOperation: F0_2 =
            F0_2.a_2("TicketDelivery_v2").a()

        /**
         * Each call returns a new query bound to these adapters.
         */
        override fun a(customScalarAdapters: K_2): TicketDeliveryV2Query =
            TicketDeliveryV2Query(customScalarAdapters)
    }
}
