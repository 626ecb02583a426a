/*
 * Describes one passenger type and head count in an order, built from the API fragment and turned
 * back into an input for requests. Being Serializable and Parcelable, it can be encoded and passed
 * between Android components.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import app.fragments.PassengerFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.Text

@Serializable
@Parcelize
data class Passenger(
    val passengerType: PassengerType,
    val passengerTypeText: Text?,
    val numberOfPassengers: Int,
) : Parcelable {
    companion object {
        fun fromApiModel(apiModel: PassengerFragment): Passenger {
            return Passenger(
                passengerType = apiModel.passengerType,
                passengerTypeText = apiModel.passengerTypeText?.textFragment?.let { Text.fromDto(it) },
                numberOfPassengers = apiModel.numberOfPassengers,
            )
        }
    }

    /**
     * Only the type and the count are passed on, and the display text is left out.
     */
    fun toPassengerInput() = PassengerInput(
        passengerType = passengerType,
        numberOfPassengers = numberOfPassengers,
    )
}
