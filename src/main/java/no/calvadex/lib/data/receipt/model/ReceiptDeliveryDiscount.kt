/*
 * Builds a parcelable, serializable discount from a ReceiptDeliveryFragment.Discount, deciding
 * whether its percentage is kept.
 */
package no.calvadex.lib.data.receipt.model

import android.os.Parcelable
import app.fragments.ReceiptDeliveryFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ReceiptDeliveryDiscount(
    val amount: Double,
    val description: String,
    // Only set when the discount type is PERCENTAGE
    val percentage: Double?,
) : Parcelable {
    companion object {
        private const val PERCENTAGE_TYPE = "PERCENTAGE"

        /**
         * The type must equal "PERCENTAGE" exactly, so any other type or casing gives a null
         * percentage even when the source has one, while amount and description pass through
         * unchanged.
         */
        fun fromDiscount(discount: ReceiptDeliveryFragment.Discount) = ReceiptDeliveryDiscount(
            amount = discount.amount,
            description = discount.description,
            percentage = if (discount.type == PERCENTAGE_TYPE) discount.percentage else null
        )
    }
}
