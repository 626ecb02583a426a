/*
 * Implements Clock2 with the device's clocks: time since boot, wall-clock epoch milliseconds, and
 * local wall time converted through toEpochMillisUtc.
 */
package no.calvadex.app.common.android

import android.os.SystemClock
import java.time.LocalDateTime
import no.calvadex.app.common.extensions.toEpochMillisUtc
import no.calvadex.app.common.time.Clock2

internal class DeviceClock : Clock2 {
    /**
     * Counts from boot, including deep sleep, and is unaffected by changes to the user's clock, so
     * it suits measuring intervals.
     */
    override fun getElapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * LocalDateTime.now() reads wall time in the system default zone, so unlike
     * getCurrentTimeMillis this value depends on the device's time zone.
     */
    override fun getLocalTimeMillis(): Long = LocalDateTime.now().toEpochMillisUtc()
}
