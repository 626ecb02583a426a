package no.calvadex.lib.api.operations.type

import app.api.adapters.StringEnumAdapterE
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

@N_2
class TicketDeliveryV2Query(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<TicketDeliveryV2Data>(customScalarAdapters) {
  init {
    g("TicketDelivery_v2")
  }

  override fun b(): TicketDeliveryV2Data = TicketDeliveryV2Data(c())

  /**
   * Stored through r_2 with StringEnumAdapterE, not through ticketMap.
   */
  var status: TicketDeliveryStatus by r_2<TicketDeliveryStatus>(StringEnumAdapterE)

  /**
   * Throws if setTicket was never called. After setTicket(null) it returns null.
   */
  val ticket: TicketDeliveryTicket_v2Map?
    get() = ticketMap.getValue("ticket") as TicketDeliveryTicket_v2Map?

  fun setTicket(ticket: TicketDeliveryTicket_v2Map?) {
    ticketMap["ticket"] = ticket
  }

  private val ticketMap: MutableMap<String, Any?> = c()
}
