/*
 * Formats the start and end of an OpeningHours as text, following the device's 12- or 24-hour
 * setting. One form is a compact range joined by an en dash, and the other is a spoken form with
 * localized from and to words.
 */
package no.calvadex.app.feature.travel.drt.info

import android.content.Context
import android.text.format.DateFormat
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatClockTime
import no.calvadex.app.common.extensions.formatTimeOrMidnight
import app.fentetix.OpeningHours

/**
 * En dash placed between the start and end time.
 */
private const val RANGE_SEPARATOR = "\u2013"

internal fun OpeningHours.formatTimeRange(context: Context): String {
    val is24 = DateFormat.is24HourFormat(context)
    return "${start.formatClockTime(use24Format = is24)}$RANGE_SEPARATOR${end.formatClockTime(use24Format = is24)}"
}

internal fun OpeningHours.formatTimeRangeAccessible(context: Context): String {
    val is24 = DateFormat.is24HourFormat(context)
    // Uses formatTimeOrMidnight rather than formatClockTime, and passes the context too.
    val startParsed = start.formatTimeOrMidnight(is24, context)
    val endParsed = end.formatTimeOrMidnight(is24, context)
    return "${context.getString(R.string.time_range_from)} $startParsed " +
        "${context.getString(R.string.time_range_to)} " +
        endParsed
}
