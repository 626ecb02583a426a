/*
 * Immutable state for the payment method button; defaults describe the add state with empty text
 * and no error.
 */
package no.calvadex.app.feature.payment.ui

import no.renbeto.ds.view.cells.CellConstants

public data class PaymentMethodButtonStateCompose(
    val paymentMethodText: String = "",
    val paymentMethodType: CellConstants.PaymentMethod = CellConstants.PaymentMethod.ADD,
    val paymentMethodAction: CellConstants.CellAction = CellConstants.CellAction.ADD,
    val isPaymentMethodError: Boolean = false
)
