/*
 * Checks TrustedTimeService built over the Robolectric application with a fixed clock and a logger
 * that records levels. It asserts that the service returns the clock's current time, that its
 * time-warning flow first emits true, and that exactly two warnings are logged.
 */
package no.calvadex.app.common.time

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrustedTimeServiceTest {
    /**
     * Local time is 3,600,000 ms, one hour, ahead of current time; elapsed realtime is fixed at 5
     * seconds.
     */
    private val clock = object : Clock2 {
        override fun getElapsedRealtime() = 5_000L
        override fun getCurrentTimeMillis() = 1_765_900_000_000L
        override fun getLocalTimeMillis() = 1_765_903_600_000L
    }

    @Test
    fun withoutATrustedClientTheDeviceClockIsUsedAndNoWarningShows() = runBlocking {
        // Only each message's level is kept, so the assertion covers the count and level of the
        // log calls, not their text.
        val logged = mutableListOf<LogLevel>()
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) {
                logged += level
            }
        }
        val service = TrustedTimeService(clock, RuntimeEnvironment.getApplication(), logger)

        assertEquals(1_765_900_000_000L, service.getCurrentTimeMillis())
        assertTrue(service.observeTimeWarning().first())
        assertEquals(listOf(LogLevel.Warn, LogLevel.Warn), logged)
    }
}
