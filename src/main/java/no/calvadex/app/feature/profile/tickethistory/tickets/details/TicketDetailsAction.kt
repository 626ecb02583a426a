/*
 * Describes a user request to show the receipt for one order.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.details

sealed class TicketDetailsAction {
    data class ShowReceipt(val orderId: String) : TicketDetailsAction()

}
