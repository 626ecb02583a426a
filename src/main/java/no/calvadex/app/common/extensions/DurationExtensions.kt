package no.calvadex.app.common.extensions

import android.content.Context
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import travel.model.Occupancy

fun Occupancy.formatDuration(context: Context): String = formatDurationWithProvider(AndroidResources(context))

fun Occupancy.formatDurationWithProvider(provider: ResourceProvider): String {
    // The hour part appears only from 60 minutes up: 135 gives 2 hours and 15 minutes, 45 gives
    // just 45 minutes.
    val formattedHours =
        if (totalMinutes / 60 > 0) provider.getFormattedString(R.string.duration_hours_format, totalMinutes / 60) else ""
    val and = if (totalMinutes / 60 > 0) provider.getString(R.string.and_separator) else ""
    val formattedMinutes = provider.getFormattedString(R.string.duration_minutes_format, totalMinutes % 60)
    // trim() strips the leading spaces left when the hour and separator parts are empty; minutes
    // always show, so 120 ends in 0 minutes.
    return "$formattedHours $and $formattedMinutes".trim()
}

fun Occupancy.formatShortDuration(context: Context): String = formatShortDurationWithProvider(AndroidResources(context))

fun Occupancy.formatShortDurationWithProvider(provider: ResourceProvider): String =
    if (hours > 0) {
        formatDurationWithProvider(provider)
    } else {
        provider.getFormattedString(R.string.duration_minutes_format, totalMinutes)
    }

fun Occupancy.formatHoursMinutes(context: Context): String = formatHoursMinutesWithProvider(AndroidResources(context))

fun Occupancy.formatHoursMinutesWithProvider(provider: ResourceProvider): String {
    val formattedHours =
        if (totalMinutes / 60 > 0) {
            // The count selects the plural form and also fills the placeholder.
            provider.getPluralFormatted(R.plurals.duration_hours, totalMinutes / 60, totalMinutes / 60)
        } else {
            ""
        }
    val and = if (totalMinutes / 60 > 0) provider.getString(R.string.and_separator) else ""
    val formattedMinutes = provider.getPluralFormatted(R.plurals.duration_minutes, totalMinutes % 60, totalMinutes % 60)
    return "$formattedHours $and $formattedMinutes".trim()
}
