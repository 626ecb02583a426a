/*
 * Declares the TicketDeliveryTicket union over the TicketV2Type and PickupTicketType schema types,
 * and its factory hands out NoArgsOtherType builders for it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

class TicketDeliveryTicketType {
  companion object: BuilderFactory<NoArgsOtherType> {
    val type: UnionType = UnionType("TicketDeliveryTicket",
      TicketV2Type.type,
      PickupTicketType.type
    )

    /**
     * Each call creates a separate builder.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): NoArgsOtherType = NoArgsOtherType(customScalarAdapters)
  }
}
