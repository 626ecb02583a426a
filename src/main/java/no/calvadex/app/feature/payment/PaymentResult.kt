/*
 * Turns the results of the Cyrazo and Aera flows into one sealed PaymentResult, so callers only
 * handle Success, Cancelled or Error. The companion's converters map each source case directly.
 */
package no.calvadex.app.feature.payment

import no.calvadex.app.feature.payment.aera.AeraResult
import cyrazo.CyrazoResult

sealed interface PaymentResult {
    data object Success : PaymentResult

    data object Cancelled : PaymentResult

    /**
     * errorMessage is nullable because AeraResult.Error carries a nullable error string, which is
     * passed through unchanged.
     */
    data class Error(
        val errorMessage: String?,
    ) : PaymentResult

    companion object {
        /**
         * CyrazoResult has only success and cancel, so this never yields Error.
         */
        internal fun cyrazoToPaymentResult(cyrazoResult: CyrazoResult): PaymentResult =
            when (cyrazoResult) {
                CyrazoResult.Success -> Success
                CyrazoResult.Cancelled -> Cancelled
            }

        /**
         * Success and Cancelled map one to one, and an Aera Error keeps its message, so
         * AeraResult.Error(null) becomes Error(null).
         */
        internal fun toPaymentResult(aeraResult: AeraResult): PaymentResult =
            when (aeraResult) {
                AeraResult.Success -> Success
                AeraResult.Cancelled -> Cancelled
                is AeraResult.Error -> Error(aeraResult.error)
            }
    }
}
