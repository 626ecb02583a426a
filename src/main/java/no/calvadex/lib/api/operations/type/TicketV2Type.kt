package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class TicketV2Type {
  public companion object : q_2<TicketV2Builder> {
    /**
     * Schema type name is "Ticket_v2".
     */
    public val type: F0_2 = F0_2.a_2("Ticket_v2").a()

    /**
     * Each call returns a new builder bound to the given adapters.
     */
    override public fun a(customScalarAdapters: K_2): TicketV2Builder = TicketV2Builder(customScalarAdapters)
  }
}
