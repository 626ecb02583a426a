package no.calvadex.app.feature.tickettab.ticketdetails

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import no.calvadex.app.widget.WidgetRefresher
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.ticketV2.TicketRepository
import no.calvadex.lib.data.ticketV2.cache.FileBackedTicketCache
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonStyle
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import no.calvadex.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.TicketGraphQlService

@RunWith(RobolectricTestRunner::class)
class TicketTabDetailsViewModelTest {
    /**
     * Every reading is the system wall clock, so ticket validity is judged against the same now
     * the tests use to build their tickets.
     */
    private object SystemClock : Clock2 {
        override fun getElapsedRealtime() = System.currentTimeMillis()
        override fun getCurrentTimeMillis() = System.currentTimeMillis()
        override fun getLocalTimeMillis() = System.currentTimeMillis()
    }

    // A Java interface whose methods all answer their return type's zero.
    private inline fun <reified T> blank(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                // Primitive boolean and int returns get false and 0, because a proxy that returns
                // null for a primitive return type throws when it is called.
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        })

    private val backend = AppBackendStandIn(0).start()
    /**
     * koinApplication builds a standalone Koin that is not started globally; it is used only to
     * get AnalyticsConfig and is closed in tearDown.
     */
    private val koin = koinApplication { modules(analyticsModule, app.modules.module) }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun aValidTicketsDetailsComeFromTheBackendShowOnItsCardAndItsButtonOpensTicketControl() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // Two valid tickets in the same zone, so only the id selects the right one.
        backend.tickets += HeldTicket("t-valid", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        backend.tickets += HeldTicket("t-other", "Day ticket", listOf("RUT:FareZone:4"), now.minusMinutes(5), now.plusHours(20))
        val viewModel = details("t-valid")
        val effects = mutableListOf<TicketDetailsAction2>()
        // Unconfined runs the collector in the emitting thread, so each effect is in the list as
        // soon as it is sent.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.getViewEffectsPublic().collect { effects += it } }

        // the tickets are fetched on the network and handed over on the main looper
        val until = System.currentTimeMillis() + 10_000
        // Stops once the state holds a valid ticket or after ten seconds; on timeout the cast
        // further down fails the test.
        while (viewModel.getViewStatePublic().value.ticketItemState !is TicketState.ValidTicket && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val state = viewModel.getViewStatePublic().value
        // single requires exactly one CTA button; its action should emit the ShowControl effect
        // collected above.
        state.actionButtons.single { it.type == ButtonStyle.CTA }.action()
        shadowOf(Looper.getMainLooper()).idle()
        // cleared as its screen would be, so its refresh loop stops before the stand-in does
        ViewModelStore().run { put("details", viewModel); clear() }

        // the details screen's content draws them on the ticket's card
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TetTheme { TicketTabDetailsContent(state) } }
        shadowOf(Looper.getMainLooper()).idle()
        // root() finds the first Compose root in the window, and nodes() lists its whole tree.
        val texts = nodes(root(activity.window.decorView).semanticsOwner.rootSemanticsNode)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()

        // the details are the chosen ticket's, not the other one's
        val ticket = state.ticketItemState as TicketState.ValidTicket
        assertEquals("Single ticket", ticket.title)
        // Title, zones and travellers must each appear inside some text node, not necessarily as a
        // whole node.
        assertTrue(texts.toString(), listOf(ticket.title, ticket.zones, ticket.travellers).all { part -> texts.any { part in it } })
        // Exactly one effect, so the button fired once and nothing else was emitted.
        assertEquals(listOf(TicketDetailsAction2.ShowControl("t-valid")), effects)
    }

    /**
     * The arguments are positional, so each blank() takes its type from the constructor parameter
     * at that place, and reordering the constructor changes which proxy lands where.
     */
    private fun details(ticketId: String): TicketTabDetailsViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Shared by the repository, the refresh use case and the purchase use case, so all three
        // get false, 0 or null from it.
        val prefs = blank<no.calvadex.lib.data.user.prefs.UserPrefs>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // Drops every log line.
        val logger = object : AppLogger {
            override fun log(message: String, level: LogLevel, throwable: Throwable?, attributes: Map<String, String?>) = Unit
        }
        val tickets = TicketRepository(FileBackedTicketCache(context, Json), TicketGraphQlService(StandInGraphqlClient(backend.port)), prefs)
        val analyticsConfig = koin.koin.get<AnalyticsConfig>()
        // The widget refresher does nothing, so a refresh touches only the repository.
        val refresh = TicketScreenRefreshUseCase(tickets, SystemClock, analyticsConfig, prefs, object : WidgetRefresher {
            override suspend fun refresh() = Unit
        })
        return TicketTabDetailsViewModel(
            resources,
            refresh,
            tickets,
            logger,
            blank(),
            PickupUseCase(tickets, resources, SystemClock),
            blank(),
            blank(),
            TicketPurchaseUseCase(blank(), blank(), tickets, resources, blank(), logger, prefs),
            blank(),
            ticketId,
            SystemClock,
            analyticsConfig,
        )
    }

    @Test
    fun aRenewingPeriodTicketsPlanStoppedFromItsDetailsNoLongerRenews() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // The MONTH type, together with a plan pointing at t-month, makes this a renewing period
        // ticket.
        backend.tickets += HeldTicket("t-month", "Month ticket", listOf("RUT:FareZone:4"), now.minusDays(3), now.plusDays(27), ticketType = "MONTH")
        backend.ticketPlans += AppBackendStandIn.TicketPlan("plan-1", "t-month", "card-1", now.minusDays(3))
        val viewModel = details("t-month")
        fun awaitRenewing(renews: Boolean) {
            val until = System.currentTimeMillis() + 10_000
            // Loops until the ticket shows as an AlroTix ticket whose willRenew matches, or until
            // ten seconds pass; any other state counts as a mismatch.
            while ((viewModel.getViewStatePublic().value.ticketItemState as? TicketState.AlroTixTicket)?.willRenew != renews && System.currentTimeMillis() < until) {
                Thread.sleep(10)
                // the reload waits 300 ms on the main looper
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            }
        }
        // The plan starts out active, so the details first show the ticket as renewing.
        awaitRenewing(true)
        // the plan's row asks to stop it; its dialog's confirmation suspends the plan, then the details reload
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Exactly one normal row must carry that text, and its click opens the confirmation dialog
        // read on the next line.
        viewModel.getViewStatePublic().value.extraActions.flatMap { it.listItems }.filterIsInstance<ListItem.NormalItem>()
            .single { it.text == context.getString(R.string.Pz) }.onClick!!()
        (viewModel.getViewStatePublic().value.dialogState as DialogContent.Action).onClickConfirmButton()
        awaitRenewing(false)
        ViewModelStore().run { put("details", viewModel); clear() }
        assertEquals("SUSPENDED", backend.ticketPlans.single().state)
        assertEquals(false, (viewModel.getViewStatePublic().value.ticketItemState as TicketState.AlroTixTicket).willRenew)
    }

    /**
     * Descends depth-first and returns the first Compose root. A leaf view that is not a root
     * throws ClassCastException, which runCatching turns into a skip, and finding no root at all
     * throws NoSuchElementException.
     */
    private fun root(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { root(g.getChildAt(it)) }.getOrNull() } }

    /**
     * Lists nodes in pre-order, each node before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
}
