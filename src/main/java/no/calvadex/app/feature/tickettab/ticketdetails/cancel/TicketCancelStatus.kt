/*
 * Names the outcomes the cancel view model emits as one-off effects.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.cancel

sealed class TicketCancelStatus {
    object Confirmed : TicketCancelStatus()
}
