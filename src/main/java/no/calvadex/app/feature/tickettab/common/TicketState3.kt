/*
 * A sealed list-loading state whose every variant carries the tickets, so callers read tickets
 * without matching the variant; only Error adds a nullable message.
 */
package no.calvadex.app.feature.tickettab.common

import no.calvadex.lib.data.ticketv3.Ticket2

sealed class TicketState3(open val tickets: List<Ticket2>) {
    data class Partial(override val tickets: List<Ticket2>) : TicketState3(tickets)

    data class Success(override val tickets: List<Ticket2>) : TicketState3(tickets)

    data class Loading(override val tickets: List<Ticket2>) : TicketState3(tickets)

    data class Error(val errorMessage: String?, override val tickets: List<Ticket2>) : TicketState3(tickets)
}
