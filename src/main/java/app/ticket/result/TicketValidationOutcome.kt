package app.ticket.result

import no.calvadex.lib.data.ticketv3.PickupDeliveryInfo

/**
 * Has the same cases as TicketValidationResult, but Success carries the pickup's delivery info instead of a Ticket2.
 */
sealed class TicketValidationOutcome {
    data class Error(val error: String) : TicketValidationOutcome()

    data class Success(
        val ticket: PickupDeliveryInfo,
    ) : TicketValidationOutcome()

    data object MissingProfile : TicketValidationOutcome()

    data object NotVerified : TicketValidationOutcome()

    data object TicketNotFound : TicketValidationOutcome()

    data object ClientNotSupportedError : TicketValidationOutcome()
}
