package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class TicketNeededType {
  companion object : q_2<TicketNeededBuilder> {
    /**
     * Created once, when the companion object is first initialised.
     */
    val type: F0_2 = F0_2.a_2("TicketNeeded").a()

    override fun a(customScalarAdapters: K_2): TicketNeededBuilder =
        TicketNeededBuilder(customScalarAdapters)
  }
}
