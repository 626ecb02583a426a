/*
 * Converts raw numbers into display values: epoch timestamps into UTC date-times, milliseconds
 * into seconds or minutes, fractions into percentages, and distances and durations into localized
 * strings. The distance and duration formatters pick a string resource id from AppResources and
 * fill its placeholder through either a Context or a ResourceProvider. formatMetersForContext
 * bridges the two by wrapping the Context in AndroidResources. Apart from those resource lookups,
 * each function is a standalone conversion, so no call order matters.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import java.text.DecimalFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.round
import kotlin.math.roundToInt
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider

/**
 * Multiplies before dividing so integer division truncates only once, e.g. percentOf(250, 30) =
 * 7500 / 100 = 75; the product must fit in an Int.
 */
fun percentOf(value: Int, percent: Int) = (value * percent) / 100

fun Long.epochMillisToUtcDateTime(): LocalDateTime = LocalDateTime.ofInstant(
    Instant.ofEpochMilli(this),
    ZoneOffset.UTC,
)

fun Long.epochSecondsToUtcDateTime(): LocalDateTime = LocalDateTime.ofInstant(
    Instant.ofEpochSecond(this),
    ZoneOffset.UTC,
)

fun Long.epochSecondsToUtcTime(): LocalTime = LocalTime.ofInstant(
    Instant.ofEpochSecond(this),
    ZoneOffset.UTC,
)

/**
 * Values below 1000 are shown as whole meters, others as kilometers with one decimal in the
 * default locale, e.g. 1534f gives "1.5" in the kilometer format; both branches then append a
 * space and the distanceSuffix text.
 */
fun Float.formatMetersWithUnit(context: Context): String = if (this < 1000) {
    context.getString(
        AppResources.StringIds.distanceMetersFormat,
        String.format("%.0f", this),
    ) + " " +
        context.getString(AppResources.StringIds.distanceSuffix)
} else {
    context.getString(
        AppResources.StringIds.distanceKilometersFormat,
        String.format("%.1f", this / 1000),
    ) + " " +
        context.getString(
            AppResources.StringIds.distanceSuffix,
        )
}

fun Long.millisToSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)

/**
 * Anything under 30 seconds gives 0; everything else rounds up to whole minutes, so 30_000 gives
 * ceil(0.5) = 1 and 90_001 gives 2.
 */
fun Int.millisToRoundedMinutes(): Int =
    if (this < 30_000) 0 else ceil(this / (1000 * 60.0)).toInt()

fun Long.millisToMinutes(): Long = TimeUnit.MILLISECONDS.toMinutes(this)

/**
 * Clamps into [min, max] before scaling, so with the defaults 1.27f gives 100 and 0.456f gives 46.
 */
fun Float.clampedPercent(
    min: Float = 0f,
    max: Float = 1f,
): Int = (coerceIn(min, max) * 100).roundToInt()

/**
 * Keeps at most two fractional digits and drops trailing zeros, e.g. 3.10 formats as "3.1".
 */
fun Number.formatDecimal(): String = DecimalFormat("##.##").format(this)

/**
 * Rounds to the nearest tenth, e.g. 2.46 gives 25 / 10.0 = 2.5.
 */
fun Double.roundToOneDecimal(): Double = (this * 10).roundToInt() / 10.0

/**
 * Integer division truncates, so 119 seconds gives "1".
 */
fun Int.secondsToMinutesText(): String = (this / 60).toString()

fun Double.formatRoundedKilometers(resourceProvider: ResourceProvider): String = resourceProvider.formatString(
    AppResources.StringIds.distanceKilometersFormat,
    round(this).toInt(),
)

/**
 * The receiver is in kilometers. With useKilometers, 0.05 gives the meter format with "50" and
 * 2.34 gives the kilometer format with "2.3". Without it, the meter format is always used, so 2.34
 * gives "2340".
 */
fun Double.formatKilometers(
    resourceProvider: ResourceProvider,
    useKilometers: Boolean = true,
): String {
    // Distances under 100 m are shown in meters even when kilometers are requested
    return resourceProvider.formatString(
        if (useKilometers && this >= 0.1) {
            AppResources.StringIds.distanceKilometersFormat
        } else {
            AppResources.StringIds.distanceMetersFormat
        },
        if (useKilometers) {
            if (this < 0.1) {
                (1000 * this).toInt().toString()
            } else {
                "%.1f".format(this)
            }
        } else {
            (this * 1000).toInt().toString()
        },
    )
}

fun Float.formatMetersForContext(context: Context, useKilometers: Boolean = true): String =
    this.formatDistance(AndroidResources(context), useKilometers)

/**
 * Here the receiver is in meters, and small values do not fall back to meters: 1234f gives "1.2"
 * in the kilometer format. In meter mode toInt truncates, so 12.9f gives "12".
 */
fun Float.formatDistance(
    resourceProvider: ResourceProvider,
    useKilometers: Boolean = true,
): String {
    val resourceId = if (useKilometers) {
        AppResources.StringIds.distanceKilometersFormat
    } else {
        AppResources.StringIds.distanceMetersFormat
    }
    val unitString = if (useKilometers) {
        "%.1f".format(this / 1000)
    } else {
        this.toInt().toString()
    }
    return resourceProvider.formatString(resourceId, unitString)
}

/**
 * Builds two texts for a duration in seconds. Minutes are truncated, so 59 seconds counts as zero.
 * At zero minutes, the first text joins the zero-minute prefix and suffix, and the second is the
 * bare prefix. Otherwise both texts start with durationPrefix: the first adds the minutesFormat
 * text, and the second adds the plural text, with minutes passed as both the quantity and the
 * format argument.
 */
fun Int.formatDurationPair(resourceProvider: ResourceProvider): Pair<String, String> {
    val minutes = secondsToMinutesText().toInt()
    val prefix = resourceProvider.getString(AppResources.StringIds.durationPrefix)

    val primary = if (minutes == 0) {
        "${resourceProvider.getString(AppResources.StringIds.zeroMinutesPrefix)} ${
            resourceProvider.getString(
                AppResources.StringIds.zeroMinutesSuffix,
            )
        }"
    } else {
        prefix +
            " " +
            resourceProvider.formatString(AppResources.StringIds.minutesFormat, minutes)
    }

    val secondary = if (minutes > 0) {
        "${resourceProvider.getString(AppResources.StringIds.durationPrefix)} ${
            resourceProvider.getPluralFormatted(AppResources.ColorIds.minutesCount, minutes, minutes)
        }"
    } else {
        prefix
    }

    return primary to secondary
}
