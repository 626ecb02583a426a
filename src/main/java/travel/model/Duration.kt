/*
 * Holds one span in three parallel units, each the whole total in that unit rather than a
 * breakdown; the factories derive the other units by integer division.
 */
package travel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.data.travel.model.Duration")
@Parcelize
data class Duration(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
) : Parcelable {

    /**
     * Minutes past the whole hours, e.g. a minutes value of 135 gives 15.
     */
    fun getMinuteOfHour(): Int = minutes % 60

    companion object {
        fun fromMinutes(minutes: Int): Duration {
            return Duration(
                minutes = minutes,
                seconds = minutes * 60,
                hours = (minutes / 60),
            )
        }

        /**
         * Truncates, so 3725 seconds gives minutes 62 and hours 1.
         */
        fun fromSeconds(seconds: Int): Duration {
            return Duration(
                minutes = (seconds / 60),
                seconds = seconds,
                hours = (seconds / 60 / 60),
            )
        }
    }
}
