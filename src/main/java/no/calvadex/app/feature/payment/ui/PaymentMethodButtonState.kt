/*
 * Holds one payment-method button's display state; every field defaults to null or false.
 */
package no.calvadex.app.feature.payment.ui

data class PaymentMethodButtonState(
    val selectionState: PaymentCardMode? = null,
    val hasError: Boolean = false,
    val paymentMethod: PaymentMethod? = null,
)
