/*
 * Creates a TicketDeliveryBuilder from the scope's adapters, runs the block on it, and returns the
 * built TicketDelivery.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildTicketInput(block: TicketDeliveryBuilder.() -> Unit): TicketDelivery {
  val builder = TicketDeliveryBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
