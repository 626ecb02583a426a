/*
 * Checks how the activation view model clamps a chosen start time or keeps it as given. Each view
 * model gets a clock, a device info proxy that answers true, an analytics proxy that answers null
 * and a saved-state route with no limits. Each test calls onDateTimeSelected with a local time and
 * date and then reads selectedTime, selectedIndex and infoMessage from the state. The second test
 * changes the JVM default time zone and restores it in a finally block, because that setting
 * outlives the test.
 */
package no.calvadex.app.feature.tickettab.purchase.activation

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.time.LocalTime
import java.util.TimeZone
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketPurchaseActivationViewModelTest {
    // 1 January 2030, 10:00 UTC
    private object FixedClock : Clock2 {
        /**
         * All three readings give the same instant, so the view model's now and the toUtcDateTime
         * value below agree exactly.
         */
        override fun getElapsedRealtime() = 1_893_492_000_000L
        override fun getCurrentTimeMillis() = 1_893_492_000_000L
        override fun getLocalTimeMillis() = 1_893_492_000_000L
    }

    @Test
    fun aStartOutsideThePurchasesLimitsIsHeldAtTheNearestLimit() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val deviceInfo = DeviceInfo::class.java.cast(Proxy.newProxyInstance(DeviceInfo::class.java.classLoader, arrayOf(DeviceInfo::class.java)) { _, _, _ -> true })
        val analytics = no.calvadex.core.analytics.AnalyticsClient::class.java.let { type ->
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        }
        // no limits given: from now up to seven days ahead
        val route = SavedStateHandle(mapOf("startTime" to null, "isStartTimeNow" to true, "minimumStartTimeSec" to null, "lastStartTimeSec" to null))
        val viewModel = TicketPurchaseActivationViewModel(FixedClock, deviceInfo, route, resources, analytics)
        val now = FixedClock.toUtcDateTime()

        // Noon eight days ahead is past the seven-day limit, so the start is held at now plus
        // seven days, keeping now's time of day rather than noon, and is counted as a later start
        // with index 1.
        viewModel.onDateTimeSelected(LocalTime.NOON, now.toLocalDate().plusDays(8))
        assertEquals(now.plusDays(7), viewModel.state.value.selectedTime)
        assertEquals(1, viewModel.state.value.selectedIndex)
        assertEquals("Activation time after max start", viewModel.state.value.infoMessage)

        // Noon the day before lies before now, so the start is held at now itself and the index
        // drops to 0.
        viewModel.onDateTimeSelected(LocalTime.NOON, now.toLocalDate().minusDays(1))
        assertEquals(now, viewModel.state.value.selectedTime)
        assertEquals(0, viewModel.state.value.selectedIndex)
        assertEquals("Activation time before earliest start", viewModel.state.value.infoMessage)
    }

    @Test
    fun aStartWithinTheZoneOffsetAheadOfUtcStaysLater() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val deviceInfo = DeviceInfo::class.java.cast(Proxy.newProxyInstance(DeviceInfo::class.java.classLoader, arrayOf(DeviceInfo::class.java)) { _, _, _ -> true })
        val analytics = no.calvadex.core.analytics.AnalyticsClient::class.java.let { type ->
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        }
        // This test uses the real system clock, since only the time zone needs to be fixed.
        val clock = object : Clock2 {
            override fun getElapsedRealtime() = System.currentTimeMillis()
            override fun getCurrentTimeMillis() = System.currentTimeMillis()
            override fun getLocalTimeMillis() = System.currentTimeMillis()
        }
        // Saved before the change so the finally block can put the JVM back as it was.
        val deviceZone = TimeZone.getDefault()
        // a device nine hours ahead of UTC picks a start one hour from now
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            val route = SavedStateHandle(mapOf("startTime" to null, "isStartTimeNow" to true, "minimumStartTimeSec" to null, "lastStartTimeSec" to null))
            // Built after the zone change, so anything it reads from the default zone while it is
            // constructed sees Tokyo.
            val viewModel = TicketPurchaseActivationViewModel(clock, deviceInfo, route, resources, analytics)
            val start = clock.toUtcDateTime().plusHours(1)

            // The time and date come from a UTC date-time. The assertion holds only if the view
            // model does not shift them by the device's offset: read as Tokyo time, the same wall
            // clock would lie eight hours in the past and be clamped to now.
            viewModel.onDateTimeSelected(start.toLocalTime(), start.toLocalDate())
            assertEquals(start, viewModel.state.value.selectedTime)
            // Index 1 marks a start later than now, as in the first test.
            assertEquals(1, viewModel.state.value.selectedIndex)
        } finally {
            // Runs even when an assertion fails, so later tests never inherit Tokyo as the default
            // zone.
            TimeZone.setDefault(deviceZone)
        }
    }
}
