/*
 * Marks the outcome of a payment method change for its listeners.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.paymentmethodchangecard

sealed class PaymentMethodChangeResult {
    data class Success(val test: String = "") : PaymentMethodChangeResult()
}
