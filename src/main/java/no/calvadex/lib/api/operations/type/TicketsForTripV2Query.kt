package no.calvadex.lib.api.operations.type

import adapters.TripTicketStatusEnum_v2ResponseAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2
import java.io.IOException

@N_2
class TicketsForTripV2Query(customScalarAdapters: K_2) : C0_2<TicketsForTripV2Map>(customScalarAdapters) {
    /**
     * Declares IOException on the status getter, so Java callers must catch or rethrow it.
     */
    @get:Throws(IOException::class)
    var status: TripTicketStatusEnum_v2 by r_2(TripTicketStatusEnum_v2ResponseAdapter)

    // Stored directly in the builder's field map
    var results: List<TicketsForTripResultMap>? by c()

    init {
        // This runs during construction, before a caller can assign status or results.
        g("TicketsForTrip_v2")
    }

    override fun b(): TicketsForTripV2Map = TicketsForTripV2Map(c())
}
