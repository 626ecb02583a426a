package no.calvadex.app.feature.tickettab.reis

import android.app.Activity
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
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import feedback.TicketFeedbackRoute
import feedback.addTicketSurveyGraph
import java.time.Duration
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ticket.screen.TicketRoute

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReisGraphTest {
    private val backend = AppBackendStandIn().start()
    private var controller: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        // The controller is null if open() never got as far as building the activity, and then
        // this teardown step is skipped.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The application's Koin context is global; stopping it lets the next test's application
        // start its own.
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    // The ticket tab's graph registers the reis and survey graphs side by side; the tab opens TicketRoute.Reis.
    private fun open(): Pair<ComponentActivity, () -> NavHostController> {
        // Installed before the application exists, because LazyApplication creates the application
        // only at the first getApplicationContext call below.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // Called only to create the application, now that the key store and the WorkManager
        // delegate are already in place.
        ApplicationProvider.getApplicationContext<MainApplication>()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        var nav: NavHostController? = null
        activity.setContent {
            TetTheme {
                // The controller is captured during composition, so it is set only once setContent
                // has composed; the returned lambda reads it late and throws if composition never
                // ran.
                val navController = rememberNavController().also { nav = it }
                NavHost(navController, startDestination = TicketRoute.Reis) {
                    reisGraph(navController)
                    addTicketSurveyGraph(navController)
                }
            }
        }
        return activity to { nav!! }
    }

    @Test
    fun theStatisticsHowItWorksOpensDrabeNixWhoseMoreInfoOpensTheWebsite() {
        val (activity, nav) = open()
        // Seeing the how-it-works text means the reis start screen has loaded.
        settle(activity) { activity.getString(R.string.reis_statistics_how_it_works) in it }

        click(activity, activity.getString(R.string.reis_statistics_how_it_works))
        settle(activity) { activity.getString(R.string.moreInfo) in it }
        // The more-info button and the screen's title must both be on screen at the same time.
        assertTrue(activity.getString(R.string.drabeNixScreenTitle) in texts(activity.window.decorView))
        click(activity, activity.getString(R.string.moreInfo))
        settle(activity) { nav().currentDestination?.route?.endsWith("DrabeNixWebsite") == true }
        // The assertion requires the route to be the bare class name, with no arguments appended.
        assertEquals(ReisDirection.DrabeNixWebsite::class.qualifiedName, nav().currentDestination?.route)
    }

    @Test
    fun theAlroTixFeedbackEntryAsTheTabOpensItShowsItsSurveyWhoseSendOpensTheQuestBack() {
        val (activity, nav) = open()
        settle(activity) { activity.getString(R.string.reis_statistics_how_it_works) in it }
        // as TicketScreen's NavigateToAlroTixFeedback does
        nav().navigate(TicketFeedbackRoute.FeedbackEntry("RECURRING_SALE"))
        settle(activity) { activity.getString(R.string.ticket_feedback_send) in it }
        assertTrue(texts(activity.window.decorView).containsAll(listOf(activity.getString(R.string.alroTixFeedbackTitle), activity.getString(R.string.ticketFeedbackEntryTitle))))
        click(activity, activity.getString(R.string.ticket_feedback_send))
        settle(activity) { activity.getString(R.string.ticket_tab_questback_title) in it }
        // orEmpty makes a missing destination fail the assertion instead of throwing.
        assertTrue(nav().currentDestination?.route.orEmpty().contains("QuestBack"))
    }

    private fun settle(activity: Activity, until: (List<String>) -> Boolean) {
        // Gives up after ten seconds of wall time without failing, leaving the assertion that
        // follows to report it. Each round sleeps 20 ms and moves the looper's clock on by 100 ms,
        // so delayed work runs faster than real time.
        val end = System.currentTimeMillis() + 10_000
        while (!until(texts(activity.window.decorView)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Matches the whole joined text exactly, then climbs from that node, itself included, to the
     * nearest node that has a click action. If no node matches, first throws
     * NoSuchElementException.
     */
    private fun click(activity: Activity, text: String) =
        nodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * A node's text entries are joined with commas, so a node holding several texts matches only a
     * query that spells out all of them.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        // A view can be both a Compose root and a group, so both branches may run for it; nodes go
        // into the one shared list in pre-order.
        if (view is ViewRootForTest) visit(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
