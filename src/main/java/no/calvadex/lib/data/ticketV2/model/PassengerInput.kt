/*
 * Holds one passenger category with its headcount, passable between Android components as a
 * Parcelable and convertible into the API input type.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.api.operations.type.PassengerInput2

@Keep
@Parcelize
data class PassengerInput(
    val passengerType: PassengerType,
    val numberOfPassengers: Int,
) : Parcelable {
    /**
     * The type is mapped through its own name-based conversion and the count is copied unchanged.
     */
    fun toApiModel() = PassengerInput2(
        passengerType = this.passengerType.toApiModel(),
        numberOfPassengers = this.numberOfPassengers,
    )
}
