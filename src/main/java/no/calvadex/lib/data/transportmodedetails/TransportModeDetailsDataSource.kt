package no.calvadex.lib.data.transportmodedetails

import no.calvadex.lib.data.common.Outcome
import travel.model.TransportModeDetails

/**
 * The transport modes with their colours, as the repository reads them from the API.
 */
interface TransportModeDetailsDataSource {
    suspend fun getTransportModeDetails(): Outcome<List<TransportModeDetails>>
}
