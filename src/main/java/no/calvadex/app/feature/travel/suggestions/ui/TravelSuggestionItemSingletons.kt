package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.runtime.Composable

/**
 * Demand responsive transport item with an empty text and a click handler that does nothing.
 */
object TravelSuggestionItemSingletons {
    /**
     * Fixed item with an empty fallback name and a click that does nothing.
     */
    val itemContent: @Composable () -> Unit = {
        TravelSuggestionDemandResponsiveTransportItem(
            onClick = {},
            rootContentDescription = "",
        )
    }
}
