package no.calvadex.app.feature.poi

import no.calvadex.lib.data.place.Place

/**
 * One-shot events for the UI, delivered apart from the persistent view state.
 */
sealed class ViewEffect {
    /**
     * Asks the UI to pick a start, with otherPlace as the fixed destination.
     */
    data class AskForToPlace(val otherPlace: Place) : ViewEffect()
}
