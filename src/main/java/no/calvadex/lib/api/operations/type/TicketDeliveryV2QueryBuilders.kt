/*
 * Creates a TicketDeliveryV2Query builder from the scope's adapters, applies the block, and
 * returns the built data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildTicketDeliveryV2Query(block: (TicketDeliveryV2Query) -> Unit): TicketDeliveryV2QueryData {
  val builder = TicketDeliveryV2Query(customScalarAdapters)
  block(builder)

  return builder.build()
}
