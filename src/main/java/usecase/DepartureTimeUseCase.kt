/*
 * Rebuilds departure view states and details once the last update is more than a minute old,
 * measured with the injected clock. updateDepartures pulls each DepartureItem state from the load
 * results, trims its estimated calls with filterValid, maps it through the caller's
 * mapDepartureViewState and hands the result to onDepartureUpdated with the departure id.
 * refreshDetails returns a copy or null. Both share STALE_THRESHOLD_MS, and staleness is decided
 * once per call for the whole list, not per item.
 */
package usecase

import vallanor.DepartureListItem
import app.result.LoadResult
import no.calvadex.app.common.extensions.filterValid
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.departures.main.DepartureViewState
import no.calvadex.lib.data.vehicle.QuayCapacity
import travel.model.Departure
import travel.model.DepartureDetails
import travel.model.TransportModeDetails

class DepartureTimeUseCase(
    private val clock: Clock2,
) {
    fun updateDepartures(
        currentDepartures: List<LoadResult<out DepartureListItem>>,
        lastUpdateTime: Long,
        onDepartureUpdated: (DepartureViewState, String) -> Unit,
        mapDepartureViewState: (Departure, QuayCapacity?, String, TransportModeDetails, String?) -> DepartureViewState
    ) {
        val now: Long = clock.getCurrentTimeMillis()
        // The comparison is strict: now 100_000 and last update 40_000 give 60_000, which is not
        // stale, while 39_999 would be. A last update ahead of the clock gives a negative gap and
        // never counts as stale.
        val isStale: Boolean = (now - lastUpdateTime) > STALE_THRESHOLD_MS

        // Only departures older than the threshold are remapped.
        if (isStale) {
            // Results whose data is not a DepartureItem, or whose state is null, are
            // skipped.
            currentDepartures
                .mapNotNull { result: LoadResult<out DepartureListItem> ->
                    (result.dataOrNull as? DepartureListItem.DepartureItem)
                        ?.state
                }
                .forEach { state: DepartureViewState ->
                    val deviationId: String = state.departure.id
                    // Only estimatedCalls is rebuilt, through filterValid; every other field is
                    // copied from the departure.
                    val updatedDeparture: Departure = state.departure.copy(
                        estimatedCalls = state.departure.estimatedCalls.filterValid()
                    )
                    val newState: DepartureViewState = mapDepartureViewState(
                        updatedDeparture,
                        state.quayCapacity,
                        state.quayId,
                        state.departure.line.transportModeDetails,
                        state.departure.estimatedCalls.firstOrNull()?.serviceJourneyId,
                    )
                    onDepartureUpdated(newState, deviationId)
                }
        }
    }

    fun refreshDetails(
        departureDetails: DepartureDetails,
        lastUpdateTime: Long
    ): DepartureDetails? {
        // Null means the details are at most a minute old and nothing was rebuilt.
        val now: Long = clock.getCurrentTimeMillis()
        val isStale: Boolean = (now - lastUpdateTime) > STALE_THRESHOLD_MS

        // Same values, but a new instance.
        return if (isStale) {
            departureDetails.copy(
                estimatedCalls = departureDetails.estimatedCalls,
            )
        } else null
    }

    companion object {
        private const val STALE_THRESHOLD_MS: Long = 60_000L
    }
}
