/*
 * Describes the GraphQL object type TicketsForTrip_v2: getType returns one ObjectType built once
 * with the companion, and newBuilder passes the given scalar adapters into a new
 * TicketsForTripV2Query builder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class TicketsForTripV2Type {
    companion object : BuilderFactory<TicketsForTripV2Query> {
        fun getType(): ObjectType {
            return TYPE
        }

        private val TYPE: ObjectType = ObjectType
             .Builder("TicketsForTrip_v2")
            .build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketsForTripV2Query
                = TicketsForTripV2Query(customScalarAdapters)
    }
}
