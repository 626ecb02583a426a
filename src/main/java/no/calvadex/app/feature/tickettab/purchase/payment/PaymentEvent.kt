/*
 * One-shot signals from the payment view model; the screen pops back on Dismiss.
 */
package no.calvadex.app.feature.tickettab.purchase.payment

sealed class PaymentEvent {
    data object Dismiss : PaymentEvent()
}
