/*
 * Checks that the ticket list view model and the ticket repository split a user's tickets into
 * valid and expired ones, using tickets served by an AppBackendStandIn backend. Each test builds
 * the repository by hand: a file-backed cache, plus a GraphQL service whose client points at the
 * backend's port. The first test passes the repository through TicketScreenRefreshUseCase into the
 * view model. It then polls the main looper until the state carries expired tickets. The second
 * test reads the repository's flows directly. The backend starts when the test instance is built
 * and stops in tearDown, so the view model has to be cleared before that.
 */
package no.calvadex.app.feature.tickettab.ticketlist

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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.tickettab.common.TicketScreenRefreshUseCase
import no.calvadex.app.feature.tickettab.common.TicketState
import no.calvadex.app.widget.WidgetRefresher
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.getLocalTicketsFlowDefault
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.calvadex.lib.data.user.prefs.UserPrefs
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.TicketGraphQlService

@RunWith(RobolectricTestRunner::class)
class TicketListViewModelTest {
    /**
     * Answers the current wall-clock millis for all three readings, so elapsed realtime, current
     * time and local time always agree.
     */
    private object SystemClock : Clock2 {
        override fun getElapsedRealtime() = System.currentTimeMillis()
        override fun getCurrentTimeMillis() = System.currentTimeMillis()
        override fun getLocalTimeMillis() = System.currentTimeMillis()
    }

    private val backend = AppBackendStandIn(0).start()
    /**
     * Every call on this proxy answers null, so only methods with object return types can be
     * called on it. A method that returns a primitive would make the proxy throw
     * NullPointerException when it unboxes the null.
     */
    private val prefs = UserPrefs::class.java.cast(Proxy.newProxyInstance(UserPrefs::class.java.classLoader, arrayOf(UserPrefs::class.java)) { _, _, _ -> null })

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own backend, and this
     * stops it.
     */
    @After
    fun tearDown() = backend.stop()

    /**
     * The repository over the stand-in, which holds one valid ticket and one that expired two hours ago. Built by hand
     * rather than from the Koin modules, whose singles outlive a test's Koin application.
     */
    private fun ticketsWithAValidAndAnExpiredOne(context: Context): TicketRepository {
        // Both windows are set relative to the same instant. The valid ticket runs from 10 minutes
        // ago to 50 minutes ahead, so it is live now. The other ran from 3 hours ago to 2 hours
        // ago, so it has expired.
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-valid", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        backend.tickets += HeldTicket("t-gone", "Single ticket", listOf("RUT:FareZone:4"), now.minusHours(3), now.minusHours(2))
        // The prefs here are the null-answering proxy, and the cache is file-backed in the
        // Robolectric app context.
        return TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(StandInGraphqlClient(backend.port)), prefs)
    }

    @Test
    fun theUsersTicketsFromTheBackendAreListedWithTheExpiredOnesApart() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val tickets = ticketsWithAValidAndAnExpiredOne(context)
        // The analytics config comes from a throwaway Koin application built from the analytics
        // and app modules, and the widget refresher does nothing when called.
        val refresh = TicketScreenRefreshUseCase(
            tickets,
            SystemClock,
            koinApplication { modules(analyticsModule, app.modules.module) }.koin.get<AnalyticsConfig>(),
            prefs,
            object : WidgetRefresher {
                override suspend fun refresh() = Unit
            },
        )
        // Drops every message, whatever its level or attributes.
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        // Nothing below calls a load method, so the view model has to start fetching on its own
        // once it is built.
        val viewModel = TicketListViewModel(refresh, AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)), logger)

        // the list is fetched on the network and handed over on the main looper
        val until = System.currentTimeMillis() + 10_000
        // Each pass sleeps 10 ms for the network, then runs the tasks posted to the main looper.
        // The loop ends once the expired list fills, or after 10 seconds; in the second case the
        // assertions below fail.
        while (viewModel.getState().value.expiredTickets.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The state is read once before the view model is cleared, so both assertions check the
        // same snapshot.
        val state = viewModel.getState().value
        // cleared as its screen would be, so its refresh loop stops before the stand-in does
        ViewModelStore().run { put("tickets", viewModel); clear() }
        // The cast also checks the type of each entry: any entry in tickets that is not a
        // ValidTicket throws ClassCastException and fails the test.
        assertEquals(listOf("Single ticket"), state.tickets.map { (it as TicketState.ValidTicket).title })
        // Only ExpiredTicket entries are counted, so any other kinds of entry in the expired list
        // do not change the count.
        assertEquals(1, state.expiredTickets.filterIsInstance<TicketState.ExpiredTicket>().size)
    }

    @Test
    fun theLocalTicketsLeaveOutThoseThatExpiredBeforeTheCutOff() {
        val tickets = ticketsWithAValidAndAnExpiredOne(ApplicationProvider.getApplicationContext())

        val local = runBlocking {
            // Waiting for the first Success from the fetching flow makes sure the backend's two
            // tickets have been fetched before the local flow is read.
            tickets.getTicketsFlow(true).first { it is Resource.Success }
            tickets.getLocalTicketsFlowDefault().first()
        }
        // Only t-valid should remain, because t-gone ended two hours before now.
        assertEquals(listOf("t-valid"), local.map { it.id })
    }
}
