/*
 * Ticket list screen state, which keeps expired tickets apart from the main list.
 */
package no.calvadex.app.feature.tickettab.ticketlist

import no.calvadex.app.feature.tickettab.common.TicketState

data class TicketListViewState(
    val tickets: List<TicketState> = emptyList(),
    val expiredTickets: List<TicketState> = emptyList(),
)
