package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

class TicketsForTripResultUnionType {
  companion object : q_2<AgeRestrictedAgreementsAdapter> {
    /**
     * Reading the three member type values initialises those companion objects first. The union
     * lists exactly these three.
     */
    val type: T0_2 = T0_2("TicketsForTripResult_v2",
        ValidTicketsForTripResultType.type,
        AdditionalZonesNeededForTripResultV2Type.type,
        TicketNeededForTripResultType.type
    )

    override fun a(customScalarAdapters: K_2): AgeRestrictedAgreementsAdapter =
        AgeRestrictedAgreementsAdapter(customScalarAdapters)
  }
}
