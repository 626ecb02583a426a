/*
 * Holds one composable lambda rendering TravelSuggestionsFetchMoreButton, with its onFetchMore
 * callback bound to this object's private onFetchMoreClick function.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.runtime.Composable

internal object TravelSuggestionsFetchMoreButtonSingletons {
    val fetchMoreButtonLambda: @Composable () -> Unit = @Composable {
        TravelSuggestionsFetchMoreButton(
            onFetchMore = ::onFetchMoreClick
        )
    }

    private fun onFetchMoreClick() {
    }
}
