/*
 * Bundles traveller product lists and a notice state for previewing the traveller selection
 * screen.
 */
package no.calvadex.app.feature.tickettab.purchase.traveller

import no.calvadex.app.feature.tickettab.purchase.ProductList

internal data class TicketPurchaseTravellerScreenPreviewHolder(
    val travellers: List<ProductList>,
    val noticeState: PurchaseNoticeState,
)
