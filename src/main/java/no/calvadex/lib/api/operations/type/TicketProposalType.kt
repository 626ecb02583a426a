/*
 * Holds the TicketProposal ObjectType, which has no interfaces, and as a BuilderFactory makes a
 * TicketProposalBuilder with the caller's CustomScalarAdapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class TicketProposalType {
    companion object : BuilderFactory<TicketProposalBuilder> {
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketProposalBuilder = TicketProposalBuilder(customScalarAdapters)

        val type: ObjectType = ObjectType.Builder("""TicketProposal""").build()
    }
}
