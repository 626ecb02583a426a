/*
 * Robolectric tests that render DRT feedback Compose screens in a bare ComponentActivity, then
 * read and click them through the semantics tree instead of a Compose test rule. The first test
 * seeds one feedback entry on an AppBackendStandIn server and starts global Koin with the app's
 * modules, where the GraphqlClient points at that server. The intent extras then choose which
 * sentiment and category the screen loads. Both tests use the same helpers: click finds a
 * clickable node by its text and invokes its action, idle moves the main looper's clock ahead, and
 * await polls with real sleeps so network work on other threads can finish. Koin must be started
 * before setContent, and tearDown stops it together with the backend.
 */
package no.calvadex.app.feature.travel.drt.feedback

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import feedback.thankyou.thankYouScreen
import java.time.Duration
import no.calvadex.app.feature.travel.drt.feedback.ui.selectfeedback.DemandResponsiveTransportFeedbackSelectFeedbackScreen
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.drt.drtModule
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class DemandResponsiveTransportFeedbackSelectFeedbackScreenTest {
    /**
     * Each test instance starts its own server, and the client is built from backend.port, the
     * port it reports after start, not from the argument passed in.
     */
    private val backend = AppBackendStandIn(0).start()
    private val client = StandInGraphqlClient(backend.port, errorcode.ApiErrorCode.INTERNAL_SERVER_ERROR)

    @After
    fun tearDown() {
        // Koin is started globally, so it must be stopped after each test; otherwise the next
        // test's startKoin finds an application already running.
        stopKoin()
        backend.stop()
    }

    @Test
    fun theChosenCategorysOptionsAreListedAndSendingGoesOnOnlyWithOneChosen() {
        // The entry is added before Koin and the screen start, so the first load already sees it:
        // sentiment POSITIVE with category DRIVER, whose two options have the labels "Friendly"
        // and "On time" that the test searches for below.
        backend.drtFeedback += AppBackendStandIn.DrtFeedback(
            "POSITIVE", "Good trip", listOf(AppBackendStandIn.DrtFeedbackCategory("DRIVER", "Driver", mapOf("FRIENDLY" to "Friendly", "ON_TIME" to "On time"))),
        )
        // The view model as the app defines it; its route arguments come in as the screen's arguments.
        startKoin { modules(module { single<GraphqlClient> { client } }, drtModule, analyticsModule, no.calvadex.app.AppModule().module) }
        // The keys and values here must match the entry seeded above, or the screen finds no
        // category to list.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComponentActivity::class.java)
            .putExtra("source", "trip").putExtra("sentimentKey", "POSITIVE").putExtra("categoryKey", "DRIVER")
        // setup() moves the activity through create, start and resume, so setContent composes
        // straight away.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup()
        // Counts calls to onFeedbackSubmitted; the assertions compare it with exact numbers.
        var submitted = 0
        controller.get().setContent { TetTheme { DemandResponsiveTransportFeedbackSelectFeedbackScreen(onFeedbackSubmitted = { submitted++ }, onNavigateBack = {}) } }
        // Kept as a lambda so that every use reads the tree as it is now; a node taken before a
        // recomposition would be out of date.
        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode }
        // Loading the options goes over HTTP to the local server, so the test waits up to 10
        // seconds for the first option label to show.
        await { "Friendly" in texts(root()) }
        assertTrue("Driver" in texts(root()) && "On time" in texts(root()))

        // Sending with nothing chosen stays on the screen.
        click(root(), "Drt feedback submit")
        // Five idle steps move the clock ahead by 500 ms, so any submission that was started would
        // have reached the callback before the count is checked.
        repeat(5) { idle() }
        assertEquals(0, submitted)
        // Exactly one option is chosen before the second submit, which is the case that must reach
        // onFeedbackSubmitted.
        click(root(), "Friendly")
        click(root(), "Drt feedback submit")
        await { submitted == 1 }
        assertEquals(1, submitted)
        // The activity is torn down and the looper drained inside the test, so the tasks that
        // destruction posts run before tearDown stops Koin.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theThankYouScreensContactUsLinkOpensTheContact() {
        // This screen takes only callbacks, so the test needs neither Koin nor the backend.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var contacted = 0
        controller.get().setContent { TetTheme { thankYouScreen(onClickContactUs = { contacted++ }, onCloseFlow = {}) } }
        // One idle step lets the first composition settle before the tree is searched.
        idle()
        click(findRoot(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode, "Contact us")
        assertEquals(1, contacted)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(root: SemanticsNode, text: String) {
        // The match must both carry OnClick and contain the text somewhere in its subtree; find
        // prefers descendants, so this invokes the innermost clickable node holding the text, and
        // the !! fails the test when there is none.
        find(root) { SemanticsActions.OnClick in it.config && text in texts(it) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * idleFor moves the paused main looper's clock ahead by 100 ms and runs every task that falls
     * due in that window, including delayed ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Sleeps in real time so background threads can make progress, then idles the main looper;
     * after 10 seconds it returns quietly, and the assertion that follows reports the failure.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            idle()
        }
    }

    /**
     * Children are searched before the node itself, so the deepest match wins: if a row and its
     * button both contain "Friendly" and are both clickable, the button is returned.
     */
    private fun find(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.children.firstNotNullOfOrNull { find(it, matches) } ?: node.takeIf(matches)

    /**
     * Collects the node's own Text values and then, depth-first, those of all its descendants.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
