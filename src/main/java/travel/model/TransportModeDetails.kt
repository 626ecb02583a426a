/*
 * Pairs a travel mode with background and text theme colors so it can be serialized and passed in
 * a Parcel. create() builds a default grey-on-white entry and uses Unknown when no mode is given.
 */
package travel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.data.travel.model.TransportModeDetails")
@Parcelize
data class TransportModeDetails(
    val transportMode: TransportMode,
    val color: ThemeColor,
    val textColor: ThemeColor
) : Parcelable {
    companion object {
        fun create(
            transportMode: TransportMode? = null
        ): TransportModeDetails {
            return TransportModeDetails(
                transportMode ?: TransportMode.Unknown,
                ThemeColor.createGrey(),
                ThemeColor.createWhite()
            )
        }
    }
}
