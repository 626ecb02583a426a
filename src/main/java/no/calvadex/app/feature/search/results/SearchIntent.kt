/*
 * User and lifecycle actions fed into search: screen start, the permission outcome, query edits or
 * clearing, picking a result, and pressing back.
 */
package no.calvadex.app.feature.search.results

import location2.GeoPoint
import no.calvadex.app.feature.search.results.list.SearchResultListItem

sealed class SearchIntent {
    object ScreenStarted : SearchIntent()

    data class LocationPermissionGranted(val isPermissionGranted: Boolean) : SearchIntent()

    object ClearQuery : SearchIntent()

    data class QueryChanged(val query: String) : SearchIntent()

    /**
     * itemLocation defaults to null when the pick carries no coordinates.
     */
    data class ResultSelected(
        val item: SearchResultListItem,
        val itemLocation: GeoPoint? = null
    ) : SearchIntent()

    object BackPressed : SearchIntent()
}
