/*
 * Models the departures list as either one stop's departures or nearby stop places, each held as a
 * list of per-item load results.
 */
package no.calvadex.app.feature.departures.main

import app.result.LoadResult
import vallanor.DepartureListItem
import no.calvadex.app.component.view.NearbyStopItem

sealed class DepartureListState {
    data class DepartureForStop(val departureList: List<LoadResult<DepartureListItem>>) : DepartureListState()
    data class NearbyStopPlaces(val nearbyStops: List<LoadResult<NearbyStopItem>>) : DepartureListState()

    /**
     * True when the current variant's list has no entries, whatever the load state of those
     * entries.
     */
    val isEmpty: Boolean
        get() = when (this) {
            is DepartureForStop -> departureList.isEmpty()
            is NearbyStopPlaces -> nearbyStops.isEmpty()
        }
}
