/*
 * Checks that TicketControlViewModel loads tickets from AppBackendStandIn, keeps only those active
 * on this device, and selects the ticket it was opened with. Koin is started in init, so it runs
 * for each test instance, with the data layer's ticketModule plus bindings for a GraphqlClient on
 * the backend's port, the Json object and a UserPrefs proxy that returns null from every method.
 * tearDown stops Koin before the backend. The view model's second argument is resolved from that
 * Koin context by type.
 */
package no.calvadex.app.feature.ticket.control

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.serialization.json.Json
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketControlViewModelTest {
    /**
     * Started before init runs, because property initializers run in declaration order, so
     * backend.port is ready when the GraphqlClient binding is created.
     */
    private val backend = AppBackendStandIn(0).start()

    init {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(ticketModule, module {
                single<GraphqlClient> { StandInGraphqlClient(backend.port) }
                single<Json> { Json }
                single { UserPrefs::class.java.cast(Proxy.newProxyInstance(UserPrefs::class.java.classLoader, arrayOf(UserPrefs::class.java)) { _, _, _ -> null }) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theControlShowsThisDevicesTicketsFromTheServerOpenedAtTheTappedOne() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-1", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(5), now.plusMinutes(55))
        // The one ticket not active on this device; the assertion expects it to be left out.
        backend.tickets += HeldTicket("t-other", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(5), now.plusMinutes(55), activeOnThisDevice = false)
        backend.tickets += HeldTicket("t-2", "Day ticket", listOf("RUT:FareZone:4"), now.minusMinutes(1), now.plusHours(23))

        val viewModel = TicketControlViewModel("t-2", GlobalContext.get().get())
        // Up to 100 rounds of idling the main looper and sleeping 50 ms while loading, about 5
        // seconds at most; rounds after loading ends do nothing.
        repeat(100) {
            if (viewModel.uiState.value.isLoading) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }

        val state = viewModel.uiState.value
        // Of the three held tickets only t-1 and t-2 remain, in that order, and t-2, the one
        // opened, is at index 1; the pair is compared in one assertion.
        assertEquals(listOf("t-1", "t-2") to 1, state.ticketIds to state.selectedTicketIndex)
    }
}
