/*
 * Describes the GraphQL object type TicketNeededForTripResult_v2 by name. Its companion factory
 * creates TicketNeededForTripResultV2Query builders that use the caller's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class TicketNeededForTripResultType {

    companion object : BuilderFactory<TicketNeededForTripResultV2Query> {

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketNeededForTripResultV2Query {
            return TicketNeededForTripResultV2Query(customScalarAdapters)
        }

        /**
         * Only the schema name is given to the builder, so the descriptor holds no further type
         * details.
         */
        val type: ObjectType = ObjectType.Builder("TicketNeededForTripResult_v2").build()
    }
}
