/*
 * Immutable state for a payment prompt showing an amount and, optionally, a chosen payment method.
 */
package no.calvadex.app.feature.fentetix.common.outstandingpayment

import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.renbeto.ds.view.buttons.LoadingState

/**
 * Starts with no payment method, a Default button state and an empty error message; changes come
 * through copy().
 */
data class OutstandingPaymentViewState(
    val paymentInfoText: String,
    val amount: Double,
    val paymentMethod: PaymentMethod? = null,
    val progressButtonState: LoadingState = LoadingState.Default,
    val errorMessage: String = "",
)
