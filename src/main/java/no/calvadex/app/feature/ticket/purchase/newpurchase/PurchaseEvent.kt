/*
 * Defines the closed set of inputs that the ticket purchase flow reacts to. Because the class is
 * sealed, a `when` over it can be exhaustive without an else branch. Data classes carry payloads
 * such as a ticket type, a zone range, travellers, an activation date or a payment result, while
 * object members are singleton signals with no data.
 */
package no.calvadex.app.feature.ticket.purchase.newpurchase

import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.zone.ZoneV2

/**
 * Events handled by the ticket purchase flow.
 */
internal sealed class PurchaseEvent {
    /**
     * User selects a ticket type.
     */
    data class TicketTypeSelected(
        val type: TicketType,
    ) : PurchaseEvent()

    object ClearZones : PurchaseEvent()

    /**
     * User selects a transit zone range.
     */
    data class TicketZoneSelected(
        val zoneFrom: ZoneV2,
        val zoneTo: ZoneV2,
        val viaZones: List<ZoneV2>,
    ) : PurchaseEvent()

    object ResetSelection : PurchaseEvent()

    /**
     * User changes the selected travellers.
     */
    data class TravellerChanged(
        val selection: List<PassengerInput>,
        val purchaseForOthersSelected: Boolean,
    ) : PurchaseEvent()

    /**
     * Carries no offer, unlike PurchaseEffect.OpenPurchase, which has the same simple name, so
     * code that imports both must qualify them by their parent class.
     */
    object OpenPurchase : PurchaseEvent()

    object CloseClicked : PurchaseEvent()

    object ContinueClicked : PurchaseEvent()

    object EditClicked : PurchaseEvent()

    /**
     * User selects a new activation date.
     */
    data class ActivationDateSelected(
        val activationDateSelection: TicketActivationDateSelection,
    ) : PurchaseEvent()

    object PayClicked : PurchaseEvent()

    /**
     * Result of the AERA payment flow.
     */
    data class ReceivedAeraResult(
        val result: AeraResult,
    ) : PurchaseEvent()

    object ConfirmClicked : PurchaseEvent()

    object RetryClicked : PurchaseEvent()

    object DismissDialog : PurchaseEvent()

    object BackPressed : PurchaseEvent()

    object TicketTypeClicked : PurchaseEvent()

    object TravelersClicked : PurchaseEvent()

    object ZonesClicked : PurchaseEvent()

    object ActivationTimeClicked : PurchaseEvent()

    object OpenTerms : PurchaseEvent()

    /**
     * Holds no value; among these events, the purchase-for-others flag travels only in
     * TravellerChanged.
     */
    object PurchaseForOthersClicked : PurchaseEvent()
}
