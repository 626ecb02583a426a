/*
 * Parcelable pair of a chosen date-time and its TripTimeMode, so both can be passed through
 * Android bundles together.
 */
package no.calvadex.app.feature.travel.changetime

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.travel.TripTimeMode

@Parcelize
data class ChangeTimeResult(
    val dateTime: LocalDateTime,
    val travelPlan: TripTimeMode
) : Parcelable
