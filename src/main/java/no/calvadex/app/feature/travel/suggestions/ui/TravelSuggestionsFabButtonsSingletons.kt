package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.runtime.Composable

internal object TravelSuggestionsFabButtonsSingletons {
    val fabButtonsLambda: @Composable () -> Unit = @Composable {
        // Fixed labels; both click references point at handlers in this object.
        fabButtons(
            countdown = "Departure time: Now",
            filterText = "Filter (4/8)",
            onCountDownClick = ::onDepartureNowClick,
            onFilterClick = ::onFilterClick
        )
    }

    private fun onDepartureNowClick() {
    }

    private fun onFilterClick() {
    }
}
