/*
 * Carries one-off effects from the receipt view model; OnVerifyEmail hands a phone number to the
 * screen.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

sealed class TicketReceiptEvent {
    data class OnVerifyEmail(val phoneNumber: String) : TicketReceiptEvent()
}
