/*
 * One-shot events from the copy-ticket-number view model. OnFinish asks the screen to close.
 */
package no.calvadex.app.feature.tickettab.purchase.copyticketnumber

sealed class TicketPurchaseCopyTicketNumberEvent {
    data object OnFinish : TicketPurchaseCopyTicketNumberEvent()
}
