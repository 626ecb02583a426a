package no.calvadex.app.feature.purchase

import no.calvadex.app.AppResources
import no.calvadex.lib.data.ticketV2.model.CompletedPurchase

// kind is the resource id that goes with the state.
sealed class PurchaseState(val kind: Int) {
    /**
     * Idle, Loading, Dismissed and ConnectivityError all carry purchaseStateDefault, so kind alone cannot
     * tell them apart; only Error and Success have their own ids.
     */
    object Idle : PurchaseState(AppResources.ResourceIdsGroupThree.purchaseStateDefault)

    object Loading : PurchaseState(AppResources.ResourceIdsGroupThree.purchaseStateDefault)

    object Dismissed : PurchaseState(AppResources.ResourceIdsGroupThree.purchaseStateDefault)

    data class ConnectivityError(val error: String? = null) : PurchaseState(AppResources.ResourceIdsGroupThree.purchaseStateDefault)

    data class Error(val error: String? = null) : PurchaseState(AppResources.ResourceIdsGroupThree.purchaseStateError)
    data class Success(val purchase: CompletedPurchase) : PurchaseState(AppResources.ResourceIdsGroupThree.purchaseStateSuccess)
}
