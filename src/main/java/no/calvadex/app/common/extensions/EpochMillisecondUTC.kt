package no.calvadex.app.common.extensions

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

/**
 * Represents a timestamp in milliseconds since the Unix epoch (January 1, 1970, 00:00:00 UTC).
 *
 * This data class wraps a [Long] value and provides a utility to convert it
 * into a [LocalDateTime] object, assuming the milliseconds were recorded
 * relative to the UTC epoch.
 *
 * @property milliSecond The absolute time in milliseconds since the Unix epoch.
 */
@Parcelize
data class EpochMillisecondUTC(private val milliSecond: Long) : Parcelable {
    /**
     * Converts the epoch milliseconds to a [LocalDateTime] object.
     *
     *
     * This conversion utilizes the UTC time zone.
     *
     * @return The [LocalDateTime] corresponding to the stored milliseconds in UTC.
     */
    fun toLocalDateTime(): LocalDateTime = milliSecond.epochMillisToUtcDateTime()
}
