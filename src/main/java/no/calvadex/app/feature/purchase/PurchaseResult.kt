/*
 * Possible purchase outcomes: a received Aera result, or cancellation or dismissal without one.
 */
package no.calvadex.app.feature.purchase

import no.calvadex.app.feature.payment.aera.AeraResult

sealed class PurchaseResult {
    data class ReceivedAeraResult(val result: AeraResult) : PurchaseResult()

    object Cancelled : PurchaseResult()

    object Dismissed : PurchaseResult()
}
