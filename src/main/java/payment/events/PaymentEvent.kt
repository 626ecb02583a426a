package payment.events

import no.calvadex.lib.data.common.Outcome

/**
 * Events that can occur during payment processing.
 */
sealed class PaymentEvent {
    /**
     * Indicates whether the payment has been confirmed.
     *
     * @property confirmed A boolean indicating the confirmation status of the payment.
     */
    data class PaymentConfirmed(
        val confirmed: Boolean,
    ) : PaymentEvent()

    /**
     * Captures the result of adding a payment method.
     *
     * @property result The outcome of the request to add a payment method.
     */
    data class ReceivedAddPaymentMethodFragmentResult(
        val result: Outcome<Unit>,
    ) : PaymentEvent()
}
