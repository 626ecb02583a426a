/*
 * Builder that fixes __typename to "TicketDelivery_v2" at construction and wraps the inherited
 * __fields map in TicketDeliveryV2Data on build.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.TicketDeliveryStatusAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
class TicketDeliveryV2Query(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TicketDeliveryV2Data>(customScalarAdapters) {
  init {
    __typename = "TicketDelivery_v2"
  }

  override fun build(): TicketDeliveryV2Data = TicketDeliveryV2Data(__fields)

  /**
   * Stored through BuilderProperty with TicketDeliveryStatusAdapter, not through ticketMap.
   */
  var status: TicketDeliveryStatus by BuilderProperty<TicketDeliveryStatus>(TicketDeliveryStatusAdapter)

  /**
   * Throws if setTicket was never called, because getValue needs the key; after setTicket(null) it
   * returns null instead.
   */
  val ticket: TicketDeliveryTicket_v2Map?
    get() = ticketMap.getValue("ticket") as TicketDeliveryTicket_v2Map?

  fun setTicket(ticket: TicketDeliveryTicket_v2Map?) {
    // Stores the map as given under "ticket", null included, so the key exists afterwards.
    ticketMap["ticket"] = ticket
  }

  /**
   * Alias of __fields, so ticket writes land in the map that build passes on.
   */
  private val ticketMap: MutableMap<String, Any?> = __fields
}
