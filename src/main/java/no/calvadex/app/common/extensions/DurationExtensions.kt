/*
 * Formats a Duration as localized text through a ResourceProvider, and each Context overload wraps
 * the context in AndroidResources and delegates. The full formats treat minutes as the total. They
 * split it into whole hours and the remainder, and add the hours part and the and separator only
 * when there is at least one hour.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import travel.model.Duration

fun Duration.formatDuration(context: Context): String = formatDurationWithProvider(AndroidResources(context))

fun Duration.formatDurationWithProvider(provider: ResourceProvider): String {
    val formattedHours =
        if (minutes / 60 > 0) provider.formatString(R.string.duration_hours_format, minutes / 60) else ""
    val and = if (minutes / 60 > 0) provider.getString(R.string.and_separator) else ""
    val formattedMinutes = provider.formatString(R.string.duration_minutes_format, minutes % 60)
    // For 45 minutes both hour parts are empty, which leaves two leading spaces that trim()
    // removes. For 125 minutes the parts are 2 hours and 5 minutes.
    return "$formattedHours $and $formattedMinutes".trim()
}

fun Duration.formatShortDuration(context: Context): String = formatShortDurationWithProvider(AndroidResources(context))

fun Duration.formatShortDurationWithProvider(provider: ResourceProvider): String =
    if (hours > 0) {
        formatDurationWithProvider(provider)
    } else {
        // Under an hour, the total minutes are printed as a single value with no split.
        provider.formatString(R.string.duration_minutes_format, minutes)
    }

fun Duration.formatHoursMinutes(context: Context): String = formatHoursMinutesWithProvider(AndroidResources(context))

fun Duration.formatHoursMinutesWithProvider(provider: ResourceProvider): String {
    val formattedHours =
        if (minutes / 60 > 0) {
            provider.getPluralFormatted(R.plurals.duration_hours, minutes / 60, minutes / 60)
        } else {
            ""
        }
    val and = if (minutes / 60 > 0) provider.getString(R.string.and_separator) else ""
    val formattedMinutes = provider.getPluralFormatted(R.plurals.duration_minutes, minutes % 60, minutes % 60)
    return "$formattedHours $and $formattedMinutes".trim()
}
