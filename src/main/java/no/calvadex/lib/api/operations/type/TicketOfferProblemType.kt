package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public  class TicketOfferProblemType {
  public companion object : q_2<TicketOfferProblemFragment> {
    /**
     * The schema name stays "TicketOfferProblem" even if this class is renamed; lookups use this
     * string.
     */
    public val type: F0_2 = F0_2.a_2("TicketOfferProblem").a()

    override fun a(customScalarAdapters: K_2): TicketOfferProblemFragment =
        TicketOfferProblemFragment(customScalarAdapters)
  }
}
