package no.calvadex.app.feature.fentetix.common.usecases

import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.payment.model.PaymentFlow

/**
 * The payment side of a rental: the card its order is paid with.
 */
class FenteTixPurchaseUseCase(private val cardsDataSource: CardsDataSource) {
    /** The card chosen for rentals; null when there is none or it cannot be read. */
    suspend fun getCard(): Card? = cardsDataSource.getCardForFlow(PaymentFlow.FenteTix)?.getOrNull()
}
