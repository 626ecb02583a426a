/*
 * Represents payment outcomes: idle before any result, success carrying the payment method used,
 * or an error with a message.
 */
package no.calvadex.app.feature.fentetix.common.usecases

import no.calvadex.app.feature.payment.ui.PaymentMethod

sealed class PaymentResultState {
    object PaymentIdle : PaymentResultState()
    data class Success(val paymentMethod: PaymentMethod) : PaymentResultState()
    data class Error(val message: String = "") : PaymentResultState()
}
