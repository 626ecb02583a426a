/*
 * Declares the TicketsForTripResult_v2 GraphQL union, whose members are the valid-tickets,
 * additional-zones-needed and ticket-needed result types, and whose companion also acts as the
 * union's BuilderFactory.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class TicketsForTripResultUnionType {
  companion object : BuilderFactory<AgeRestrictedAgreementsAdapter> {
    val type: UnionType = UnionType("TicketsForTripResult_v2",
        ValidTicketsForTripResultType.type,
        AdditionalZonesNeededForTripResultV2Type.definition,
        TicketNeededForTripResultType.type
    )

    /**
     * Returns a new AgeRestrictedAgreementsAdapter on each call.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AgeRestrictedAgreementsAdapter =
        AgeRestrictedAgreementsAdapter(customScalarAdapters)
  }
}
