/*
 * Checks that a ticket held under a pickup code on an AppBackendStandIn backend ends up among the
 * user's tickets after PickupViewModel picks it up. The test builds the view model by hand from a
 * TicketRepository, file caches and Android string resources, and takes only the analytics client
 * from a private Koin application. It enters the code, starts the pickup and then polls the view
 * model's state while draining the main looper until the progress settles. The Koin application
 * and the backend are closed after each test.
 */
package no.calvadex.app.feature.profile.pickup

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.buttons.LoadingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.TicketGraphQlService

@RunWith(RobolectricTestRunner::class)
class PickupViewModelTest {
    private val backend = AppBackendStandIn(0).start()
    private val koin = koinApplication { modules(analyticsModule, app.modules.module) }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun aTicketSentToTheUserIsPickedUpWithItsCode() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // The ticket's validity runs from one minute ago to 59 minutes ahead, so it is current
        // when it is picked up.
        backend.sentTickets["AB-12-C3D"] = HeldTicket("t-sent", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(1), now.plusMinutes(59))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A dynamic proxy answers every UserPrefs call with null. A method with a primitive return
        // type would throw when that null is unboxed, so the pickup path is expected to avoid such
        // calls.
        val prefs = UserPrefs::class.java.cast(Proxy.newProxyInstance(UserPrefs::class.java.classLoader, arrayOf(UserPrefs::class.java)) { _, _, _ -> null })
        val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(StandInGraphqlClient(backend.port)), prefs)
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val viewModel = PickupViewModel(koin.koin.get<AnalyticsClient>(), resources, tickets, null)

        // The code is entered in lower case while the held key is in upper case, so a success
        // means the pickup matched it regardless of case.
        viewModel.updateCode("ab-12-c3d")
        viewModel.pickupTicket()
        // The wait is bounded at 10 s. The loop ends on any progress other than Loading or
        // Default, or at the deadline, and the assertion below then reports whatever state was
        // reached.
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.progress == LoadingState.Loading || viewModel.state.value.progress == LoadingState.Default) {
            if (System.currentTimeMillis() > until) break
            Thread.sleep(10)
            // Idling the main looper runs work the view model posted to the main thread; without
            // it the state might never leave Loading.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The state is captured before the view model is cleared, so the clearing below cannot
        // affect what is asserted.
        val state = viewModel.state.value
        // Putting the view model into a fresh ViewModelStore and clearing it calls its onCleared,
        // which cancels its viewModelScope before the test ends.
        ViewModelStore().run { put("pickup", viewModel); clear() }
        assertEquals(LoadingState.Success, state.progress)
        // The backend must now hold exactly one ticket, the one that was sent.
        assertEquals(listOf("t-sent"), backend.tickets.map { it.id })
    }
}
