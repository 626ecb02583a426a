/*
 * Lists the actions of the travel details screen as a sealed hierarchy, so a when over it can
 * cover every case without an else branch. Cases with data are data classes compared by value, and
 * cases without data are singletons.
 */
package no.calvadex.app.feature.travel.details

import androidx.annotation.DrawableRes
import app.feature.flows.CapacityFeedbackParams
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer

sealed class TravelDetailsAction {
    data object OpenTicketPurchaseV2 : TravelDetailsAction()
    data class OpenTicketAddZones(val additionalZoneOffer: AdditionalZoneOffer) : TravelDetailsAction()
    /**
     * A plain object, unlike the data object above, keeps the default toString with a hash code
     * instead of its name.
     */
    object DismissTicketAddZones : TravelDetailsAction()
    data class OpenBaseTicketsSelector(val offers: List<AdditionalZoneOffer>) : TravelDetailsAction()
    object DismissSelector : TravelDetailsAction()
    data class ShowSituations(val situations: List<Situation>) : TravelDetailsAction()
    object DismissSituations : TravelDetailsAction()
    /**
     * The use-site target puts DrawableRes on the constructor parameter, so lint checks that
     * callers pass a drawable id.
     */
    data class ShowInterchangeInfo(
        val title: String,
        val text: String,
        @param:DrawableRes val illustration: Int
    ) : TravelDetailsAction()
    object DismissInterchange : TravelDetailsAction()
    data class OpenTicketDetails(val ticketId: String) : TravelDetailsAction()
    data class ShowCapacityInfoModal(val capacityFeedbackParams: CapacityFeedbackParams) : TravelDetailsAction()
    object DismissModal : TravelDetailsAction()
    /**
     * The offer may be null, so any handler must accept that case.
     */
    data class OpenTicketPurchase(val singleTicketOffer: TicketOffer?) : TravelDetailsAction()
    data class QuayAccessibilityClicked(val quayAccessibilityItem: StopPlaceDataForAccessibilityInfo) : TravelDetailsAction()
    object ShowPlayReviewPrompt : TravelDetailsAction()
    object ShowSaveTripAnnouncement : TravelDetailsAction()
}
