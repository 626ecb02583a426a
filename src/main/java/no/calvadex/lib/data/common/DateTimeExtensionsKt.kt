/*
 * Time helpers on LocalDateTime: one counts the minutes that have passed until now, and one reads
 * a local time in the device's default zone as a UTC OffsetDateTime.
 */
package no.calvadex.lib.data.common

import android.annotation.SuppressLint
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.time.Duration.Companion.seconds

/**
 * Minutes passed since this time, rounded up to a whole minute.
 * Differences shorter than 30 seconds give 0.
 */
fun LocalDateTime.secondsAgoRoundedUp(): Long {
    val now = LocalDateTime.now()
    val difference = (now.toEpochSecond(ZoneOffset.UTC) - this.toEpochSecond(ZoneOffset.UTC)).seconds

    return if (difference.inWholeSeconds < 30) {
        0
    } else {
        // Partial minutes round up: 90 seconds gives 1 whole minute plus 1, so 2, while 120
        // seconds gives exactly 2.
        if (difference.inWholeSeconds % 60 != 0L) {
            difference.inWholeMinutes + 1
        } else {
            difference.inWholeMinutes
        }
    }
}

@SuppressLint("NewApi")
fun LocalDateTime.toUtcOffsetDateTime(): OffsetDateTime {
    // The instant stays the same and only the offset changes, so 12:00 in a +02:00 zone becomes
    // 10:00Z.
    return this.atZone(ZoneId.systemDefault())
        .withZoneSameInstant(ZoneOffset.UTC)
        .toOffsetDateTime()
}
