/*
 * Builds TicketScreenViewModel by hand from real refresh, notice, pickup, purchase and statistics
 * use cases over a TicketRepository that reaches the AppBackendStandIn backend over GraphQL, and
 * supplies every other collaborator as a no-op object or as a reflective proxy from blank. The
 * test seeds one current ticket and one expired ticket, collects the view model's effects on an
 * unconfined coroutine, then alternates short sleeps with main-looper idling until the state
 * carries an expired-banner text. It then presses the state's purchase callback and clears the
 * view model through a ViewModelStore so its loops stop. Finally it asserts on the state captured
 * before the click and on the single recorded effect.
 */
package no.calvadex.app.feature.tickettab.main

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.ticket.pickup.PickupUseCase
import no.calvadex.app.feature.tickettab.common.TicketScreenRefreshUseCase
import no.calvadex.app.feature.tickettab.common.TicketState
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.reis.ReisStatisticsUseCase
import no.calvadex.app.feature.usernotice.UserNoticeUseCase
import no.calvadex.app.widget.WidgetRefresher
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.SyncState
import no.calvadex.lib.data.notice.UserNotice
import no.calvadex.lib.data.notice.UserNoticeDataSource
import no.calvadex.lib.data.reis.ReisDataSource
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.TicketGraphQlService
import statistics.ReisItem

@RunWith(RobolectricTestRunner::class)
class TicketScreenViewModelTest {
    /**
     * All three readings return wall-clock milliseconds, so elapsed time, current time and local
     * time agree with the OffsetDateTime.now values used to build the tickets.
     */
    private object SystemClock : Clock2 {
        override fun getElapsedRealtime() = System.currentTimeMillis()
        override fun getCurrentTimeMillis() = System.currentTimeMillis()
        override fun getLocalTimeMillis() = System.currentTimeMillis()
    }

    // A Java interface answered with the given values by method name, else its return type's zero.
    private inline fun <reified T> blank(vararg answers: Pair<String, Any>): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: when (method.returnType) {
                // A proxy can't return null for a primitive return type, so boolean, int and long
                // get false, 0 and 0L; every other return type gets null. Answers are looked up by
                // method name alone, so overloads share one answer.
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        })

    /**
     * Started per test instance; the repository below reaches it through backend.port.
     */
    private val backend = AppBackendStandIn(0).start()

    /**
     * Stops the backend that was started for this test instance.
     */
    @After
    fun tearDown() = backend.stop()

    @Test
    fun theTabShowsTheBackendsTicketsAndItsBuyButtonOpensThePurchase() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-valid", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        // Ended two hours ago, so it is expected only in the expired banner and not among the
        // tiles.
        backend.tickets += HeldTicket("t-gone", "Single ticket", listOf("RUT:FareZone:4"), now.minusHours(3), now.minusHours(2))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Every UserPrefs call answers false, 0, 0L or null, as blank does for all interfaces that
        // have no answers given.
        val prefs = blank<no.calvadex.lib.data.user.prefs.UserPrefs>()
        // The strings cache is given GlobalScope, so its work isn't tied to this test's lifetime.
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        // Built by hand rather than from the Koin modules, whose singles outlive a test's Koin application.
        val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(StandInGraphqlClient(backend.port)), prefs)
        // A Koin application built only to resolve AnalyticsConfig from analyticsModule and
        // app.modules.module; koinApplication doesn't register it globally, so nothing stays
        // behind once the test ends.
        val analyticsConfig = koinApplication { modules(analyticsModule, app.modules.module) }.koin.get<AnalyticsConfig>()
        val refresh = TicketScreenRefreshUseCase(tickets, SystemClock, analyticsConfig, prefs, object : WidgetRefresher {
            override suspend fun refresh() = Unit
        })
        val notices = object : UserNoticeDataSource {
            override suspend fun markRead(id: String) = Unit
            override suspend fun getNotices(): Outcome<List<UserNotice>> = Outcome.Success(emptyList())
            override suspend fun dismiss(id: String) = Unit
        }
        val reis = object : ReisDataSource {
            override suspend fun getReisStatistics(): Outcome<ReisItem> = Outcome.Error()
        }
        val viewModel = TicketScreenViewModel(
            blank<no.calvadex.lib.data.flags.FeatureFlagRepository>("observeFlags" to flowOf(SyncState.DONE)),
            refresh,
            resources,
            tickets,
            blank<AnalyticsClient>(),
            blank<no.calvadex.lib.util.deviceinfo.DeviceInfo>(),
            blank<no.calvadex.lib.data.operationalflags.OperationalFlagDataSource>("isEnabled" to true),
            UserNoticeUseCase(SystemClock, notices),
            PickupUseCase(tickets, resources, SystemClock),
            blank<no.calvadex.lib.data.authentication.LoginStateProvider>(),
            logger,
            prefs,
            TicketPurchaseUseCase(blank(), blank(), tickets, resources, blank(), logger, prefs),
            ReisStatisticsUseCase(tickets, reis, SystemClock),
            analyticsConfig,
            SystemClock,
        )
        // Collects every action the view model emits, in order, for the final assert.
        val effects = mutableListOf<TicketTabAction>()
        // With Dispatchers.Unconfined, the collector runs on this thread until it first suspends,
        // so the subscription exists before onPurchaseClicked below and an emitted effect is
        // appended right away.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }

        // the tickets are fetched on the network and handed over on the main looper
        val until = System.currentTimeMillis() + 10_000
        // expiredText is the sign that the ticket list has arrived. The loop gives up after ten
        // seconds of wall clock, and the asserts then fail.
        while (viewModel.uiState.value.expiredText == null && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            // idle() runs everything already queued on the paused main looper without moving its
            // clock forward.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A snapshot, so the asserts below see the state as it was before the click, not any later
        // state.
        val state = viewModel.uiState.value
        state.onPurchaseClicked()
        // Runs any main-looper work the click posted, so the effect is recorded before the assert.
        shadowOf(Looper.getMainLooper()).idle()
        // cleared as its screen would be, so its refresh loops stop before the stand-in does
        ViewModelStore().run { put("tickets", viewModel); clear() }

        // the current ticket gets a tile; the expired one only the banner
        assertEquals(listOf("Single ticket"), state.ticketTileBigState.map { (it as TicketState.ValidTicket).title })
        assertNotNull(state.expiredText)
        // Exactly one effect is expected: the purchase modal with newFlow false.
        assertEquals(listOf(TicketTabAction.OpenTicketPurchaseModal(newFlow = false)), effects)
    }
}
