/*
 * Carries gross, net and VAT amounts as one value that can be serialized or parcelled, filled by
 * copying them from a receipt's payment details.
 */
package app.fragments

import android.os.Parcelable
import app.fragments.ReceiptFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PriceWithVatInfoAndNet(
    val grossAmount: Double,
    val netAmount: Double,
    val vatAmount: Double
) : Parcelable {
    companion object {
        fun fromPaymentDetails(paymentDetails: ReceiptFragment.PaymentDetails): PriceWithVatInfoAndNet {
            val priceInfo = paymentDetails.priceInfo
            // Copies each amount as it stands, so no figure is recomputed or checked against the
            // other two.
            return PriceWithVatInfoAndNet(
                grossAmount = priceInfo.grossAmount,
                netAmount = priceInfo.netAmount,
                vatAmount = priceInfo.vatAmount
            )
        }
    }
}
