/*
 * One-off actions the add-payment-method flow emits: launch Aera with a card confirmation session,
 * show an error message, or dismiss.
 */
package no.calvadex.app.feature.profile.paymentmethods.addpaymentmethod

import no.calvadex.lib.data.payment.model.PaymentConfirmation

sealed class AddPaymentMethodAction {
    data class LaunchAeraToAddCard(
        val aeraCardSession: PaymentConfirmation.CardConfirmation,
    ) : AddPaymentMethodAction()

    data class Error(
        val errorMessage: String,
    ) : AddPaymentMethodAction()

    object Dismiss : AddPaymentMethodAction()
}
