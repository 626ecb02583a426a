/*
 * Names what can happen to a zone search: it is opened, closed, dismissed or cancelled, or it
 * returns one result paired with a tag string.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import no.calvadex.app.feature.search.results.list.SearchResult2

internal sealed class ZoneSearchEvent {
    object Dismissed : ZoneSearchEvent()
    object Cancelled : ZoneSearchEvent()
    object Opened : ZoneSearchEvent()
    data class ZoneSearchResult(val searchResult: SearchResult2, val searchTag: String) :
        ZoneSearchEvent()

    object Closed : ZoneSearchEvent()
}
