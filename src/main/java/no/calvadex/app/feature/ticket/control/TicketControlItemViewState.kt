/*
 * Holds the single UI state of a ticket control item, starting as loading.
 */
package no.calvadex.app.feature.ticket.control

import no.calvadex.app.feature.ticket.control.TicketControlState.TicketControlLoading

data class TicketControlItemViewState(
    val ticketControlData: TicketControlState = TicketControlLoading,
)
