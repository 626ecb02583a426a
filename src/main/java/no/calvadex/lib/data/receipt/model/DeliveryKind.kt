/*
 * Per-unit payment figures of a receipt delivery, with its discounts, built from the API's payment
 * details.
 */
package no.calvadex.lib.data.receipt.model

import android.os.Parcelable
import app.fragments.ReceiptDeliveryFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DeliveryKind(
    val unitPriceInTotalAmount: Double,
    val unitVatAmount: Double,
    val unitPriceInVatAmount: Double,
    val discounts: List<ReceiptDeliveryDiscount>,
) : Parcelable {
    companion object {
        /**
         * unitPriceInTotalAmount is filled from grossAmount and unitPriceInVatAmount from
         * vatPercentage; a null discount list gives an empty list.
         */
        fun fromValue(paymentDetails: ReceiptDeliveryFragment.PaymentDetails) = DeliveryKind(
            unitPriceInTotalAmount = paymentDetails.grossAmount,
            unitVatAmount = paymentDetails.vatAmount,
            unitPriceInVatAmount = paymentDetails.vatPercentage,
            discounts = paymentDetails.discounts.orEmpty().map { ReceiptDeliveryDiscount.fromDiscount(it) },
        )
    }
}
