/*
 * Carries a price, its VAT amount and the VAT percentage, copied field by field from the API
 * fragment, and writable through kotlinx serialization or as an Android Parcel.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.fragments.PriceWithVatPercentageFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class PriceWithVatPercentage(
    val amount: Double,
    val vatAmount: Double,
    val vatPercentage: Double,
) : Parcelable {
    companion object {
        /**
         * The three values are taken as given, with no check that they agree with each other.
         */
        fun fromApiModel(apiModel: PriceWithVatPercentageFragment) = PriceWithVatPercentage(
            amount = apiModel.amount,
            vatAmount = apiModel.vatAmount,
            vatPercentage = apiModel.vatPercentage,
        )
    }
}
