/*
 * Runs a place search for the view model's current query, passing the last known coordinates, or
 * nulls when none is known. Zone filtering follows the enabled ResultFilter features, and the
 * departures or zones tab limits results to stop places.
 */
package no.calvadex.app.feature.search.results

import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.search.SearchResult
import app.compose.search.SearchTab

internal suspend fun SearchViewModel.fetchSearchResults(): Outcome<List<SearchResult>> {
    val lastLocation = appLocationManager.lastLocation
    val latitude = lastLocation?.latitude
    val longitude = lastLocation?.longitude
    val showZones = features.contains(ResultFilter.FilterZones)
    val limitEntryToSearch =
        parameters.searchSource == SearchTab.DeparturesTab || parameters.searchSource == SearchTab.Zones

    return searchDataSource.query(
        latitude = latitude,
        longitude = longitude,
        query = query,
        filterOnZones = showZones,
        stopPlaceOnly = limitEntryToSearch,
    )
}
