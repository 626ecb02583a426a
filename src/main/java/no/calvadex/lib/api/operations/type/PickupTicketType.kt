package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PickupTicketType {
    companion object : BuilderFactory<PickupTicketBuilder> {
        val type: ObjectType = ObjectType.Builder("PickupTicket").build()

        /**
         * Each call creates a fresh PickupTicketBuilder bound to the supplied scalar adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PickupTicketBuilder = PickupTicketBuilder(
            customScalarAdapters
        )
    }
}
