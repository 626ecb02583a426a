/*
 * Wraps a LocalDateTime so that time points sort by date and time, and equal moments compare as 0.
 */
package no.calvadex.app.common.time

import java.time.LocalDateTime

class TimePoint(
    val dateTime: LocalDateTime,
) : Comparable<TimePoint> {
    override operator fun compareTo(other: TimePoint): Int =
        when {
            dateTime.isBefore(other.dateTime) -> -1
            dateTime.isAfter(other.dateTime) -> 1
            else -> 0
        }
}
