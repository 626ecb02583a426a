/*
 * Companion BuilderFactory that creates a new PickupTicketV2Builder per newBuilder call and holds
 * the schema ObjectType "PickupTicket_v2".
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class PickupTicketV2Type {
  companion object : BuilderFactory<PickupTicketV2Builder> {
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        PickupTicketV2Builder = PickupTicketV2Builder(customScalarAdapters)

    /**
     * Declares TicketV3Base.ticketV3BaseSchema as the single interface of this object type.
     */
    val type: ObjectType = ObjectType.Builder("PickupTicket_v2")
      .interfaces(
        listOf(
          TicketV3Base.ticketV3BaseSchema,
        )
      )
      .build()
  }
}
