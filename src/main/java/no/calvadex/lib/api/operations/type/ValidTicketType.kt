package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class ValidTicketType {
  public companion object : q_2<ValidTicketQuery> {
    public val type: F0_2 = F0_2.a_2("ValidTicket").a()

    /**
     * Every call builds a new query object bound to the given adapters.
     */
    public override fun a(customScalarAdapters: K_2): ValidTicketQuery =
        ValidTicketQuery(customScalarAdapters)
  }
}
