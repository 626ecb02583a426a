/*
 * Supplies the Ticket_v2 object type and a factory that creates TicketV2Builder instances using
 * the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class TicketV2Type {
  public companion object : BuilderFactory<TicketV2Builder> {
    public val type: ObjectType = ObjectType.Builder("Ticket_v2").build()

    /**
     * Each call returns a new builder, since nothing is cached here.
     */
    override public fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketV2Builder = TicketV2Builder(customScalarAdapters)
  }
}
