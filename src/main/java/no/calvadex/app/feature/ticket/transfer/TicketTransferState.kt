/*
 * Sealed state for ticket transfer, where Idle is its only case.
 */
package no.calvadex.app.feature.ticket.transfer

sealed class TicketTransferState {

    object Idle : TicketTransferState()

}
