package payment.events

import no.calvadex.lib.data.payment.model.PaymentConfirmation

/**
 * Actions that the payment flow can ask for.
 */
sealed class PaymentAction {
    /**
     * No action is required.
     */
    object NoAction : PaymentAction()

    /**
     * Aera payment confirmation is required.
     *
     * @property aeraPaymentDetails The payment details to confirm.
     */
    data class AeraConfirmationRequired(
        val aeraPaymentDetails: PaymentConfirmation.OrderConfirmation,
    ) : PaymentAction()
}
