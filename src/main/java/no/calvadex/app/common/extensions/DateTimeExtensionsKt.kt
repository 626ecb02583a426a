/*
 * Turns java.time values into display strings and epoch or offset values for the app. The relative
 * "time until" formatters each measure a Duration from the current system-clock LocalDateTime to a
 * target and return null when that target is in the past. They then name the largest whole unit
 * that is at least 1 (days, hours, minutes) using ResourceProvider plural and string resources,
 * and fall back to a less-than-one-minute string. Variants that take a Context only wrap it in
 * AndroidResources and delegate. Every call reads "now" itself, so output depends on the moment of
 * the call.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import no.calvadex.lib.util.extension.capitalize

fun formatSecondsAhead(seconds: Int, resourceProvider: ResourceProvider, capital: Boolean = false): String? {
    val now = LocalDateTime.now()
    val date = LocalDateTime.from(now)
    // Both ends come from the same instant, so the Duration always equals the given seconds
    // regardless of the clock; the when below then picks the largest whole unit.
    val duration = Duration.between(date, date.plusSeconds(seconds.toLong()))

    return when {
        duration.isNegative -> null
        // Days are truncated and the remaining hours are dropped, e.g. 90000 seconds (25 h) gives
        // "1" plus the day plural.
        duration.toDays() >= 1 -> duration.toDays().toInt().run {
            this.toString() + " " + resourceProvider.getPluralFormatted(AppResources.ColorIds.days, this, this)
        }

        // Only reached under one day, so hours is 1..23 and minutes is the 0..59 remainder; e.g.
        // 5400 seconds gives hours 1 and minutes 30.
        duration.toHours() >= 1 -> duration.toHours().toInt().let { hours ->
            val minutes = (duration.toMinutes() % 60).toInt()
            val hoursString =
                hours.toString() + " " + resourceProvider.getPluralFormatted(AppResources.ColorIds.hours, hours, hours)

            // The minutes tail is added only when capital is true and the remainder is nonzero;
            // otherwise the exact hour count stands alone.
            if (minutes > 0 && capital) {
                hoursString +
                        " " +
                        resourceProvider.getString(AppResources.StringIds.andConnector) +
                        " " +
                        minutes.toString() +
                        " " +
                        resourceProvider.getString(AppResources.StringIds.minutesShort)
            } else {
                hoursString
            }
        }

        // Covers 1..59 whole minutes, and leftover seconds are discarded.
        duration.toMinutes() >= 1 -> duration.toMinutes().toInt().run {
            this.toString() + " " + resourceProvider.getPluralFormatted(AppResources.ColorIds.minutes, this, this)
        }

        else -> resourceProvider.getString(AppResources.StringIds.lessThanOneMinute)
    }
}

/**
 * Goes through the Instant, so the zone's offset is applied before taking epoch milliseconds.
 */
fun ZonedDateTime.toEpochMillis(): Long {
    return this.toInstant().toEpochMilli()
}

/**
 * ofPattern without a locale formats month and weekday names in the JVM default locale, and a new
 * formatter is built on every call.
 */
fun LocalDateTime.formatWithPattern(pattern: String): String {
    return this.format(DateTimeFormatter.ofPattern(pattern))
}

fun LocalTime.formatTimeWithPattern(pattern: String): String {
    return this.format(DateTimeFormatter.ofPattern(pattern))
}

/**
 * Every period in the result is stripped, including any in the locale's am/pm marker.
 */
fun LocalDateTime.formatShortTime(use24Format: Boolean = true): String {
    return this.formatWithPattern(
        if (use24Format) "HH:mm" else "hh:mm a",
    ).replace(".", "")
}

fun LocalDateTime.atSystemOffset(): OffsetDateTime {
    // Looks up the offset that the system default zone's rules give for this local time, which
    // yields a single offset even for skipped or repeated local times.
    return this.atOffset(Clock.systemDefaultZone().zone.rules.getOffset(this))
}

/**
 * 20:13:10 21.12.23
 */
fun LocalDateTime.formatDateTimeFull(): String {
    // Uses a two-digit year.
    return this.formatWithPattern("HH:mm:ss dd.MM.yy")
}

/**
 * Example: 13:10, 21 Dec
 */
fun LocalDateTime.formatTimeAndDay(use24Format: Boolean = true): String {
    return this.formatWithPattern(
        if (use24Format) {
            "HH:mm, dd MMM"
        } else {
            "hh:mm a, dd MMM"
        },
    )
}

/**
 * Example: 21 Dec 13:10
 */
fun LocalDateTime.formatDateWithOptionalYear(use24Format: Boolean): String {
    // The year is added only when it differs from the current year, and that variant also puts a
    // period after the day, e.g. "21. Dec 2022 13:10".
    return this.formatWithPattern(
        if (LocalDateTime.now().year != this.year) {
            "dd. MMM yyyy"
        } else {
            "dd MMM"
        } + " " +
            if (use24Format) {
                "HH:mm"
            } else {
                "hh:mm a"
            },
    )
}

/**
 * Example: 21. Dec. 13:10
 */
fun LocalDateTime.formatRelativeDateTime(use24Format: Boolean): String {
    val now = LocalDateTime.now()
    // Compares calendar dates in the system zone, so any time on the current date takes the
    // time-only branch.
    val today = now.toLocalDate() == this.toLocalDate()
    val hourFormat = if (use24Format) {
        "HH:mm"
    } else {
        "hh:mm a"
    }
    return if (today) {
        this.format(DateTimeFormatter.ofPattern(hourFormat))
    } else {
        // In 24-hour mode the date comes first; in 12-hour mode the time comes first. A year from
        // another year is appended at the very end, e.g. "21. Dec. 13:10 2022".
        this.format(
            DateTimeFormatter.ofPattern(
                (
                    if (use24Format) {
                        "dd. MMM. $hourFormat"
                    } else {
                        "$hourFormat, dd. MMM"
                    }
                    ) + (if (now.year != this.year) " yyyy" else ""),
            ),
        )
    }
}

/**
 * Example: 21. December 2023 13:10
 */
fun LocalDateTime.formatLongDateTime(use24Format: Boolean): String {
    // Always includes the four-digit year and the full month name.
    return this.formatWithPattern(
        "dd. MMMM yyyy " +
            if (use24Format) {
                "HH:mm"
            } else {
                "hh:mm a"
            },
    )
}

/**
 * Format: 07
 */
fun LocalTime.formatHour(use24Format: Boolean = true): String {
    // In 12-hour mode the am/pm marker follows the hour, e.g. "07 PM".
    return this.formatTimeWithPattern(if (use24Format) "HH" else "hh a")
}

/**
 * Format: 07:15
 */
fun LocalTime.formatClockTime(use24Format: Boolean = true, useAmPm: Boolean = true): String {
    // useAmPm matters only when use24Format is false.
    return this.formatTimeWithPattern(
        if (use24Format) "HH:mm" else if (useAmPm) "hh:mm a" else "hh:mm",
    )
}

/**
 * If time is midnight, translate to current app language
 * @see formatClockTime
 */
fun LocalTime.formatTimeOrMidnight(use24Format: Boolean = true, context: Context): String {
    // Equality means exactly 00:00:00.0, so 00:00:01 is formatted as a normal clock time. The text
    // comes straight from the Context rather than a ResourceProvider.
    return if (this == LocalTime.MIDNIGHT) {
        context.getString(AppResources.StringIds.midnight)
    } else {
        this.formatClockTime(use24Format)
    }
}

fun LocalDateTime.formatTimeUntilWithContext(
    context: Context,
    isShortText: Boolean = true,
    addRemainingMinutes: Boolean = false,
    addRemainingSeconds: Boolean = true,
): String? {
    return this.formatTimeUntil(
        resourceProvider = AndroidResources(context),
        isShortText = isShortText,
        addRemainingMinutes = addRemainingMinutes,
        addRemainingSeconds = addRemainingSeconds,
    )
}

/**
 * Branches by the largest whole unit. The days branch appends remaining hours only when
 * addRemainingMinutes is set. The hours branch always appends minutes, even 0. The minutes branch
 * appends seconds when addRemainingSeconds is set and they are nonzero. The durationSuffix text is
 * appended to every non-null result when isShortText is true.
 */
fun LocalDateTime.formatTimeUntil(
    resourceProvider: ResourceProvider,
    isShortText: Boolean = true,
    addRemainingMinutes: Boolean = false,
    addRemainingSeconds: Boolean = true,
): String? {
    val nowDateTime = LocalDateTime.from(LocalDateTime.now())
    val difference = Duration.between(nowDateTime, this)

    // Past targets return null here, before any resources are read.
    if (difference.isNegative) {
        return null
    }

    // hourString holds the andConnector text, used as the joiner in every branch, and minuteString
    // holds the durationSuffix text added at the end.
    val hourString = resourceProvider.getString(AppResources.StringIds.andConnector)
    val minuteString = resourceProvider.getString(AppResources.StringIds.durationSuffix)

    return when {
        difference.isNegative -> null
        difference.toDays() >= 1 -> difference.toDays().toInt().let { days ->
            val daysString = resourceProvider.getPluralFormatted(AppResources.ColorIds.days, days, days)
            // The hour remainder within the day is 0..23; e.g. 1 day 5 h gives days 1 and hours 5.
            val hours = (difference.toHours() % 24).toInt()

            if (hours > 0 && addRemainingMinutes) {
                days.toString() +
                    " " +
                    daysString +
                    " " +
                    hourString +
                    " " +
                    hours.toString() +
                    " " +
                    resourceProvider.getPluralFormatted(AppResources.ColorIds.hours, hours, hours)
            } else {
                days.toString() + " " + daysString
            }
        }

        // Under one day. The minute remainder is always included, e.g. exactly 2 h renders as 2,
        // the hour plural, the connector, then "0" and minutesShort.
        difference.toHours() >= 1 -> difference.toHours().toInt().let { hours ->
            hours.toString() +
                " " +
                resourceProvider.getPluralString(AppResources.ColorIds.hours, hours) +
                " " +
                hourString +
                " " +
                (difference.toMinutes() % 60).toInt().toString() +
                " " +
                resourceProvider.getString(AppResources.StringIds.minutesShort)
        }

        difference.toMinutes() >= 1 -> difference.toMinutes().toInt().let { minutes ->
            val minutesString = resourceProvider.getString(AppResources.StringIds.minutesShort)
            // Duration.seconds is the total in seconds, so the modulo gives 0..59; 125 s yields
            // minutes 2 and seconds 5.
            val seconds = (difference.seconds % 60).toInt()
            val secondsString = resourceProvider.getString(AppResources.StringIds.secondsShort)

            if (seconds > 0 && addRemainingSeconds) {
                minutes.toString() +
                    " " +
                    minutesString +
                    " " +
                    hourString +
                    " " +
                    seconds.toString() +
                    " " +
                    secondsString
            } else {
                minutes.toString() + " " + minutesString
            }
        }

        else -> resourceProvider.getString(AppResources.StringIds.lessThanOneMinute)
    }.let {
        // Applied after the when, so the suffix is added to every branch, including
        // less-than-one-minute.
        if (isShortText) {
            "$it $minuteString"
        } else {
            it
        }
    }
}

fun LocalDateTime.formatTimeUntilWithDefaults(context: Context): String? {
    // Uses every default: suffix appended, no remaining hours, seconds included.
    return this.formatTimeUntil(AndroidResources(context))
}

/**
 * less than 3 hours -> 2 hours 9 min
 * if longer -> 3 hours
 */
fun LocalDateTime.formatApproximateTimeUntil(resourceProvider: ResourceProvider): String? {
    // Rounds instead of truncating above 3 hours and appends the durationSuffix text to every
    // result. Spans under 3 hours keep exact hours and minutes.
    val nowDateTime = LocalDateTime.from(LocalDateTime.now())
    val difference = Duration.between(nowDateTime, this)
    val minuteString = resourceProvider.getString(AppResources.StringIds.durationSuffix)
    return when {
        difference.isNegative -> null

        difference.toDays() >= 1 -> difference.toDays().toInt().let { days ->
            var dayAdjustment = 0
            // A remainder of 12 hours or more rounds the day count up, so 1 day 12 h gives 2. The
            // daysWithCount resource supplies the number itself; no numeric prefix is added.
            if ((difference.toHours() % 24) > 11) {
                dayAdjustment = 1
            }
            ((days + dayAdjustment)).let { nextDays ->
                resourceProvider.getPluralFormatted(AppResources.ColorIds.daysWithCount, nextDays, nextDays) + " " + minuteString
            }
        }

        difference.toHours() >= 3 -> difference.toHours().toInt().let { hours ->
            var hourAdjustment = 0
            // A remainder of 30 minutes or more rounds up, e.g. 3 h 30 m gives 4 and 23 h 45 m
            // gives 24 hours, since days only begin at a full 24 h.
            if ((difference.toMinutes() % 60) > 29) {
                hourAdjustment = 1
            }
            // round hours to nearest

            return (hours + hourAdjustment).let {
                it.toString() + " " + resourceProvider.getPluralString(AppResources.ColorIds.hours, it) + " " + minuteString
            }
        }

        // Covers 1..2 hours. The minutes appear only when the remainder is nonzero, e.g. 2 h 9 m,
        // matching the doc example.
        difference.toHours() >= 1 -> {
            val minutes = (difference.toMinutes() % 60).toInt()
            val hours = difference.toHours().toInt()
            val hourString = hours.toString() +
                " " +
                resourceProvider.getPluralFormatted(AppResources.ColorIds.hours, hours, hours)
            if (minutes > 0) {
                hourString +
                    " " +
                    resourceProvider.getString(AppResources.StringIds.andConnector) +
                    " " +
                    minutes.toString() +
                    " " +
                    resourceProvider.getString(AppResources.StringIds.minutesShort) +
                    " " +
                    minuteString
            } else {
                hourString + " " + minuteString
            }
        }

        difference.toMinutes() >= 1 -> {
            // Total minutes 1..59, with the plural picked through getPluralString.
            val minutes = difference.toMinutes().toInt()
            minutes.toString() +
                " " +
                resourceProvider.getPluralString(AppResources.ColorIds.minutes, minutes) +
                " " +
                minuteString
        }

        else -> resourceProvider.getString(AppResources.StringIds.lessThanOneMinute) + " " + minuteString
    }
}

/**
 * ChronoUnit truncates toward zero and is negative when compare is earlier; the Long is narrowed
 * to Int.
 */
fun LocalDateTime.minutesBetween(compare: LocalDateTime): Int = ChronoUnit.MINUTES.between(this, compare).toInt()

fun LocalDateTime.formatTodayOrDateTime(use24Format: Boolean): String {
    // Both helpers are called with the same use24Format, so today shows only the time and other
    // days add "dd MMM".
    return if (this.isToday()) {
        this.formatShortTime(use24Format)
    } else {
        this.formatTimeAndDay(use24Format)
    }
}

fun LocalDateTime.formatDurationMinutesSeconds(to: LocalDateTime): String {
    // Both ends are read as UTC, so the difference is plain wall-clock seconds. Minutes are not
    // capped at 60, e.g. 3725 s gives "62:05".
    val minuteSeconds = to.toEpochSecondUtc() - this.toEpochSecondUtc()
    return (minuteSeconds / 60).run {
        // Values under 10 are zero-padded to two digits.
        if (this < 10) "0$this" else "$this"
    } + ":" +
        (minuteSeconds % 60).run {
            if (this < 10) "0$this" else "$this"
        }
}

fun LocalDateTime.formatRelativeTimeWithContext(context: Context, useShortText: Boolean = false): String? {
    return this.formatRelativeTimeShort(
        AndroidResources(context),
        useShortText = useShortText,
    )
}

/**
 * Treats the receiver as epoch seconds, builds the UTC wall-clock fields, then labels them with
 * the clock's current offset without shifting them. For example, 0 with offset +01:00 gives 00:00
 * local at +01:00.
 */
fun Long.toOffsetDateTime(clock: Clock = Clock.systemDefaultZone()): OffsetDateTime {
    return OffsetDateTime.of(
        LocalDateTime.ofEpochSecond(this, 0, ZoneOffset.UTC),
        clock.clockOffset(),
    )
}

/**
 * Same unit selection as formatSecondsAhead, but measured to this date-time. Minutes after the
 * hours are shown only when useShortText is true and the remainder is nonzero.
 */
fun LocalDateTime.formatRelativeTimeShort(resourceProvider: ResourceProvider, useShortText: Boolean = false): String? {
    val nowDateTime = LocalDateTime.from(LocalDateTime.now())
    val time = Duration.between(nowDateTime, this)

    return when {
        time.isNegative -> null

        time.toDays() >= 1 -> time.toDays().toInt().run {
            this.toString() + " " + resourceProvider.getPluralFormatted(AppResources.ColorIds.days, this, this)
        }

        time.toHours() >= 1 -> time.toHours().toInt().let { hours ->
            val hourText = resourceProvider.getPluralFormatted(AppResources.ColorIds.hours, hours, hours)
            val minutesRemaining = (time.toMinutes() % 60).toInt()
            val hourMinText = hours.toString() + " " + hourText

            if (minutesRemaining > 0 && useShortText) {
                hourMinText +
                    " " +
                    resourceProvider.getString(AppResources.StringIds.andConnector) +
                    " " +
                    minutesRemaining.toString() +
                    " " +
                    resourceProvider.getString(AppResources.StringIds.minutesShort)
            } else {
                hourMinText
            }
        }

        time.toMinutes() >= 1 -> time.toMinutes().toInt().run {
            this.toString() + " " + resourceProvider.getPluralFormatted(AppResources.ColorIds.minutes, this, this)
        }

        else -> resourceProvider.getString(AppResources.StringIds.lessThanOneMinute)
    }
}

fun Clock.clockOffset(): ZoneOffset {
    // Uses the clock's own instant, so a fixed Clock gives a repeatable offset.
    return this.zone.rules.getOffset(this.instant())
}

fun LocalDateTime.isBetween(before: LocalDateTime, after: LocalDateTime): Boolean {
    // Both bounds are exclusive: a value equal to before or after returns false.
    return this.isAfter(before) && this.isBefore(after)
}

fun LocalDate.formatDateRelativeWithContext(context: Context): String {
    return this.formatDateRelativeToToday(AndroidResources(context))
}

fun LocalDate.isNationalDay(): Boolean {
    // True for one fixed day and month in every year, whatever the year.
    return this.dayOfMonth == 17 && this.monthValue == 5
}

fun LocalDate.formatDateRelativeToToday(resourceProvider: ResourceProvider): String {
    val now = LocalDate.now()
    // Order matters. Tomorrow is checked first, then 2..6 days ahead gives the weekday name, then
    // up to 29 days ahead gives weekday and date. Today, past dates and dates 30 or more days
    // ahead fall to the numeric form; e.g. now plus 7 days misses the second branch and lands in
    // the third.
    return when {
        this == now.plusDays(1) -> {
            // Lowercased with the default locale.
            resourceProvider.getString(AppResources.StringIds.tomorrow).lowercase(Locale.getDefault())
        }

        this.isAfter(now) && this.isBefore(now.plusDays(7)) -> {
            this.format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault()))
        }

        this.isAfter(now) && this.isBefore(now.plusDays(30)) -> {
            this.format(DateTimeFormatter.ofPattern("EEEE dd. MMM", Locale.getDefault()))
        }

        else -> {
            this.format(DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.getDefault()))
        }
    }
}

/**
 * Compares with the current date in the system default zone.
 */
fun LocalDateTime.isToday(): Boolean = this.toLocalDate().isEqual(LocalDate.now())

/**
 * If tomorrow return "Tomorrow, 1. January", otherwise "Wednesday, 1. January"
 */
fun LocalDate.formatDateWithTomorrow(resourceProvider: ResourceProvider): String {
    // The tomorrow text is used as the resource gives it, not lowercased as in
    // formatDateRelativeToToday; other dates show the weekday name.
    return if (this == LocalDate.now().plusDays(1)) {
        val date = DateTimeFormatter.ofPattern("d. MMMM", Locale.getDefault())
        resourceProvider.getString(AppResources.StringIds.tomorrow) +
            ", " +
            this.format(date)
    } else {
        this.format(DateTimeFormatter.ofPattern("EEEE, d. MMMM", Locale.getDefault()))
    }
}

/**
 * Get minutes from now until the receiver dateTime, positive = future
 */
fun LocalDateTime.minutesFromNow(): Int = Duration.between(LocalDateTime.from(LocalDateTime.now()), this).toMinutes().toInt()

fun LocalDateTime.toEpochSecondUtc(): Long {
    // Reads the local fields as if they were UTC, consistent with toEpochMillisUtc and
    // formatDurationMinutesSeconds.
    return this.toEpochSecond(ZoneOffset.UTC)
}

fun LocalDateTime?.orNow(): LocalDateTime {
    // A null receiver yields the current time at the moment of the call.
    return this ?: LocalDateTime.now()
}

fun LocalDateTime.toEpochMillisUtc(): Long {
    return this.toInstant(ZoneOffset.UTC).toEpochMilli()
}

/**
 * Drops seconds and nanoseconds while keeping the date.
 */
fun LocalDateTime.truncateToMinute(): LocalDateTime = LocalDateTime.of(this.toLocalDate(), LocalTime.of(this.hour, this.minute))

/**
 * Attaches the system default zone to the same local fields.
 */
fun LocalDateTime.toZonedDateTime(): ZonedDateTime = ZonedDateTime.of(this, ZoneId.systemDefault())

fun LocalDateTime.formatDayAndTime(resourceProvider: ResourceProvider): String {
    // The time part always uses the 24-hour default of formatShortTime.
    return resourceProvider.formatString(
        AppResources.StringIds.dateAtTimeFormat,
        this.formatWithPattern("dd.MM"),
        this.formatShortTime(),
    )
}

/**
 * Example: 12.01 at 13:10 (with the year: 12.01.2023)
 */
fun LocalDateTime.formatDateTimeForPickup(resourceProvider: ResourceProvider, withYear: Boolean, withTime: Boolean): String {
    // withYear adds a four-digit year; when withTime is set the time is always 24-hour.
    val date = this.formatWithPattern(if (withYear) "dd.MM.yyyy" else "dd.MM")
    return if (withTime) resourceProvider.formatString(AppResources.StringIds.dateAtTimeFormat, date, this.formatShortTime()) else date
}

/**
 * Replace date and time with local date time
 */
fun LocalDateTime.withDateAndTime(date: LocalDate? = null, timeOfDay: LocalTime? = null): LocalDateTime = LocalDateTime.of(date ?: this.toLocalDate(), timeOfDay ?: this.toLocalTime())

/**
 * Joins "dd.MM.yy", the atWord resource and the short time with single spaces.
 */
fun LocalDateTime.formatDateAndTimeWithWord(resourceProvider: ResourceProvider, use24Format: Boolean = true): String =
    this.formatWithPattern("dd.MM.yy") + " " + resourceProvider.getString(AppResources.StringIds.atWord) + " " + this.formatShortTime(use24Format)

/**
 * Example: 12 Jan
 */
fun LocalDateTime.formatDayMonth(): String = this.formatWithPattern("dd MMM")

/**
 * Example: 12.01.23 at 13:10
 */
fun LocalDateTime.formatDateTimeAtLiteral(use24Format: Boolean = true, atString: String): String =
    if (use24Format) this.formatWithPattern("dd.MM.yy '$atString' HH:mm") else this.formatWithPattern("dd.MM.yy '$atString' hh:mm a")

/**
 * Example: May 17 2022 at 22:55
 */
fun LocalDateTime.formatMonthDateTimeAtLiteral(use24Format: Boolean = true, atString: String): String =
    if (use24Format) this.formatWithPattern("MMM dd yyyy '$atString' HH:mm") else this.formatWithPattern("MMM dd yyyy '$atString' hh:mm a")

/**
 * Example: 12.09.2023
 */
fun LocalDateTime.formatDateNumeric(): String = this.formatWithPattern("dd.MM.yyyy")

/**
 * capitalize runs on the whole formatted string, so it acts on whatever text the dateAtTimeFormat
 * resource places first.
 */
fun LocalDateTime.formatWeekdayDayMonth(resourceProvider: ResourceProvider): String = resourceProvider.formatString(
    AppResources.StringIds.dateAtTimeFormat,
    this.formatWithPattern("EEEE dd.MM"),
    this.formatShortTime(),
).capitalize()

/**
 * Example: 12. September 2023
 */
fun LocalDateTime.formatDateLongYear(): String = this.formatWithPattern("dd. MMMM yyyy")

/**
 * Example: Tuesday 26 September
 */
fun LocalDateTime.formatWeekdayAndDate(): String = this.format(DateTimeFormatter.ofPattern("EEEE dd MMMM", Locale.getDefault()))

/**
 * Example: Tuesday, September 26 2023
 */
fun LocalDateTime.formatWeekdayMonthDateYear(): String =
    this.format(DateTimeFormatter.ofPattern("EEEE, MMMM dd yyyy", Locale.getDefault()))

/**
 * Example: Tuesday, Sept 26 2023
 */
fun LocalDateTime.formatWeekdayMonthShortYear(): String =
    this.format(DateTimeFormatter.ofPattern("EEEE, MMM dd yyyy", Locale.getDefault()))

/**
 * Example: 12.09.23 16:12:13
 */
fun LocalDateTime.formatDateTimeWithSeconds(): String = this.formatWithPattern("dd.MM.yy HH:mm:ss")
