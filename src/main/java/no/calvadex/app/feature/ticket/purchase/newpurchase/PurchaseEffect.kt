package no.calvadex.app.feature.ticket.purchase.newpurchase

import no.calvadex.app.common.extensions.EpochMillisecondUTC
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.app.feature.ticket.purchase.traveller.TicketPurchaseTravellerSelectionResult
import no.calvadex.app.feature.ticket.purchase.typev2.TravellerSelectionMode
import no.calvadex.app.feature.ticket.purchase.zonev2.FromToZonePairWithZoneList
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.TicketOffer

/**
 * When opening selectors needed for ticket purchasing
 */
internal sealed class PurchaseEffect {
    /**
     * Open the passenger type selection
     */
    data class OpenTypeSelection(
        val passengerType: PassengerType?,
        val selectionMode: TravellerSelectionMode,
    ) : PurchaseEffect()

    /**
     * Open the zone selection
     */
    data class OpenZoneSelection(
        val currentSelection: FromToZonePairWithZoneList,
        val haveAllZones: Boolean,
    ) : PurchaseEffect()

    /**
     * Open the activation date selection
     */
    data class OpenActivationDateSelection(
        val activationDateSelection: TicketActivationDateSelection,
        val activationDateMax: EpochMillisecondUTC,
    ) : PurchaseEffect()

    /**
     * Open the traveller selection
     */
    data class OpenTravellerSelection(
        val selectionMode: TravellerSelectionMode,
        val initialSelection: TicketPurchaseTravellerSelectionResult,
        val showNewTag: Boolean,
    ) : PurchaseEffect()

    /**
     * Unrecoverable error in the purchase flow
     */
    data class FatalError(
        val message: String,
    ) : PurchaseEffect()

    /**
     * Buy the given offer
     */
    data class OpenPurchase(
        val offer: TicketOffer,
    ) : PurchaseEffect()
}
