/*
 * A closed set of results fed back into the payment confirmation flow.
 */
package no.calvadex.app.feature.fentetix.common.outstandingpayment

import no.calvadex.lib.data.common.Outcome

sealed class PaymentConfirmationResult {
    /**
     * Marks the state before any result has arrived.
     */
    object Initial : PaymentConfirmationResult()

    data class PaymentConfirmed(val confirmed: Boolean) : PaymentConfirmationResult()

    /**
     * Wraps the Outcome that the add-payment-method screen returns.
     */
    data class ReceivedAddPaymentMethodFragmentResult(
        val result: Outcome<Unit>,
    ) : PaymentConfirmationResult()
}
