/*
 * Closed set of outcomes for validating a ticket: a Ticket2 on success, an error string, or one of
 * four payload-free states that a when over this sealed class must cover.
 */
package app.ticket.result

import no.calvadex.lib.data.ticketv3.Ticket2

sealed class TicketValidationResult {
    data class Error(val error: String) : TicketValidationResult()

    data class Success(
        val ticket: Ticket2,
    ) : TicketValidationResult()

    data object MissingProfile : TicketValidationResult()

    data object NotVerified : TicketValidationResult()

    data object TicketNotFound : TicketValidationResult()

    data object ClientNotSupportedError : TicketValidationResult()
}
