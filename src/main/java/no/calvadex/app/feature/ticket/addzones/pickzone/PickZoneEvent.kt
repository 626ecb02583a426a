package no.calvadex.app.feature.ticket.addzones.pickzone

import no.calvadex.app.feature.search.results.list.SearchResultItem

/**
 * Sealed, so a when-expression over these events can be exhaustive without else.
 */
sealed class PickZoneEvent {
    data class ChangeZone(val result: SearchResultItem, val searchTag: String) : PickZoneEvent()
}
