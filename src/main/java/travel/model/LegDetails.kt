package travel.model

import android.os.Parcelable
import app.fragments.LineFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** The line of a line favourite, stored as JSON inside its favourite place. */
@Serializable
@Parcelize
data class LegDetails(
    val id: String,
    val destinationName: String,
    val directionText: String,
) : Parcelable {
    companion object {
        fun fromApiModel(line: LineFragment): LegDetails =
            LegDetails(id = line.id, destinationName = line.destinationDisplay, directionText = line.direction)
    }
}
