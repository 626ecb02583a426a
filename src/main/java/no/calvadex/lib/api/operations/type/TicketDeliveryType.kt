/*
 * The companion object provides a fixed object type and, as a builder factory, creates a
 * TicketDeliveryV2Query from the passed scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class TicketDeliveryType {
    companion object : BuilderFactory<TicketDeliveryV2Query> {
        val ticketDeliveryOperation: ObjectType =
            ObjectType.Builder("TicketDelivery_v2").build()

        /**
         * Each call constructs a fresh query and caches nothing.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketDeliveryV2Query =
            TicketDeliveryV2Query(customScalarAdapters)
    }
}
