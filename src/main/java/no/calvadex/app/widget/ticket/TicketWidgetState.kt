/*
 * Sealed set of ticket widget states: four singletons with no data, plus Ticket and PendingTicket,
 * which carry text and a ticket id; only Ticket has button text.
 */
package no.calvadex.app.widget.ticket

internal sealed class TicketWidgetState {
    object Loading : TicketWidgetState()

    object Idle : TicketWidgetState()

    object Empty : TicketWidgetState()

    object Error : TicketWidgetState()

    data class Ticket(
        val title: String,
        val description: String,
        val buttonText: String,
        val ticketId: String,
    ) : TicketWidgetState()

    data class PendingTicket(
        val title: String,
        val description: String,
        val ticketId: String,
    ) : TicketWidgetState()
}
