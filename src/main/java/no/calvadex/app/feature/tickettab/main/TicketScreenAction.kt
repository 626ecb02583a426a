/*
 * The choices the ticket screen's overflow menu reports back; Reis carries whether statistics
 * should be shown.
 */
package no.calvadex.app.feature.tickettab.main

sealed class TicketScreenAction {

    data object ClaimTicket : TicketScreenAction()

    data object Receipts : TicketScreenAction()

    data object PaymentMethods : TicketScreenAction()

    data class Reis(
        val showStatistics: Boolean = false,
    ) : TicketScreenAction()
}
