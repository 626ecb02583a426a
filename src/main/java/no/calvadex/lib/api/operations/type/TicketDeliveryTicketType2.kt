/*
 * Registers the TicketDeliveryTicket_v2 union of the TicketV3 and PickupTicketV2 types, and hands
 * out EmptyType builders for it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class TicketDeliveryTicketType2 {
    companion object : BuilderFactory<EmptyType> {
        /**
         * The union's possible types are exactly these two, in this order.
         */
        private val type = UnionType("TicketDeliveryTicket_v2", TicketV3Type.type, PickupTicketV2Type.type)

        fun getType() = type;


        /**
         * Each call returns a new EmptyType that uses the given adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = EmptyType(customScalarAdapters)
    }
}
