/*
 * Runs the block on a fresh TicketV3Builder and returns its build; unlike productBasePrice, no
 * typename is set here.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

@Suppress("unused")
inline fun BuilderScope.ticketDeliveryTicket(block: TicketV3Builder.() -> Unit):
    TicketDeliveryTicket {
  val builder = TicketV3Builder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
