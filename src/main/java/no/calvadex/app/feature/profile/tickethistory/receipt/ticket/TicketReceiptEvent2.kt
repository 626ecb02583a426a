/*
 * Closed set of user actions on a ticket receipt; only email confirmation carries data, the
 * address.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

sealed class TicketReceiptEvent2 {
    data class OnConfirmEmail(val email: String): TicketReceiptEvent2()
    object OnDismiss: TicketReceiptEvent2()
    object OnRetry: TicketReceiptEvent2()
    object OnCancel: TicketReceiptEvent2()
}
