/*
 * Carries a price amount and its VAT amount, copied unchanged from the API price fragment and
 * writable through kotlinx serialization or as an Android Parcel.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.fragments.PriceFragmentV2
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class Price(
    val amount: Double,
    val vatAmount: Double,
) : Parcelable {
    companion object {
        fun fromApiModel(apiModel: PriceFragmentV2) = Price(
            amount = apiModel.amount,
            vatAmount = apiModel.vatAmount,
        )
    }
}
