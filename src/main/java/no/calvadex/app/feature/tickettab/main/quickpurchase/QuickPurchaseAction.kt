/*
 * Describes what a quick-purchase tap leads to: the old flow with an optional offer, or the new
 * flow.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import no.calvadex.lib.data.ticketV2.model.TicketOffer

internal sealed class QuickPurchaseAction {
    data class OpenOldPurchaseFlow(val ticketOffer: TicketOffer?) : QuickPurchaseAction()
    data object OpenNewPurchaseFlow : QuickPurchaseAction()
}
