/*
 * Sealed set of purchase outcomes: payment steps that need Aera or Cyrazo confirmation, an error
 * dialog, and data-free Dismissed, Completed, Retry and Cancelled markers.
 */
package no.calvadex.app.feature.purchase

import androidx.annotation.StringRes
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.payment.model.CyrazoPaymentDetails

sealed class PurchaseEffect {
    data class RequireAeraPayment(
        val aeraConfirmationDetails: PaymentConfirmation.OrderConfirmation,
    ) : PurchaseEffect()

    data class RequireCyrazoPaymentConfirmation(
        val cyrazoPaymentDetails: CyrazoPaymentDetails,
    ) : PurchaseEffect()

    object Dismissed : PurchaseEffect()

    object Completed : PurchaseEffect()

    data class ShowPurchaseErrorDialog(
        @StringRes val errorStringResource: Int,
    ) : PurchaseEffect()

    object Retry : PurchaseEffect()

    object Cancelled : PurchaseEffect()
}
