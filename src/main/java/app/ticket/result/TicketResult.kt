/*
 * Models a ticket outcome as success with a ticket id, a PurchaseProblem, or an optional error
 * message.
 */
package app.ticket.result

import no.calvadex.lib.data.ticketV2.model.PurchaseProblem

sealed class TicketResult {
    data class Success(val ticketId: String) : TicketResult()
    data class Problem(val problem: PurchaseProblem) : TicketResult()
    data class Error(val errorMessage: String?=null) : TicketResult()
}
