/*
 * Holds one passenger category's share of a ticket offer: its type, display text, count and price,
 * plus an optional original type and text. The companion builds it from the API fragment, and
 * toPassengerInput reduces it to what a passenger input needs. It is Parcelable, so it can be put
 * in Android bundles and intents.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import app.fragments.PassengerOfferFragment
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.common.Text

@Parcelize
data class PassengerOffer(
    val passengerType: PassengerType,
    val passengerTypeText: Text?,
    val originalPassengerType: PassengerType? = null,
    val originalPassengerTypeText: Text? = null,
    val numberOfPassengers: Int,
    val price: Price,
) : Parcelable {
    companion object {
        /**
         * Optional text and original-type fields stay null when the API leaves them out; type
         * names are mapped through PassengerType.fromName.
         */
        fun fromApiModel(apiModel: PassengerOfferFragment) =
            PassengerOffer(
                passengerType = PassengerType.fromName(apiModel.passengerType.value),
                passengerTypeText = apiModel.passengerTypeText?.textFragment?.let { Text.fromDto(it) },
                numberOfPassengers = apiModel.numberOfPassengers,
                price = Price.fromApiModel(apiModel.price.priceFragmentV2),
                originalPassengerType = apiModel.originalPassengerType?.value?.let { PassengerType.fromName(it) },
                originalPassengerTypeText = apiModel.originalPassengerTypeText?.textFragment?.let { Text.fromDto(it) },
            )
    }

    /**
     * Keeps only the type and the count; price, texts and the original type are dropped.
     */
    fun toPassengerInput() = PassengerInput(
        passengerType,
        numberOfPassengers,
    )
}
