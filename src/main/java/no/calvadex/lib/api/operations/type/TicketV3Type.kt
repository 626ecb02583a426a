/*
 * Exposes the Ticket_v3 schema type, and its companion acts as the factory for TicketV3Builder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class TicketV3Type {
  public companion object Companion : BuilderFactory<TicketV3Builder> {
    /**
     * Object type named Ticket_v3 that declares the single interface taken from
     * TicketV3Base.ticketV3BaseSchema.
     */
    public val type: ObjectType = ObjectType.Builder("Ticket_v3").interfaces(listOf(TicketV3Base.ticketV3BaseSchema)).build()

    override
    /**
     * Each call gives a separate builder carrying the given adapters.
     */
    fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketV3Builder = TicketV3Builder(customScalarAdapters)
  }
}
