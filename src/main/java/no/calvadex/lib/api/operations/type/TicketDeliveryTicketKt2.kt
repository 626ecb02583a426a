package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

@Suppress("unused")
inline fun s_2.ticketDeliveryTicket(block: TicketV3Builder.() -> Unit):
    TicketDeliveryTicket {
  // Unlike productBasePrice, no typename is passed to the builder here.
  val builder = TicketV3Builder(a())
  block.invoke(builder)
  return builder.b()
}
