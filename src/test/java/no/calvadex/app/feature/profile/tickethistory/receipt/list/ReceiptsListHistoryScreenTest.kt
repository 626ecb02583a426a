/*
 * Tests the receipts list, first through the full screen and then through ReceiptPager on its own,
 * both backed by an AppBackendStandIn backend. show starts a global Koin context, sets the
 * screen's content on a lazily built activity and polls the semantics tree until matching nodes
 * appear. The paging test uses a private Koin application for the repository and calls the pager's
 * load with hand-built LoadParams to check that a prepend after a refresh does not return items
 * the refresh already holds.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.paging.PagingSource
import appbackend.AppBackendStandIn
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.receipt.ReceiptRepository
import no.calvadex.lib.data.receipt.model.Receipt
import no.calvadex.lib.data.receipt.receiptModule
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ReceiptsListHistoryScreenTest {
    private val backend = AppBackendStandIn(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Collects the ids the screen passes to its open callback.
     */
    private val opened = mutableListOf<String>()
    /**
     * Lazy, so only tests that call show build an activity.
     */
    private val controller by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup() }

    // Shows the receipts screen on the stand-in and waits (bounded) until a node matches [shown].
    private fun show(shown: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        // Started globally for the screen's view model and stopped in tearDown.
        startKoin {
            modules(receiptModule, module {
                single<GraphqlClient> { StandInGraphqlClient(backend.port) }
                viewModel { ReceiptListViewModel(ReceiptPager(get())) }
            })
        }
        controller.get().setContent { TetTheme { ReceiptsListHistoryScreen { opened += it.id } } }
        // A lambda, so each poll reads the root as it is then.
        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        var nodes = emptyList<SemanticsNode>()
        // At most 400 rounds of 25 ms. If nothing matches, the list returned is empty and the
        // caller's assertion fails.
        for (attempt in 1..400) {
            shadowOf(Looper.getMainLooper()).idle()
            nodes = findAll(root(), shown)
            if (nodes.isNotEmpty()) break
            Thread.sleep(25)
        }
        return nodes
    }

    @Test
    fun theReceiptsOfTheStandInsEndedRentalsAreListedAndOneOpens() {
        val vehicle = AppBackendStandIn.Vehicle("v-1", "XK42", "VOI")
        backend.fleet += vehicle
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusDays(2)
        backend.rentals += AppBackendStandIn.Rental("rental-1", vehicle, start, endedAt = start.plusMinutes(10), running = false)
        backend.rentals += AppBackendStandIn.Rental("rental-2", vehicle, start.plusDays(1), endedAt = start.plusDays(1).plusMinutes(5), running = false)

        // Each receipt row is matched by its title text.
        val receipts = show { node -> "Receipt title mobility rental" in texts(node) }

        assertEquals(2, receipts.size)
        // Clicks the nearest clickable ancestor of the first row's title.
        generateSequence(receipts.first()) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The first row belongs to rental-2, which started a day after rental-1, so the list shows
        // the newest receipt first.
        assertEquals(listOf("order-rental-2"), opened)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPageRefreshedFromAMidListCursorIsNotLoadedAgainBeforeItself() {
        val vehicle = AppBackendStandIn.Vehicle("v-1", "XK42", "VOI")
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusDays(3)
        (1..3L).forEach { day ->
            backend.rentals += AppBackendStandIn.Rental("rental-$day", vehicle, start.plusDays(day), endedAt = start.plusDays(day).plusMinutes(5), running = false)
        }
        // A private Koin application that only needs to supply the repository; it is closed before
        // the assertions.
        val koin = koinApplication { modules(receiptModule, module { single<GraphqlClient> { StandInGraphqlClient(backend.port) } }) }
        val pager = ReceiptPager(koin.koin.get<ReceiptRepository>())
        // The cast throws ClassCastException on an Error or Invalid result, so every load here
        // must return a page.
        fun load(params: PagingSource.LoadParams<String>) = runBlocking { pager.load(params) } as PagingSource.LoadResult.Page<String, Receipt>

        // A refresh after the user scrolled past the first receipt starts from that receipt's cursor.
        val cursor = load(PagingSource.LoadParams.Refresh(null, 1, false)).nextKey
        // With rentals on days 1 to 3, the first refresh of size 1 returns only rental-3, the
        // newest, and its nextKey points past it. Refreshing from that cursor with size 2 returns
        // rental-2 and rental-1.
        val refreshed = load(PagingSource.LoadParams.Refresh(cursor, 2, false))
        // A null prevKey means there is nothing before the page, and the result is an empty list.
        val before = refreshed.prevKey?.let { load(PagingSource.LoadParams.Prepend(it, 2, false)).data }.orEmpty()
        koin.close()

        assertEquals(listOf("order-rental-2", "order-rental-1"), refreshed.data.map { it.id })
        // No receipt loaded by the prepend may repeat one already on the refreshed page.
        assertEquals(emptyList<String>(), before.map { it.id }.filter { id -> refreshed.data.any { it.id == id } })
    }

    private fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Collects matches in pre-order, each node before its descendants.
     */
    private fun findAll(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        (if (matches(node)) listOf(node) else emptyList()) + node.children.flatMap { findAll(it, matches) }
}
