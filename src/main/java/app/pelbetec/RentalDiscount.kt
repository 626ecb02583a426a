/*
 * Holds one discount as an amount, a description and an optional percentage. Two factories build
 * it, one from each API discount shape, with the same mapping.
 */
package app.pelbetec

import android.os.Parcelable
import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalV3Fragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RentalDiscount(
    val amount: Double,
    val description: String,
    val percentage: Double?,

    ) : Parcelable {
    companion object {
        private const val PERCENTAGE_TYPE = "PERCENTAGE"

        fun fromApiDiscount(discount: PelbeTecRentalV3Fragment.Discount) = RentalDiscount(
            amount = discount.amount,
            description = discount.description,
            percentage = if (discount.type == PERCENTAGE_TYPE) discount.percentage else null
        )

        fun fromLegacyDiscount(discount: VehicleRentalV3Fragment.Discount) = RentalDiscount(
            amount = discount.amount,
            description = discount.description,
            percentage = if (discount.type == PERCENTAGE_TYPE) discount.percentage else null
        )
    }
}
