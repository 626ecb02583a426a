/*
 * Describes each row type in the travel suggestions list as a sealed hierarchy, so code that
 * handles a row can match every case with when. Each row carries a span count for a grid layout.
 * Only Travel sets its own span count, and all other rows take the default of 2.
 */
package no.calvadex.app.feature.travel.suggestions

import no.calvadex.lib.data.drt.DrtEligibilityResult
import travel.model.Trip
import rentebex.RenteBexViewState

sealed class TravelSuggestionsItem(open val spanCount: Int = 2) {
    data object Skeleton : TravelSuggestionsItem()

    data class DemandResponsiveTransport(val eligibility: DrtEligibilityResult.Eligible, val contentDescription: String) : TravelSuggestionsItem()

    data class MissingStartOrDestination(val text: String) : TravelSuggestionsItem()

    data object FetchMore : TravelSuggestionsItem()

    data class IncludeCancelledTravelSuggestionsToggle(val isTurnedOn: Boolean) : TravelSuggestionsItem()

    /**
     * resetFilterText is optional and defaults to null.
     */
    data class EmptyState(val emptyStateText: String, val resetFilterText: String? = null) : TravelSuggestionsItem()

    data class SuggestionsHeader(val text: String) : TravelSuggestionsItem()

    /**
     * The times, duration and content description arrive as strings that are already formatted.
     * plannedTime may be null, and spanCount overrides the base default.
     */
    data class Travel(
        val trip: Trip,
        val isTripCancelled: Boolean,
        val legs: List<RenteBexViewState>,
        val tag: String?,
        override val spanCount: Int,
        val startJourneyRealTime: String,
        val endJourneyRealTime: String,
        val plannedTime: String?,
        val tripDuration: String,
        val contentDescription: String,
    ) : TravelSuggestionsItem(spanCount)
}
