package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

/**
* An offer for the sale of a ticket
*
*/
public class TicketOffer2 {
  public companion object : q_2<TicketOfferFragment> {
    /**
     * Created once with the companion and shared by every use of TicketOffer2.type.
     */
    public val type: F0_2 = F0_2.a_2("TicketOffer").a()

    public override fun a(customScalarAdapters: K_2): TicketOfferFragment = TicketOfferFragment(customScalarAdapters)
  }
}
