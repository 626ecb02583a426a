package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.q_2
import com.apollographql.apollo.api.v0_2

class TicketV3Base {
    companion object : q_2<EmptyBuilder> {
        override fun a(customScalarAdapters: CustomScalarAdapters): EmptyBuilder = EmptyBuilder(customScalarAdapters)

        /**
         * Initialized once with the companion object and shared by every later access.
         */
        val ticketV3BaseSchema: v0_2 = v0_2.a_2("Ticket_v3_base").a()
    }
}
