/*
 * Supplies the lambda that TravelSuggestionsEmptyItemPreview renders inside TetTheme; buttonText
 * is left null, so no reload button appears.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.runtime.Composable

internal object TravelSuggestionsEmptyItemSingletons {
    val emptyItemLambda: @Composable () -> Unit = @Composable {
        TravelSuggestionsEmptyItem(
            emptyStateText = "Ops..didn't find anything",
            onReload = ::onReloadClick
        )
    }

    private fun onReloadClick() {
    }
}
