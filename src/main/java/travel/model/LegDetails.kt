/*
 * Holds a line's id, destination name, direction text, public code and mode details, and builds
 * them from an API line fragment. The class is both serializable and parcelable, so it can be kept
 * as JSON and passed in Android bundles. publicCode and transportModeDetails have defaults, so
 * JSON without them still decodes.
 */
package travel.model

import android.os.Parcelable
import app.fragments.LineFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** The line of a departure or of a line favourite (stored as JSON inside its favourite place). */
@Serializable
@Parcelize
data class LegDetails(
    val id: String,
    val destinationName: String,
    val directionText: String,
    val publicCode: String = "",
    val transportModeDetails: TransportModeDetails = TransportModeDetails.create(),
) : Parcelable {
    companion object {
        /**
         * Copies id, destination, direction and public code straight across. The mode comes from
         * the line's default transport mode through toTransportMode, and both colours come from
         * that mode's colour pair through ThemeColor.fromApiColor.
         */
        fun fromApiModel(line: LineFragment): LegDetails =
            LegDetails(
                id = line.id,
                destinationName = line.destinationDisplay,
                directionText = line.direction,
                publicCode = line.publicCode,
                transportModeDetails = TransportModeDetails(
                    transportMode = line.defaultTransportMode_v2.transportMode.toTransportMode(),
                    color = ThemeColor.fromApiColor(line.defaultTransportMode_v2.colors.color.colorFragment),
                    textColor = ThemeColor.fromApiColor(line.defaultTransportMode_v2.colors.textColor.colorFragment),
                ),
            )
    }
}
