/*
 * Holds a from–to pair of local times that is parcelable and written through LocalTimeSerializer,
 * with a factory that parses both ends from text.
 */
package no.calvadex.lib.data.drt.model

import android.os.Parcelable
import java.time.LocalTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalTimeSerializer

@Serializable
@Parcelize
data class OperatingHours(
    @Serializable(with = LocalTimeSerializer::class)
    val from: LocalTime,
    @Serializable(with = LocalTimeSerializer::class)
    val to: LocalTime
) : Parcelable {
    companion object {
        /**
         * LocalTime.parse accepts ISO-8601 text such as "08:30" or "08:30:15" and throws
         * DateTimeParseException on any other format.
         */
        fun fromStrings(
            from: String,
            to: String
        ): OperatingHours =
            OperatingHours(
                from = LocalTime.parse(from),
                to = LocalTime.parse(to)
            )
    }
}
