package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.buildTicketInput(block: TicketDeliveryBuilder.() -> Unit): TicketDelivery {
  // A new builder is made per call, so repeated builds never share state.
  val builder = TicketDeliveryBuilder(a())
  block.invoke(builder)
  return builder.b()
}
