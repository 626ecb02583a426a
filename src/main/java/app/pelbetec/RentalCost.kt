/*
 * Builds a parcelable, serializable price summary (gross amount, VAT amount, VAT rate and
 * discounts) from either of two API price shapes. It copies the three numbers unchanged and turns
 * each discount into a RentalDiscount through the matching factory.
 */
package app.pelbetec

import android.os.Parcelable
import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalV3Fragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RentalCost(
    val grossAmount: Double,
    val vatAmount: Double,
    val vatPercentage: Double,
    val discounts: List<RentalDiscount>
) : Parcelable {
    companion object {
        fun fromApiModel(apiModel: PelbeTecRentalV3Fragment.TotalPrice): RentalCost {
            // A null discount list gives an empty list and null entries are dropped, so discounts
            // is never null.
            val discounts = apiModel.discounts?.filterNotNull()?.map { RentalDiscount.fromApiDiscount(it) } ?: listOf()

            return RentalCost(
                grossAmount = apiModel.grossAmount,
                vatAmount = apiModel.vatAmount,
                vatPercentage = apiModel.vatPercentage,
                discounts = discounts
            )
        }

        fun fromLegacyApiModel(apiModel: VehicleRentalV3Fragment.TotalPrice): RentalCost {
            // Same mapping as fromApiModel, but uses the legacy discount converter.
            val discounts = apiModel.discounts?.filterNotNull()?.map { RentalDiscount.fromLegacyDiscount(it) } ?: listOf()
            return RentalCost(
                grossAmount = apiModel.grossAmount,
                vatAmount = apiModel.vatAmount,
                vatPercentage = apiModel.vatPercentage,
                discounts = discounts
            )
        }
    }
}
