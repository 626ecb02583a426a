/*
 * Holds the display texts of one passenger type, copied field by field from the API fragment, and
 * can be parcelled or serialized.
 */
package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import app.fragments.PassengerTypeTextFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PassengerText(
    val description: String?,
    val name: String,
    val namePlural: String,
) : Parcelable {
    companion object {
        /**
         * Copies fields by position; only description may be null.
         */
        fun fromApiModel(apiModel: PassengerTypeTextFragment): PassengerText {
            return PassengerText(
                apiModel.description,
                apiModel.name,
                apiModel.namePlural,
            )
        }
    }
}
