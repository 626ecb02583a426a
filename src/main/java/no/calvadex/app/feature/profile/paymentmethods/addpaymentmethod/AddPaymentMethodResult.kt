/*
 * Outcomes the add-payment-method flow reports back: cancelled, dismissed, or an Aera response
 * wrapping the AeraResult it received.
 */
package no.calvadex.app.feature.profile.paymentmethods.addpaymentmethod

import no.calvadex.app.feature.payment.aera.AeraResult

sealed class AddPaymentMethodResult {
    object Cancelled : AddPaymentMethodResult()

    object Dismissed : AddPaymentMethodResult()

    data class AeraResponse(
        val aeraResult: AeraResult,
    ) : AddPaymentMethodResult()
}
