/*
 * Defines the closed set of one-off events that the travel suggestions feature can emit. Because
 * the class is sealed, a `when` over it can cover every case without an `else` branch. Each case
 * carries only its own data: a message, or nothing at all.
 */
package no.calvadex.app.feature.travel.suggestions

import androidx.compose.runtime.internal.StabilityInferred
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportSearchParameters

@StabilityInferred(parameters = 1)
sealed class TravelSuggestionsEffect {
    @StabilityInferred(parameters = 1)
    data class Error(
        val message: String,
    ) : TravelSuggestionsEffect()

    /**
     * Bundles the two flags with the search parameters, so whoever handles this event gets all
     * three values at once.
     */
    @StabilityInferred(parameters = 0)
    data class DemandResponseTransportLoadingStart(
        val showDrtOnboarding: Boolean,
        val shouldLogIn: Boolean,
        val searchParameters: DemandResponsiveTransportSearchParameters,
    ) : TravelSuggestionsEffect()

    @StabilityInferred(parameters = 1)
    data class ContentDescriptionAnnouncement(val message: String) : TravelSuggestionsEffect()

    @StabilityInferred(parameters = 1)
    data object RefreshingCompleted : TravelSuggestionsEffect()
}
