/*
 * Immutable snapshot rendered by the nearby panel: header texts, an illustration id, stop rows,
 * and loading, error and empty flags.
 */
package no.calvadex.app.feature.departures.main

internal data class NearbyViewState(
    val name: String,
    val address: String,
    val illustration: Int,
    val nearbyStops: List<NearbyStopData>,
    val showErrorNearby: Boolean,
    val showEmptyNearby: Boolean,
    val isLoading: Boolean,
)
