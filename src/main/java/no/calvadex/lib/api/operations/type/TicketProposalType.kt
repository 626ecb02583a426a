package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class TicketProposalType {
    companion object : q_2<TicketProposalBuilder> {
        /**
         * Every call returns a new TicketProposalBuilder bound to the adapters passed in.
         */
        override fun a(customScalarAdapters: K_2): TicketProposalBuilder = TicketProposalBuilder(customScalarAdapters)

        val type: F0_2 = F0_2.a_2("""TicketProposal""").a()
    }
}
