/*
 * Companion exposes the GraphQL union TicketOfferResult and, as its BuilderFactory, hands out an
 * UntypedInputBuilder for the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class TicketOfferResultType {
  companion object Companion : BuilderFactory<UntypedInputBuilder> {
    /**
     * Union members come from the companions of TicketOffer2 and TicketOfferProblemType.
     */
    val type = UnionType("TicketOfferResult", TicketOffer2.Companion.type, TicketOfferProblemType.Companion.type)

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): UntypedInputBuilder
        = UntypedInputBuilder(customScalarAdapters)
  }
}
