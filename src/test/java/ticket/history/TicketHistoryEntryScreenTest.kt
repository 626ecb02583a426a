/*
 * Composes TicketHistoryEntryScreen under Robolectric, with Koin bound to an AppBackendStandIn to
 * which the test adds nothing, and checks its two tab chips. At first the receipts chip is
 * selected and the receipts' empty message shows. Clicking the second chip selects the tickets
 * chip and shows the tickets' empty message in place of the receipts' one. findAll and texts read
 * the unmerged semantics tree. awaitShown and click idle the main looper, so recomposition and the
 * work it posted run before each read.
 */
package ticket.history

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import kotlinx.coroutines.GlobalScope
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.profile.tickethistory.receipt.receiptModule as appReceiptModule
import no.calvadex.app.feature.profile.tickethistory.tickets.list.TicketsListHistoryViewModel
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.receipt.receiptModule
import no.calvadex.lib.data.ticketV2.ticketModule
import no.calvadex.lib.util.deviceinfo.AndroidDeviceInformation
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class TicketHistoryEntryScreenTest {
    /**
     * A new backend starts for each test instance and is stopped in tearDown.
     */
    private val backend = AppBackendStandIn(0).start()

    @After
    fun tearDown() {
        // Koin's global context is stopped even when the test fails, because startKoin throws if a
        // context is already started in the next test.
        stopKoin()
        backend.stop()
    }

    @Test
    fun theEntryScreenOpensOnTheReceiptsTabAndItsSecondChipSelectsTheTickets() {
        startKoin {
            // Only the data and receipt modules are loaded, plus bindings for the GraphqlClient at
            // backend.port, the device info, the string cache and the tickets list view model.
            modules(ticketModule, receiptModule, module {
                single<GraphqlClient> { StandInGraphqlClient(backend.port) }
                single<DeviceInfo> { AndroidDeviceInformation(ApplicationProvider.getApplicationContext()) }
                single<BffStringRepository> { FileBackedStringsCache(ApplicationProvider.getApplicationContext(), GlobalScope) }
                viewModel { TicketsListHistoryViewModel(get()) }
            }, appReceiptModule)
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            TetTheme { TicketHistoryEntryScreen(rememberNavController(), onReceiptClicked = {}, onTicketClicked = {}) }
        }
        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        // Unlike a substring search, shows needs a node whose text equals the given string
        // exactly.
        val shows = { text: String -> findAll(root()) { text in texts(it) }.isNotEmpty() }

        awaitShown { shows("Receipt list empty") }
        // The tab chips draw their labels without semantics; they are the first two selectable nodes, Receipts first.
        val chips = { findAll(root()) { SemanticsProperties.Selected in it.config }.take(2) }
        // The list true then false means the first chip, Receipts, is the selected one.
        assertEquals(listOf(true, false), chips().map { it.config[SemanticsProperties.Selected] })
        click(chips()[1])
        awaitShown { shows("Ticket history empty message") }
        assertEquals(listOf(false, true), chips().map { it.config[SemanticsProperties.Selected] })
        // Once the tickets tab shows, the receipts' empty message is no longer anywhere in the
        // tree.
        assertFalse(shows("Receipt list empty"))
        controller.pause().stop().destroy()
        // Idling after destroy runs the teardown's posted work before the test returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Waits (bounded) until [shown] holds, as the receipts list's own test does.
    private fun awaitShown(shown: () -> Boolean) {
        // There are at most 400 rounds of 25 ms each, so the wait is about 10 seconds plus idle
        // time. Each round idles first, so the very first check already sees the work that
        // setContent posted.
        for (attempt in 1..400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown()) return
            Thread.sleep(25)
        }
        // Reached only after all 400 checks have failed.
        throw AssertionError("not shown")
    }

    /**
     * The Text property can hold several strings, and a node without it gives an empty list.
     */
    private fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun click(node: SemanticsNode) {
        // The walk starts at the given node and goes up through its parents to the first one
        // carrying OnClick, because the selectable node need not hold the click itself. first
        // throws if no ancestor carries OnClick.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idling here lets the recomposition caused by the click run before the caller reads the
        // tree.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The walk is depth first, with each node placed before its children.
     */
    private fun findAll(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        (if (matches(node)) listOf(node) else emptyList()) + node.children.flatMap { findAll(it, matches) }
}
