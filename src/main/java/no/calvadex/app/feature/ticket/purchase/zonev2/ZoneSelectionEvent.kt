/*
 * Events the zone selection sends out: either a request to show search with the given parameters,
 * or a new from/to zone pair with its zone list.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import no.calvadex.app.feature.search.results.SearchParameters

internal sealed class ZoneSelectionEvent {
    data class ShowSearch(
        val searchParameters: SearchParameters
    ) : ZoneSelectionEvent()

    data class ZoneSelectionChanged(val selection: FromToZonePairWithZoneList) : ZoneSelectionEvent()
}
