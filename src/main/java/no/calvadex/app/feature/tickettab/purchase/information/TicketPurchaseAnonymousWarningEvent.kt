/*
 * Lists the one-shot events the anonymous purchase warning sends to its screen.
 */
package no.calvadex.app.feature.tickettab.purchase.information

internal sealed class TicketPurchaseAnonymousWarningEvent {
    data object OnBuyWithoutProfile : TicketPurchaseAnonymousWarningEvent()

    data object OnLogin : TicketPurchaseAnonymousWarningEvent()
}
