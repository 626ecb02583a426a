package no.calvadex.app.feature.fentetix.common.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import no.calvadex.app.common.extensions.isExpired
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.payment.model.PaymentFlow

/**
 * The payment side of a rental: the card its order is paid with.
 */
class FenteTixPurchaseUseCase(private val cardsDataSource: CardsDataSource) {
    private val state = MutableStateFlow<PaymentResultState>(PaymentResultState.PaymentIdle)

    /** The card chosen for rentals; null when there is none or it cannot be read. */
    suspend fun getCard(): Card? = cardsDataSource.getCardForFlow(PaymentFlow.FenteTix)?.getOrNull()

    suspend fun hasPaymentMethod(): Boolean = getCard() != null

    /** The state last read: idle until the card has been looked up. */
    fun paymentState(): PaymentResultState = state.value

    /** Whether the card last read has expired; false while none has been read. */
    fun isPaymentMethodExpired(): Boolean =
        ((state.value as? PaymentResultState.Success)?.paymentMethod as? PaymentMethod.CardPayment)?.card?.isExpired() == true

    /** Idle, then the rental card as a payment method, or an error when there is none. */
    fun observePaymentState(): Flow<PaymentResultState> = flow {
        emit(PaymentResultState.PaymentIdle)
        state.value = getCard()?.let { PaymentResultState.Success(PaymentMethod.CardPayment(it)) } ?: PaymentResultState.Error()
        emit(state.value)
    }
}
