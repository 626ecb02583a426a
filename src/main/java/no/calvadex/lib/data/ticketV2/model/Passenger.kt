package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import app.fragments.PassengerFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalizedText

@Serializable
@Parcelize
data class Passenger(
    val passengerType: PassengerType,
    val passengerTypeText: LocalizedText?,
    val numberOfPassengers: Int,
) : Parcelable {
    companion object {
        fun fromApiModel(apiModel: PassengerFragment): Passenger {
            // passengerTypeText becomes null when either nested text value is absent, rather than
            // failing the conversion.
            return Passenger(
                passengerType = PassengerType.fromValue(apiModel.passengerTypeValue.rawValue),
                passengerTypeText = apiModel.passengerTypeTextValue?.textFragmentValue?.let { LocalizedText.fromTextFragment(it) },
                numberOfPassengers = apiModel.numberOfPassengersValue,
            )
        }
    }

    /**
     * passengerTypeText is dropped; the input carries only type and count.
     */
    fun toPassengerInput() = PassengerInput(
        passengerType = passengerType,
        numberOfPassengers = numberOfPassengers,
    )
}
