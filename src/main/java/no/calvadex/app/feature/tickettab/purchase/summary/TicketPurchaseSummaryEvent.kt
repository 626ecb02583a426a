/*
 * A closed set of one-off events that the purchase summary screen reacts to, covering navigation,
 * opening payment methods, warnings and purchase confirmation; a when over it can be exhaustive.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

import productfilter.TicketPurchaseRoute
import no.calvadex.app.feature.tickettab.purchase.PurchaseResult2

sealed class TicketPurchaseSummaryEvent {
    /**
     * Both fields have defaults, so OnFinish() means no pick-up ticket and an empty ticket id.
     */
    data class OnFinish(val pickUpTicketPurchased: Boolean = false, val ticketId: String = "") :
        TicketPurchaseSummaryEvent()

    data class OnEditClicked(
        var ticketPurchaseRoute:
        TicketPurchaseRoute,
    ) : TicketPurchaseSummaryEvent()
    data object LaunchPaymentMethods : TicketPurchaseSummaryEvent()
    data object ShowAnonymousPurchaseWarning : TicketPurchaseSummaryEvent()

    data class ConfirmationRequired(val confirmationRequired: PurchaseResult2.ConfirmationRequired) :
        TicketPurchaseSummaryEvent()

    data class NavigateToShowTicketNumber(val ticketNumber: String) : TicketPurchaseSummaryEvent()
}
