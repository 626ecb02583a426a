/*
 * Checks that the AppLogger bound by the Datadog Koin module writes a warning to logcat when the
 * Datadog SDK has not been initialised. Koin starts with that module plus a DeviceInfo that
 * reports available, supported and enabled, and tearDown stops Koin after each test.
 */
package monitoring.datadog

import android.util.Log
import app.datadog.getModule
import kotlinx.coroutines.flow.flowOf
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DatadogLoggerTest {
    private val deviceInfo = object : DeviceInfo {
        override fun isAvailable() = true
        override fun isSupported() = true
        override fun observeEnabled() = flowOf(true)
        override suspend fun refresh() = Unit
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun withoutAnInitialisedSdkTheLoggerFromTheModuleWritesToLogcat() {
        val koin = startKoin { modules(getModule(), module { single<DeviceInfo> { deviceInfo } }) }.koin

        koin.get<AppLogger>().log("Ticket not found", LogLevel.Error, attributes = mapOf("ticketId" to "1"))

        // ShadowLog holds what was written under this tag. An Error-level log comes out as a
        // single WARN entry whose message has a prefix added, and the attributes do not appear in
        // it.
        val entry = ShadowLog.getLogsForTag("DatadogLogger").single()
        assertEquals(Log.WARN, entry.type)
        assertEquals("Attempted to log to datadog before initialise: Ticket not found", entry.msg)
    }
}
