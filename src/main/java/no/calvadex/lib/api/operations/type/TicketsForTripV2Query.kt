/*
 * Builds a TicketsForTrip_v2 result. Status is written through its enum response adapter, results
 * go straight into the shared field map, and build wraps that same map.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.TripTicketStatusEnum_v2ResponseAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.io.IOException

@DataBuilderDsl
class TicketsForTripV2Query(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TicketsForTripV2Map>(customScalarAdapters) {
    @get:Throws(IOException::class)
    var status: TripTicketStatusEnum_v2 by BuilderProperty(TripTicketStatusEnum_v2ResponseAdapter)

    // Stored directly in the builder's field map
    var results: List<TicketsForTripResultMap>? by __fields

    init {
        // Set in init, so it is in place before any caller's block runs.
        __typename = "TicketsForTrip_v2"
    }

    /**
     * Passes the live field map rather than a copy made here.
     */
    override fun build(): TicketsForTripV2Map = TicketsForTripV2Map(__fields)
}
