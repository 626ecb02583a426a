package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import fragments.PassengerOfferFragment
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.common.LocalizedText

@Parcelize
data class PassengerOffer(
    val passengerType: PassengerType,
    val passengerTypeText: no.calvadex.lib.data.common.LocalizedText?,
    val originalPassengerType: PassengerType? = null,
    val originalPassengerTypeText: no.calvadex.lib.data.common.LocalizedText? = null,
    val numberOfPassengers: Int,
    val price: Price,
) : Parcelable {
    companion object {
        /**
         * Text fields and the original passenger type stay null when the fragment lacks them; the
         * price is read only from priceInfo.amount.
         */
        fun fromApiModel(apiModel: PassengerOfferFragment) =
            PassengerOffer(
                passengerType = PassengerType.fromName(apiModel.passengerKind.value),
                passengerTypeText = apiModel.passengerText?.textFragmentData?.let { LocalizedText.fromTextFragment(it) },
                numberOfPassengers = apiModel.passengerCount,
                price = Price.fromApi(apiModel.priceInfo.amount),
                originalPassengerType = apiModel.originalType?.value?.let { PassengerType.fromName(it) },
                originalPassengerTypeText = apiModel.originalText?.textFragmentData?.let { LocalizedText.fromTextFragment(it) },
            )
    }

    /**
     * Keeps only type and count; texts, the original type and the price are dropped.
     */
    fun toPassengerInput() = PassengerInput(
        passengerType,
        numberOfPassengers,
    )
}
