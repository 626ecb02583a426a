/*
 * Defines a closed, serializable set of route values for the demand-responsive transport feature,
 * each carrying only the arguments its screen needs. Screens without arguments are data objects,
 * and the others are data classes holding their parameters.
 */
package no.calvadex.app.feature.travel.drt

import kotlinx.serialization.Serializable
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType

@Serializable
public sealed class DemandResponsiveTransportRoute {

    @Serializable
    public data class ChooseTravellers(val searchParameters: DemandResponsiveTransportSearchParameters, val skipEligibilityCheck: Boolean)
        : DemandResponsiveTransportRoute()

    @Serializable
    public data object ContactScreen : DemandResponsiveTransportRoute()

    @Serializable
    public data class SelectSentimentAndCategoryScreen(val source: String) : DemandResponsiveTransportRoute()

    @Serializable
    public data class SelectOptionsScreen(val source: String, val sentimentKey: String, val categoryKey: String) : DemandResponsiveTransportRoute()

    @Serializable
    public data object ThankYouScreen : DemandResponsiveTransportRoute()

    @Serializable
    public data class DemandResponsiveTransportInProgress(val tripId: String)
        : DemandResponsiveTransportRoute()

    @Serializable
    public data class Onboarding(val searchParameters: DemandResponsiveTransportSearchParameters)
        : DemandResponsiveTransportRoute()

    @Serializable
    public data class Modal(val type: DemandResponsiveModalType)
        : DemandResponsiveTransportRoute()

    @Serializable
    public data class RefreshOffer(val refreshParameters: DemandResponsiveTransportRefreshOfferParameters)
        : DemandResponsiveTransportRoute()

    @Serializable
    public data class Agreement(val searchParameters: DemandResponsiveTransportSearchParameters, val id: String, val url: String?)
        : DemandResponsiveTransportRoute()
}
