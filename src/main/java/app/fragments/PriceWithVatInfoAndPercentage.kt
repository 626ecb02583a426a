/*
 * Carries the gross amount, VAT amount, VAT percentage and a discount list as one serializable,
 * parcelable value, built from delivery receipt payment details with each discount converted
 * through ReceiptDiscount.
 */
package app.fragments

import android.os.Parcelable
import app.fragments.ReceiptDeliveryFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PriceWithVatInfoAndPercentage(
    val grossAmount: Double,
    val vatAmount: Double,
    val vatPercentage: Double,
    val discounts: List<ReceiptDiscount>
) : Parcelable {
    companion object {
        fun fromPaymentDetails(paymentDetails: ReceiptDeliveryFragment.PaymentDetails): PriceWithVatInfoAndPercentage {
            return PriceWithVatInfoAndPercentage(
                grossAmount = paymentDetails.grossAmount,
                vatAmount = paymentDetails.vatAmount,
                vatPercentage = paymentDetails.vatPercentage,
                discounts = paymentDetails.discounts?.filterNotNull()?.map {
                    ReceiptDiscount.fromDiscount(it)
                } ?: emptyList()
            )
        }
    }
}
