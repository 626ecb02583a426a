/*
 * Events the ticket details screen passes to TicketTabDetailsViewModel.onEvent: the outcomes of
 * the cancel modal, a confirmed activation time for a ticket, and a reload whose delay is in
 * milliseconds.
 */
package no.calvadex.app.feature.tickettab.ticketdetails

import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection

sealed class TicketDetailsAction {
    data object ShowTicketCancelSuccess : TicketDetailsAction()

    data object ShowTicketCancelDismiss : TicketDetailsAction()

    data class ChangeTimeConfirmed(
        val ticketId: String,
        val selection: TicketActivationDateSelection,
    ) : TicketDetailsAction()

    data class RefreshView(val delay: Long = 0L) : TicketDetailsAction()
}
