package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class TicketV3Type {
  public companion object Companion : q_2<TicketV3Builder> {
    /**
     * Built once with the companion and shared by every caller.
     */
    public val type: F0_2 = F0_2.a_2("Ticket_v3").d(listOf(TicketV3Base.ticketV3BaseSchema)).a()

    override
    /**
     * Returns a new TicketV3Builder per call, bound to the adapters passed in.
     */
    fun a(customScalarAdapters: K_2): TicketV3Builder = TicketV3Builder(customScalarAdapters)
  }
}
