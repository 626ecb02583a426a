/*
 * One-off events for the payment methods screen; Error carries the text to display.
 */
package no.calvadex.app.feature.profile.paymentmethods

sealed class PaymentMethodsEvent {
    data class Error(val errorMessage: String) : PaymentMethodsEvent()
}
