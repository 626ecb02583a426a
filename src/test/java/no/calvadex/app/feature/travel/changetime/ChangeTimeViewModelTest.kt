/*
 * Drives the change-time view model with a clock frozen at the test's now and a DeviceInfo that
 * reports itself enabled. The test follows one flow through the view model. It checks the state
 * built from a chosen time, switches the plan chip, and confirms through the event flow. Last, it
 * switches to the chip whose list is empty. The event collector is started before the confirm call
 * so that the single emission cannot be missed.
 */
package no.calvadex.app.feature.travel.changetime

import android.os.Looper
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.extensions.formatWeekdayMonthShortYear
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.travel.TripTimeMode
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChangeTimeViewModelTest {
    private val now = LocalDateTime.of(2026, 3, 2, 9, 0)

    /**
     * Every check answers true, and observeEnabled emits true once.
     */
    private object TwentyFourHours : DeviceInfo {
        override fun isAvailable() = true
        override fun isSupported() = true
        override fun observeEnabled() = flowOf(true)
        override suspend fun refresh() = Unit
    }

    /**
     * The frozen now is turned into epoch millis through the system default zone, so converting it
     * back locally gives the same wall time. Elapsed realtime stays at 0.
     */
    private val clock = object : Clock2 {
        private val millis = now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        override fun getElapsedRealtime() = 0L
        override fun getCurrentTimeMillis() = millis
        override fun getLocalTimeMillis() = millis
    }

    @Test
    fun aChangedTimeIsKeptAcrossPlansAndConfirmedWithTheChosenPlanWhileLeaveNowHidesThePickers() {
        val chosen = LocalDateTime.of(2026, 3, 4, 14, 5)
        // Built with a chosen time two days after now and LEAVE_AT. That mode selects chip 1, the
        // time reads 14:05, and the latest selectable time is now plus 365 days.
        val viewModel = ChangeTimeViewModel(clock, TwentyFourHours, chosen, TripTimeMode.LEAVE_AT)
        assertEquals(1, viewModel.state.value.selectedIndex)
        assertEquals("14:05", viewModel.state.value.timeText)
        assertEquals(now.plusDays(365), viewModel.state.value.maxSelectedTime)

        // After switching to chip 2, the list still shows the chosen date and 14:05, so the
        // changed time survives the change of plan.
        viewModel.onChipClicked(2, true)
        assertEquals(listOf(chosen.formatWeekdayMonthShortYear(), "14:05"), viewModel.state.value.listItems?.map { it.text })
        // With Unconfined, the coroutine runs right away until it suspends inside first(), so it
        // is already collecting when the confirm call emits.
        val confirmed = GlobalScope.async(Dispatchers.Unconfined) { viewModel.eventFlow.first() }
        viewModel.onConfirmChanges()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmed event carries the chosen time together with ARRIVE_BY, the mode that chip
        // 2 selected.
        assertEquals(ChangeTimeEvent.ChangeTimeConfirmed(chosen, TripTimeMode.ARRIVE_BY), runBlocking { confirmed.await() })

        // Chip 0 leaves the list empty, hiding the date and time pickers.
        viewModel.onChipClicked(0, true)
        assertEquals(emptyList<Any>(), viewModel.state.value.listItems)
    }
}
