/*
 * Schedules AlarmManager alarms, using an exact alarm only when asked for and allowed, and an
 * inexact one otherwise.
 */
package no.calvadex.app.common.extensions

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import java.time.LocalDateTime

fun AlarmManager.setAlarm(
    type: Int,
    triggerAtMillis: Long,
    pendingIntent: PendingIntent,
    withSetExact: Boolean = false,
) {
    // All three conditions must hold for setExact. On API levels below S, or without exact-alarm
    // permission, a request for an exact alarm quietly becomes an inexact set that the system may
    // delay.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && canScheduleExactAlarms() && withSetExact) {
        setExact(
            type,
            triggerAtMillis,
            pendingIntent,
        )
    } else {
        set(
            type,
            triggerAtMillis,
            pendingIntent,
        )
    }
}

/**
 * Turns the date-time into epoch milliseconds and hands the work to the millisecond overload.
 */
fun AlarmManager.setAlarm(
    type: Int,
    dateTime: LocalDateTime,
    pendingIntent: PendingIntent,
    withSetExact: Boolean = false,
) = setAlarm(
    type,
    dateTime.toZonedDateTime().toEpochMillis(),
    pendingIntent,
    withSetExact,
)
