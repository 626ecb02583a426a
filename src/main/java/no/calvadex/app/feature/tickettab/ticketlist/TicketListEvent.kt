/*
 * One-shot ticket list events; navigating to details carries the ticket id.
 */
package no.calvadex.app.feature.tickettab.ticketlist

sealed class TicketListEvent {
    data class NavigateToTicketDetails(val ticketId: String) : TicketListEvent()
}
