/*
 * Holds what the traveller screen renders: travellers, error and info texts, an optional notice,
 * and a dialog that is shown while non-null.
 */
package no.calvadex.app.feature.tickettab.purchase.traveller

import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.renbeto.ds.view.dialogs.DialogContent

internal data class TicketPurchaseTravellerViewState(
    val travelersList: List<ProductList>,
    val errorMessage: String? = null,
    val message: String? = null,
    val purchaseNoticeState: PurchaseNoticeState? = null,
    val dialogState: DialogContent? = null,
)
