package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.runtime.Composable

internal object TravelSuggestionsFetchMoreButtonSingletons {
    val fetchMoreButtonLambda: @Composable () -> Unit = @Composable {
        // Only the click callback is supplied, pointing at this object's handler.
        fetchMoreButton(
            onFetchMoreClick = ::onFetchMoreClick
        )
    }

    private fun onFetchMoreClick() {
    }
}
