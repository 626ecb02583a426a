/*
 * Suspending helpers that show a purchase result state on the flow for a fixed time, then reset it
 * to Dismissed.
 */
package no.calvadex.app.feature.purchase

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import no.calvadex.lib.data.ticketV2.model.CompletedPurchase

suspend fun MutableStateFlow<PurchaseState>.awaitSuccessState(purchase: CompletedPurchase) {
    value = PurchaseState.Success(purchase)
    // The caller is suspended here; if it is cancelled during the delay, the Success state stays
    // in place.
    delay(2000)
    value = PurchaseState.Dismissed
}

suspend fun MutableStateFlow<PurchaseState>.awaitErrorState(errorMsg: String? = null) {
    value = PurchaseState.Error(errorMsg)
    // Errors stay visible for 4 seconds, twice as long as success.
    delay(4000)
    value = PurchaseState.Dismissed
}
