package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

class PickupTicketV2Type {
  companion object : q_2<PickupTicketV2Type2> {
    override fun a(customScalarAdapters: CustomScalarAdapters):
        PickupTicketV2Type2 = PickupTicketV2Type2(customScalarAdapters)

    /**
     * Reads TicketV3Base.type during this companion's initialization. The name keeps its "_v2"
     * suffix as written.
     */
    val type: F0_2 = F0_2.a_2("PickupTicket_v2")
      .d(
        listOf(
          TicketV3Base.type,
        )
      )
      .a()
  }
}
