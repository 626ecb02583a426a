/*
 * Checks TicketWidget.loadState directly against a local backend, with no widget views involved.
 * With no tickets it must return Empty. With one active ticket it must return a Ticket state with
 * that ticket's id and title, and schedule one alarm at the ticket's expiry. Koin is started with
 * the ticket and widget modules plus test bindings for the GraphQL client, Json and UserPrefs.
 */
package no.calvadex.app.widget

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import no.calvadex.app.widget.ticket.TicketWidgetState
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketWidgetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = AppBackendStandIn(0).start()

    init {
        startKoin {
            androidContext(context)
            // The backend is already started when init runs, because property initializers run
            // before init blocks in declaration order, so its port is known.
            modules(ticketModule, widgetModule, module {
                single<GraphqlClient> { StandInGraphqlClient(backend.port) }
                single<Json> { Json }
                // The dynamic proxy's handler returns null for every UserPrefs method.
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
    fun theWidgetShowsTheActiveTicketFromTheServerAndNoTicketWhenNoneIsHeld() = runBlocking {
        // Loaded before any ticket is added, so the backend's empty list must map to Empty.
        assertEquals(TicketWidgetState.Empty, TicketWidget.loadState(context))

        // UTC is used so the times sent to the backend do not depend on the machine's zone.
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-active", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(5), now.plusMinutes(55))
        // The cast fails the test if a held ticket does not produce a Ticket state.
        val state = TicketWidget.loadState(context) as TicketWidgetState.Ticket

        assertEquals("t-active" to "Single ticket", state.ticketId to state.title)
        // The widget is refreshed again when the shown ticket runs out.
        val refresh = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // The expected time is read back from the backend's stored ticket, so it equals the
        // plusMinutes(55) value in epoch millis.
        assertEquals(backend.tickets.single().expiration.toInstant().toEpochMilli(), refresh.triggerAtTime)
    }
}
