/*
 * Tests how TicketActivationDateViewModel reacts to picked dates. The view model starts on Later,
 * with an earliest start two days from now and a latest start four days from now. It then receives
 * picks beyond the latest start, in the past and before the earliest start. Each pick is checked
 * against the error text in the state and, where the pick changes them, the selection mode or the
 * held date-time. Strings resolve through AndroidResources with an empty string map, and the clock
 * reads the system's current time.
 */
package no.calvadex.app.feature.ticket.activation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketActivationDateTest {
    @Test
    fun aPickedStartIsKeptWithinTheTicketsStartLimits() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val strings = object : BffStringRepository {
            override suspend fun updateStrings(strings: BFFStrings) = Unit
            override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
            override fun getVersion() = 0
        }
        val deviceInfo = object : DeviceInfo {
            override fun isAvailable() = true
            override fun isSupported() = true
            override fun observeEnabled() = flowOf(true)
            override suspend fun refresh() = Unit
        }
        // Wall-clock readings come from System.currentTimeMillis, while elapsed realtime stays
        // fixed at 0.
        val clock = object : Clock2 {
            override fun getElapsedRealtime() = 0L
            override fun getCurrentTimeMillis() = System.currentTimeMillis()
            override fun getLocalTimeMillis() = System.currentTimeMillis()
            override val epochSeconds get() = System.currentTimeMillis() / 1000
        }
        // now comes from the same clock the view model is given, in the default zone, so the
        // limits below line up with the view model's own "today".
        val now = clock.toLocalDateTime(ZoneId.systemDefault())
        // Earliest start, two days out; the initial selection is set to it too.
        val min = now.plusDays(2)
        val viewModel = TicketActivationDateViewModel(
            TicketActivationDateSelection(ActivationTiming.Later, min), min, now.plusDays(4),
            AndroidResources(context, BffStringResources(lazyOf(strings), context)), deviceInfo, clock,
        )

        // Today plus 10 days lies beyond the latest start of now plus 4 days.
        viewModel.onEvent(TicketActivationDateEvent.DatePicked(now.toLocalDate().plusDays(10)))
        // The error is compared as an exact string.
        assertEquals("Error after max", viewModel.state.value.error)

        // a day in the past starts the ticket now
        viewModel.onEvent(TicketActivationDateEvent.DatePicked(now.toLocalDate().minusDays(1)))
        assertEquals(ActivationTiming.Now, viewModel.state.value.ticketActivationDateSelectionMode)
        // Along with the switch to Now, the state carries the past-date error.
        assertEquals("Past date message", viewModel.state.value.error)

        // before the earliest start: held at it, with the reason
        viewModel.onEvent(TicketActivationDateEvent.DatePicked(now.toLocalDate().plusDays(1)))
        // Today plus 1 day is before min (now plus 2 days), so the held time becomes min itself
        // rather than the picked day.
        assertEquals(min, viewModel.state.value.dateTime)
        // Only the start of the error is checked, leaving the date it names free in format.
        assertTrue(viewModel.state.value.error!!.startsWith("Setting cannot start before"))
    }
}
