/*
 * Models pick-zone screen events; ChangeZone carries a picked search result and its tag.
 */
package no.calvadex.app.feature.ticket.addzones.pickzone

import no.calvadex.app.feature.search.results.list.SearchResult2

sealed class PickZoneEvent {
    data class ChangeZone(val result: SearchResult2, val searchTag: String) : PickZoneEvent()
}
