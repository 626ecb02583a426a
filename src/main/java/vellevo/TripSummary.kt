/*
 * Parcelable snapshot of a trip's aimed departure time, duration, end-point names and per-leg
 * summaries.
 */
package vellevo

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripSummary(
    val aimedDepartureTime: LocalDateTime,
    val duration: Int,
    val fromName: String,
    val toName: String,
    val legs: List<LegSummary>,
) : Parcelable
