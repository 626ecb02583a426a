/*
 * Outcomes and requests the search screen emits: a completed result (possibly null), an error
 * message, a focus change, retry and dismiss.
 */
package no.calvadex.app.feature.search.results

import no.calvadex.app.feature.search.results.list.SearchResult2
import app.compose.search.SearchField

sealed class SearchEvent {
    data class SearchComplete(val result: SearchResult2?): SearchEvent()
    data class SearchError(val errorMessage: String): SearchEvent()
    data class ChangeFocus(val focusedField: SearchField): SearchEvent()
    object Retry: SearchEvent()
    object Dismiss: SearchEvent()
}
