/*
 * Holds one composable lambda that renders TravelSuggestionsFabButtons with fixed departure-time
 * and filter labels, wiring both callbacks to private function references of this object.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.runtime.Composable

internal object TravelSuggestionsFabButtonsSingletons {
    val fabButtonsLambda: @Composable () -> Unit = @Composable {
        TravelSuggestionsFabButtons(
            changeTimeText = "Departure time: Now",
            filterText = "Filter (4/8)",
            onChangeTime = ::onDepartureNowClick,
            onShowFilterOptions = ::onFilterClick
        )
    }

    private fun onDepartureNowClick() {
    }

    private fun onFilterClick() {
    }
}
