/*
 * Holds the payment card identifier passed as a card payment input.
 */
package no.calvadex.lib.api.operations.type

data class CardPaymentInput(
    val paymentCardId: String,
)
