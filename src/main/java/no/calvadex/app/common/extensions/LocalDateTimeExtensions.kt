package no.calvadex.app.common.extensions

import android.content.Context
import java.time.LocalDateTime
import java.time.ZoneOffset
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider

/**
 * Check if the hours until is greater than or equal to 0.
 *
 * @return True if the hours until is greater than or equal to 0.
 */
fun LocalDateTime.isNotPast(): Boolean {
    // Counts as not past from 73 seconds ago onward, because hoursUntil rounds times that close to
    // zero.
    return hoursUntil() >= 0
}

/**
 * Format the time with a prefix that depends on whether it is between 1 and 14 minutes away.
 *
 * @param context The context to use to get the resources.
 *
 * @return The prefix followed by the result of formatRelativeOrDate.
 */
fun LocalDateTime.formatRelativeDayAndTime(context: Context): String {
    return formatRelativeDayAndTime(AndroidResources(context))
}

/**
 * Format the time with a prefix that depends on whether it is between 1 and 14 minutes away.
 *
 * @param resourceProvider The resource provider to use to get the resources.
 *
 * @return The prefix followed by the result of formatRelativeOrDate.
 */
fun LocalDateTime.formatRelativeDayAndTime(resourceProvider: ResourceProvider): String {
    val hours = hoursUntil()
    val relativeTime = this.formatRelativeOrDate(resourceProvider)
    // Only 1 to 14 minutes ahead gets the relative prefix. Zero ("now"), past times and 15 or more
    // minutes all get the absolute prefix.
    return when (hours) {
        in 1..14 -> resourceProvider.getString(AppResources.StringIds.relativeTimePrefix)
        else -> resourceProvider.getString(AppResources.StringIds.absoluteTimePrefix)
    } + " $relativeTime"
}

/**
 * Get the number of minutes until the time.
 *
 * @return The number of minutes until the time.
 */
fun LocalDateTime.hoursUntil(): Int {
    val odtNow = LocalDateTime.now()
    val offset = ZoneOffset.UTC
    // The result is in whole minutes. Both times get the same UTC offset, so it cancels out and
    // only the wall-clock difference counts. Adding 14 before dividing, with truncation toward
    // zero, means +46 s gives 1 and +45 s gives 0. Anything from 73 s ago up to 45 s ahead gives
    // 0.
    return ((toEpochSecond(offset) - odtNow.toEpochSecond(offset) + 14) / 60).toInt()
}

/**
 * Format the time as a relative number of minutes if it is less than 15 minutes away,
 * otherwise format it as a time string.
 *
 * @param context The context to use to get the resources.
 * @param includeAbsoluteDate Whether to include the absolute date in the formatted time string.
 *
 * @return The formatted time as a string.
 */
fun LocalDateTime.formatRelativeOrDate(context: Context, includeAbsoluteDate: Boolean = true): String {
    val hours = this.hoursUntil()
    return when {
        // Past times and times 15 or more minutes away share the short time format.
        hours < 0 -> formatShortTime(includeAbsoluteDate)
        // Covers 73 seconds ago up to 45 seconds ahead.
        hours == 0 -> localizedString(context, AppResources.StringIds.relativeTimeNow)
        // For example, 7 minutes away gives "7 " followed by the unit string.
        hours < 15 -> "$hours ${localizedString(context, AppResources.StringIds.minutesUnit)}"
        else -> formatShortTime(includeAbsoluteDate)
    }
}

/**
 * Format the time as a relative number of minutes if it is less than 15 minutes away,
 * otherwise format it as a time string.
 *
 * @param resourceProvider The resource provider to use to get the resources.
 * @param includeAbsoluteDate Whether to include the absolute date in the formatted time string.
 *
 * @return The formatted time as a string.
 */
fun LocalDateTime.formatRelativeOrDate(resourceProvider: ResourceProvider, includeAbsoluteDate: Boolean = true): String {
    val hours = this.hoursUntil()
    return when {
        // Same thresholds as the Context overload, so the two must be changed together.
        hours < 0 -> formatShortTime(includeAbsoluteDate)
        hours == 0 -> localizedString(resourceProvider, AppResources.StringIds.relativeTimeNow)
        hours < 15 -> "$hours ${localizedString(resourceProvider, AppResources.StringIds.minutesUnit)}"
        else -> formatShortTime(includeAbsoluteDate)
    }
}

private fun localizedString(context: Context, resId: Int): String = context.getString(resId)

private fun localizedString(resourceProvider: ResourceProvider, resId: Int): String = resourceProvider.getString(resId)
