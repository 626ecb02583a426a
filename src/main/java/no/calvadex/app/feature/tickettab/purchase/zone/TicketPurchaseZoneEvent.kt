/*
 * One-shot effects for the zone purchase screen: either open search with the given parameters, or
 * show a zone message.
 */
package no.calvadex.app.feature.tickettab.purchase.zone

import no.calvadex.app.feature.search.results.SearchParameters

sealed class TicketPurchaseZoneEvent {
    data class ShowSearch(
        val searchParameters: SearchParameters,
    ) : TicketPurchaseZoneEvent()

    data class ZoneInformation(
        val message: String,
    ) : TicketPurchaseZoneEvent()
}
