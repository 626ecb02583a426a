/*
 * Tells the quick-purchase screen how to continue a purchase: a modal for one offer, or the full
 * flow.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import no.calvadex.lib.data.ticketV2.model.TicketOffer

sealed class PurchaseFlow {
    data class OpenTicketPurchaseModal(
        val ticketOffer: TicketOffer,
    ) : PurchaseFlow()

    data object OpenTicketPurchaseFlow : PurchaseFlow()
}
