/*
 * Renders TicketScreenContent inside a plain ComponentActivity under Robolectric, wired to the
 * TicketScreenViewModel that Koin supplies, and checks that a ticket held by the AppBackendStandIn
 * backend appears in the Compose semantics tree. Before the application is first fetched, the test
 * seeds the backend, installs FakeAndroidKeyStore and clears the WorkManager delegate, because
 * lazy loading creates MainApplication only on that fetch. It then polls the on-screen texts
 * through settle, which advances the main looper until the ticket's label shows or ten seconds
 * pass. tearDown undoes the set-up in order: the activity's lifecycle, pending looper work, Koin,
 * the backend and the WorkManager delegate.
 */
package no.calvadex.app.feature.tickettab.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.HeldTicket
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketScreenContentTest {
    /**
     * Started when the test instance is built, and JUnit builds one instance per test method, so
     * each test gets its own running backend; tearDown stops it.
     */
    private val backend = AppBackendStandIn().start()
    /**
     * Null until the test builds the activity, so tearDown's ?. chain skips the lifecycle steps if
     * the test failed before that point.
     */
    private var controller: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        // Takes the activity through pause, stop and destroy so that its composition and
        // collectors end while Koin and the backend still exist.
        controller?.pause()?.stop()?.destroy()
        // Runs the tasks the lifecycle changes posted to the main looper before stopKoin removes
        // the container they may resolve from.
        shadowOf(Looper.getMainLooper()).idle()
        // Koin's context is global, so it is stopped here, leaving the next test free to start its
        // own.
        stopKoin()
        backend.stop()
        // Cleared again so that no WorkManager instance set up during this test carries over to
        // the next one.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theTabsContentOverItsViewModelsStateListsTheBackendsTicket() {
        // UTC now, so the ticket below runs from 10 minutes ago to 50 minutes ahead and counts as
        // current when the screen loads.
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        backend.tickets += HeldTicket("t-valid", "Single ticket", listOf("RUT:FareZone:4"), now.minusMinutes(10), now.plusMinutes(50))
        // Installed before the application is first touched, so that any key-store use during
        // start-up finds it.
        FakeAndroidKeyStore.install()
        // Cleared before the application starts, as well as in tearDown, so no WorkManager
        // instance from an earlier test is reused.
        WorkManagerImpl.setDelegate(null)
        // With LazyApplication ON, this first fetch is where MainApplication is created, after the
        // key-store and WorkManager set-up above.
        ApplicationProvider.getApplicationContext<MainApplication>()
        // setup() runs create, start, post-create and resume, so content is set on an activity
        // that is already resumed.
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        // as TicketScreen feeds it: the view model's state and the state's own callbacks
        activity.setContent {
            TetTheme {
                val viewModel: TicketScreenViewModel = koinViewModel()
                // collectAsState makes the content recompose on each new state value the view
                // model emits.
                val state by viewModel.uiState.collectAsState()
                TicketScreenContent(
                    viewState = state,
                    ticketSmallClicked = state.onBrivoLixClicked,
                    messageState = state.messageState,
                    ticketExpiredClicked = state.onExpiredClicked,
                    onPurchaseClicked = state.onPurchaseClicked,
                    reisDiscountText = null,
                    onReisTileClicked = {},
                    onLoginClicked = state.onLoginClicked,
                    onAlroTixFeedbackClicked = state.onAlroTixFeedbackClicked,
                    onSeeAllQuickPurchasesClicked = {},
                    onOpenUserNotice = {},
                    onTicketFeedBackClicked = viewModel::onHideNotice,
                    onOldPurchaseFlow = {},
                    onNewPurchaseFlow = {},
                    scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
                )
            }
        }
        // the stand-in's current ticket gets the first commit's top item: its title (the product) read with the item's subtitle
        val subtitle = activity.getString(R.string.ticket_item_details_subtitle)
        // texts joins each node's Text entries and then its ContentDescription entries with ", ",
        // so this matches only when the subtitle comes directly before "Single ticket" in one
        // node's joined string.
        val listed = { texts: List<String> -> texts.any { "$subtitle, Single ticket" in it } }
        // settle returns quietly when it times out after ten seconds, so a failure shows up at the
        // assert below.
        settle(activity, listed)
        // The message is every node's text, so a failing run shows what was on screen.
        assertTrue(texts(activity.window.decorView).toString(), listed(texts(activity.window.decorView)))
    }

    /**
     * Polls until the predicate holds or ten seconds of wall clock pass. Each round sleeps 20 ms
     * of real time so other threads (the network fetch among them) can progress, then moves the
     * paused main looper's clock 100 ms ahead so posted and delayed work runs.
     */
    private fun settle(activity: Activity, until: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until(texts(activity.window.decorView)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * One string per semantics node, in tree order; a node with neither Text nor
     * ContentDescription yields "" and is not dropped.
     */
    private fun texts(view: View): List<String> =
        nodes(view).map { listOfNotNull(it.config.getOrNull(SemanticsProperties.Text), it.config.getOrNull(SemanticsProperties.ContentDescription)).flatten().joinToString() }

    /**
     * Walks the view hierarchy depth-first and appends the semantics nodes of every Compose root
     * it meets to the shared out list.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            // Each node goes in before its children, so a parent always comes before its
            // descendants.
            out += node
            node.children.forEach(::visit)
        }
        // Only views that host a Compose owner have a semantics tree to read.
        if (view is ViewRootForTest) visit(view.semanticsOwner.rootSemanticsNode)
        // Recurses into every child view as well, so Compose roots nested inside ordinary view
        // groups are also found.
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
