/*
 * Two payment-method states as singletons, matched exhaustively through the sealed hierarchy.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

sealed class PaymentMethod {
    data object EmptyPaymentMethod : PaymentMethod()
    data object PaymentMethodExpired : PaymentMethod()
}
