/*
 * Wraps the outcome of an offer request: a successful OfferV3, a domain TicketProblem, or an Error
 * that carries a plain string in somethingSmart.
 */
package app.ticket.result

import no.calvadex.lib.data.ticketV2.OfferV3
import no.calvadex.lib.data.ticketV2.model.TicketProblem

sealed class TicketOfferResult {
    data class Success(
        val offerV3: OfferV3,
    ) : TicketOfferResult()

    data class Problem(
        val ticketOfferProblem: TicketProblem,
    ) : TicketOfferResult()

    data class Error(
        val somethingSmart: String,
    ) : TicketOfferResult()
}
