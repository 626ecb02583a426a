package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class TicketDeliveryType2 {
    companion object : q_2<TicketDeliveryBuilder> {
        override fun a(customScalarAdapters: K_2): TicketDeliveryBuilder = TicketDeliveryBuilder(customScalarAdapters)

        /**
         * The name string is TicketDelivery, without the 2 that the class name carries.
         */
        val type: F0_2 = F0_2.a_2("""TicketDelivery""").a()
    }
}
