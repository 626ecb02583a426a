/*
 * Hosts historyGraph in a NavHost under Robolectric, with the app's Koin modules and an
 * AppBackendStandIn that holds one expired ticket. The test then reads the Compose semantics tree
 * to see what the screens show. It starts on TicketRoute.TicketHistory and waits for the ticket's
 * receipt. It then navigates to that ticket's details and waits for them. awaitShown advances the
 * main looper between checks, while texts and findAll walk the tree. tearDown destroys the
 * activity and then, even if that throws, unpauses the choreographer, stops Koin and stops the
 * backend.
 */
package ticket.history

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.profile.tickethistory.receipt.receiptModule as appReceiptModule
import no.calvadex.app.feature.profile.tickethistory.tickets.list.TicketsListHistoryViewModel
import no.calvadex.app.feature.ticket.ticketModule as appTicketModule
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.receipt.receiptModule
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.util.deviceinfo.AndroidDeviceInformation
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import testsupport.findRoot
import ticket.screen.TicketRoute

@RunWith(RobolectricTestRunner::class)
class HistoryGraphTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started backend and its
     * own set-up activity, and tearDown disposes of both.
     */
    private val backend = AppBackendStandIn(0).start()
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        try {
            controller.pause().stop().destroy()
            // Idling for one second of the looper's clock also runs delayed messages posted during
            // the teardown, not just those that are due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            // setPaused is called on the class rather than on an instance, so it is reset here in
            // finally whatever happens above, before Koin and the backend are stopped.
            ShadowChoreographer.setPaused(false)
            stopKoin()
            backend.stop()
        }
    }

    @Test
    fun aPastTicketPickedInTheHistoryOpensItsDetailsFromTheStandIn() {
        // The ticket runs from 24 hours before end up to end, and end is one day before now in
        // UTC, so its whole validity lies in the past.
        val end = OffsetDateTime.now(ZoneOffset.UTC).minusDays(1)
        // The id t-1 is the one the test later passes to TicketDetailsHistory.
        backend.tickets += AppBackendStandIn.HeldTicket("t-1", "Day ticket", listOf("RUT:FareZone:4"), end.minusHours(24), end)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        startKoin {
            androidContext(context)
            // The app's modules come first, and then a module binding the GraphqlClient to
            // backend.port together with the device, string, resource, JSON and preference objects
            // that the graph's screens resolve.
            modules(ticketModule, receiptModule, appReceiptModule, appTicketModule, analyticsModule, app.modules.module, module {
                single<GraphqlClient> { StandInGraphqlClient(backend.port) }
                single<DeviceInfo> { AndroidDeviceInformation(context) }
                single<BffStringRepository> { FileBackedStringsCache(context, GlobalScope) }
                single<ResourceProvider> { AndroidResources(context) }
                single<Json> { Json }
                // UserPrefs is a JDK dynamic proxy, and every method called on it returns null.
                single<UserPrefs> { UserPrefs::class.java.cast(Proxy.newProxyInstance(UserPrefs::class.java.classLoader, arrayOf(UserPrefs::class.java)) { _, _, _ -> null }) }
                viewModel { TicketsListHistoryViewModel(get()) }
            })
        }
        // As the profile's history row opens it: the graph's route, on the receipts tab
        lateinit var navController: NavHostController
        controller.get().setContent {
            TetTheme {
                // navController is assigned during the first composition, and the test reads it
                // only after awaitShown has idled the looper.
                navController = rememberNavController()
                NavHost(navController, startDestination = TicketRoute.TicketHistory) { historyGraph(navController) }
            }
        }
        // Robolectric draws nothing, so the list lays out the receipts that come only when asked
        val root = { findRoot(controller.get().window.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode }
        // shows matches a substring of any node's text, so a node only has to contain the given
        // string.
        val shows = { text: String -> findAll(root()) { node -> texts(node).any { text in it } }.isNotEmpty() }

        // the held ticket was bought: the receipts tab lists its receipt
        awaitShown { shows("Receipt title ticket") }
        // The details' loading skeleton animates until the ticket comes: from here frames come every 16 ms of the test's
        // clock, so idling returns (as in OutstandingPaymentFragmentModalTest); unpaused once the activity is gone.
        ShadowChoreographer.setPaused(true)
        // With frames 16 ms apart on the paused choreographer, each idleFor of 16 ms in awaitShown
        // moves on by one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // A past ticket picked on the tickets tab (its list and click are tested in TicketsListHistoryScreenTest)
        navController.navigate(TicketHistoryDirection.TicketDetailsHistory("t-1"))

        // The details screen, its ticket from the stand-in
        awaitShown { shows("Ticket details title") }
        // Both strings must be found in the same round; the details title was already waited for
        // above.
        awaitShown { shows("Ticket day ticket") && shows("Profile ticket id text") }
    }

    /**
     * Each round sleeps 10 ms of real time, so work on other threads can progress, and then
     * advances the looper's clock by 16 ms. The deadline is 10 seconds of wall-clock time. When it
     * is missed, check fails with every text in the tree and the latest toast.
     */
    private fun awaitShown(shown: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!shown()) {
            check(System.currentTimeMillis() < end) {
                "not shown: " + findAll(findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) { true }.flatMap(::texts) +
                    " toast: " + ShadowToast.getTextOfLatestToast()
            }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    /**
     * The Text property can hold several strings, and a node without it gives an empty list.
     */
    private fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * The walk is depth first, with each node placed before its children, over the unmerged tree.
     */
    private fun findAll(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        (if (matches(node)) listOf(node) else emptyList()) + node.children.flatMap { findAll(it, matches) }
}
