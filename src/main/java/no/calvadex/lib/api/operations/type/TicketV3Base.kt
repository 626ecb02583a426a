/*
 * Its companion supplies EmptyBuilder instances and the Ticket_v3_base interface schema.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.InterfaceType

class TicketV3Base {
    companion object : BuilderFactory<EmptyBuilder> {
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): EmptyBuilder = EmptyBuilder(customScalarAdapters)

        /**
         * This is created once with the companion and holds only the interface name.
         */
        val ticketV3BaseSchema: InterfaceType = InterfaceType.Builder("Ticket_v3_base").build()
    }
}
