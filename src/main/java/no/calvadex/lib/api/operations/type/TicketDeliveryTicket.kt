/*
 * Builds a TicketDeliveryTicket from a builder that the caller's block fills in.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.ticketDeliveryTicket(typename: String, block:
    TicketDeliveryTicketBuilder.() -> Unit): TicketDeliveryTicket {
  val
      builder = TicketDeliveryTicketBuilder(customScalarAdapters)
  builder.block()
  // This runs after the block, so any typename the block assigns is overwritten.
  builder.__typename = typename
  return builder.build()
}
