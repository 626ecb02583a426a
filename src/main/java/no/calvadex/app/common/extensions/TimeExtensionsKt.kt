package no.calvadex.app.common.extensions

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import no.calvadex.app.common.time.Clock2

/**
 * Converts the epoch seconds to a device local date&time, then returns the local [DayOfWeek].
 */
fun Clock2.toDayOfWeek(): DayOfWeek {
    // Uses the offset in force at epochSeconds, so a time across a DST change
    // gets that day's offset.
    val offset = ZoneId.systemDefault().rules.getOffset(Instant.ofEpochSecond(epochSeconds))
    return LocalDateTime.ofEpochSecond(epochSeconds, 0, offset).dayOfWeek
}

/**
 * Converts the epoch seconds to a [LocalDateTime]
 */
fun Clock2.toUtcDateTime(): LocalDateTime = epochSeconds.epochSecondsToUtcDateTime()

fun Clock2.toLocalDate(zoneId: ZoneId? = null) =
    Instant
        .ofEpochSecond(epochSeconds)
        .atZone(zoneId ?: ZoneId.systemDefault())
        .toLocalDate()

/**
 * Defaults to UTC, unlike toLocalDate, which defaults to the system zone.
 */
fun Clock2.toLocalDateTime(zoneId: ZoneId? = null) =
    Instant
        .ofEpochSecond(epochSeconds)
        .atZone(zoneId ?: ZoneOffset.UTC)
        .toLocalDateTime()
