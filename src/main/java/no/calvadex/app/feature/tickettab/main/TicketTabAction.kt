/*
 * Defines a closed set of ticket tab actions: cases with payloads are data classes, the rest are
 * data objects. Because the parent is sealed, a `when` over an action can cover every case without
 * an else branch.
 */
package no.calvadex.app.feature.tickettab.main

import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketv3.Ticket

sealed class TicketTabAction {
    /**
     * Carries the whole Ticket, unlike the control and details cases, which carry only an id
     * string.
     */
    data class MoveTicket(val ticket: Ticket) : TicketTabAction()

    data class ShareTicket(
        val ticketTypeName: String,
        val pickupCode: String,
        val deepLinkUrl: String
    ) : TicketTabAction()

    data class ShowTicketControl(val ticketId: String) : TicketTabAction()

    /**
     * ticketOffer may be omitted and is then null, but newFlow has no default, so every
     * construction must set it.
     */
    data class OpenTicketPurchaseModal(
        val ticketOffer: TicketOffer? = null,
        val newFlow: Boolean
    ) : TicketTabAction()

    data object OpenTicketPurchaseDisabledModal : TicketTabAction()

    data object OpenTicketPurchaseFeedbackDialog : TicketTabAction()

    data class OpenTicketPurchaseFeedback(
        val url: String
    ) : TicketTabAction()

    data object NavigateToLogin : TicketTabAction()

    data class NavigateToTicketDetails(
        val ticketId: String
    ) : TicketTabAction()

    data object NavigateToPickupTicket : TicketTabAction()

    data object NavigateToTicketHistory : TicketTabAction()

    data object NavigateToTicketList : TicketTabAction()

    data object NavigateToPaymentMethods : TicketTabAction()

    data object NavigateToAlroTixFeedback : TicketTabAction()
    data object NavigateToDrabeNix : TicketTabAction()
    data object NavigateToReisStatistics : TicketTabAction()
}
