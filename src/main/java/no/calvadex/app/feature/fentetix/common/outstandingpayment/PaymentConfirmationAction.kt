/*
 * A closed set of next steps after a payment attempt: one of two kinds of confirmation, each with
 * its details, or a dismissal.
 */
package no.calvadex.app.feature.fentetix.common.outstandingpayment

import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.payment.model.CyrazoPaymentDetails

sealed class PaymentConfirmationAction {
    /**
     * Carries the details the Cyrazo confirmation step needs.
     */
    data class RequireCyrazoPaymentConfirmation(val cyrazoPaymentDetails: CyrazoPaymentDetails) :
        PaymentConfirmationAction()

    data class AeraConfirmationRequired(val aeraPaymentDetails: PaymentConfirmation.OrderConfirmation) :
        PaymentConfirmationAction()

    /**
     * A data-free singleton, so every emission is the same instance.
     */
    object Dismissed : PaymentConfirmationAction()
}
