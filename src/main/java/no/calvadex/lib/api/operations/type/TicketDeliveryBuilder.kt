package no.calvadex.lib.api.operations.type

import app.api.adapters.TicketDeliveryStatusAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for instances of TicketDelivery
 */
@DataBuilderDsl
class TicketDeliveryBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TicketDelivery>(
    customScalarAdapters = customScalarAdapters,
) {
  /**
   * Sets the field `status`, a non-null value of type `TicketDeliveryStatus!`
   */
  var status: TicketDeliveryStatus by BuilderProperty(TicketDeliveryStatusAdapter)

  /**
   * Sets the field `ticket`, a wrapped value (Custom Type)
   */
  var ticket: TicketDeliveryTicketMap? by __fields

  /**
   * Default typename, set at construction, so a later assignment to __typename replaces it.
   */
  init {
    __typename = "TicketDelivery"
  }

  /**
   * status goes through TicketDeliveryStatusAdapter instead of plain __fields delegation, and ticket may
   * stay null.
   */
  override fun build(): TicketDelivery = TicketDelivery(__fields)
}
