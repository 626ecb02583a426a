/*
 * Names the user actions that the ticket cancel screen sends to its view model.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.cancel

sealed class TicketCancelAction {
    object ConfirmCancel : TicketCancelAction()
}
