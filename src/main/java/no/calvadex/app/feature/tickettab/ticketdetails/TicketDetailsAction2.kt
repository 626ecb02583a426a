/*
 * Defines a closed set of ticket details actions, each case carrying only the values it needs,
 * such as a ticket id, an order id or a whole Ticket. Because the class is sealed, a `when` over
 * it can be exhaustive.
 */
package no.calvadex.app.feature.tickettab.ticketdetails

import no.calvadex.app.common.extensions.EpochMillisecondUTC
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.calvadex.lib.data.ticketv3.Ticket

sealed class TicketDetailsAction2 {
    data object LaunchPurchaseFlow : TicketDetailsAction2()
    data object NavigateToNotifications : TicketDetailsAction2()
    /**
     * Unlike the data object cases, this plain object gets no generated toString.
     */
    object NavigateBack : TicketDetailsAction2()
    data class ChangeTicketPlanPaymentMethod(
        val ticketPlanId: String,
    ) : TicketDetailsAction2()

    data class PurchaseAdditionalZoneTicket(
        val ticket: Ticket,
    ) : TicketDetailsAction2()

    data class ShowControl(
        val ticketId: String,
    ) : TicketDetailsAction2()

    data class ShowReceipt(
        val orderId: String,
    ) : TicketDetailsAction2()

    /**
     * minTime and maxTime are UTC epoch millisecond bounds, and warningMessage may be null.
     */
    data class ShowChangeTimeDialog(
        val ticketId: String,
        val warningMessage: String?,
        val minTime: EpochMillisecondUTC,
        val maxTime: EpochMillisecondUTC,
        val currentActivationTime: TicketActivationDateSelection,
    ) : TicketDetailsAction2()

    data class ShowCancelTicketModal(
        val ticketId: String,
        val ticketRefundInfo: TicketRefundInfo,
    ) : TicketDetailsAction2()

    data class ShowMoveHereDialog(
        val ticket: Ticket,
    ) : TicketDetailsAction2()

    /**
     * Because reactivate defaults to false, StartTicketPlan(id) equals StartTicketPlan(id, false).
     */
    data class StartTicketPlan(
        val ticketId: String,
        val reactivate: Boolean = false,
    ) : TicketDetailsAction2()

    /**
     * All three values are plain strings, and their format is not checked here.
     */
    data class ShowPickupShareSheet(
        val ticketTypeName: String,
        val pickupCode: String,
        val deepLinkUrl: String,
    ) : TicketDetailsAction2()

    data object PopNavigation : TicketDetailsAction2()
}
