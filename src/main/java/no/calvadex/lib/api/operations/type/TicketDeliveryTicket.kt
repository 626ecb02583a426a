package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * block runs first, then typename is passed, then the result is built.
 */
public fun s_2.ticketDeliveryTicket(typename: String, block:
    TicketDeliveryTicketBuilder.() -> Unit): TicketDeliveryTicket {
  val
      builder = TicketDeliveryTicketBuilder(a())
  builder.block()
  builder.g(typename)
  return builder.b()
}
