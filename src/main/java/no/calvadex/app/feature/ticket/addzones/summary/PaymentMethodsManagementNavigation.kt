/*
 * Builds the NavDirections that open the payment methods management destination with a modal title
 * and a payment flow. The constructor is private, so create is the only way to obtain these
 * directions.
 */
package no.calvadex.app.feature.ticket.addzones.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import no.calvadex.app.R
import no.calvadex.lib.data.payment.model.PaymentFlow

class PaymentMethodsManagementNavigation private constructor() {

    companion object {
        /**
         * Callers that omit paymentFlow get PaymentFlow.Ticket.
         */
        fun create(modalTitle: String, paymentFlow: PaymentFlow = PaymentFlow.Ticket): NavDirections =
            ToPaymentMethodsManagementFragment(modalTitle, paymentFlow)
    }

    private data class ToPaymentMethodsManagementFragment(
        val modalTitle: String,
        val paymentFlow: PaymentFlow = PaymentFlow.Ticket,
    ) : NavDirections {
        override val actionId: Int = R.id.toPaymentMethodsManagementFragment

        @Suppress("ktlint:standard:function-signature")
        override val arguments: Bundle
            @Suppress("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                result.putString("modalTitle", this.modalTitle)
                // The flow is written as Parcelable if PaymentFlow implements it, otherwise as
                // Serializable. If it implements neither, the bundle holds only modalTitle.
                if (Parcelable::class.java.isAssignableFrom(PaymentFlow::class.java)) {
                    result.putParcelable("paymentFlow", this.paymentFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentFlow::class.java)) {
                    result.putSerializable("paymentFlow", this.paymentFlow as Serializable)
                }
                return result
            }
    }
}
