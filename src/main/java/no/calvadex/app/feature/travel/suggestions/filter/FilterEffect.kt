/*
 * Declares two events for the filter feature that carry no data, as singleton objects in a sealed
 * class, so a `when` can match them exhaustively.
 */
package no.calvadex.app.feature.travel.suggestions.filter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class FilterEffect {
    @StabilityInferred(parameters = 1)
    data object GoToTempo : FilterEffect()

    @StabilityInferred(parameters = 1)
    data object GoToTransferTime : FilterEffect()
}
