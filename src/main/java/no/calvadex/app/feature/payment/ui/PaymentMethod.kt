/*
 * Models how a payment is made, each variant with the payment flows it prefers: Cyrazo takes them
 * as a parameter, and a card reads them from the card.
 */
package no.calvadex.app.feature.payment.ui

import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.payment.model.PaymentFlow

sealed class PaymentMethod(
    open val paymentFlows: List<PaymentFlow>,
) {
    data class CyrazoPayment(
        val preferred: List<PaymentFlow> = emptyList(),
    ) : PaymentMethod(preferred) {
        override val paymentFlows: List<PaymentFlow>
            get() = preferred
    }

    data class CardPayment(val card: Card) : PaymentMethod(card.preferredPaymentFlows)
}
