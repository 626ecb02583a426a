/*
 * Holds a passenger count for one type together with its display texts; it is built from the API
 * fragment and turned back into a PassengerInput.
 */
package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import app.fragments.PassengerFragmentV2
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketV2.model.PassengerType

@Parcelize
@Serializable
data class PassengerV2(
    val numberOfPassenger: Int,
    val passengerType: String,
    val readablePassengerTypeText: PassengerText,
) : Parcelable {
    /**
     * The type is kept as a raw string and parsed here through PassengerType.fromName; the texts
     * are dropped.
     */
    fun toPassengerInput(): PassengerInput =
        PassengerInput(
            PassengerType.fromName(passengerType),
            numberOfPassenger,
        )

    companion object {
        // Unwraps the nested text fragment and hands it to PassengerText.fromApiModel.
        fun fromApiModel(apiModel: PassengerFragmentV2): PassengerV2 {
            return PassengerV2(
                apiModel.numberOfPassengers,
                apiModel.passengerType,
                PassengerText.fromApiModel(
                    apiModel.readablePassengerTypeText.passengerTypeTextFragment,
                ),
            )
        }
    }
}
