/*
 * Drives the stop place departure widget's configuration screen from start to finish under
 * Robolectric. It sets up a backend serving one stop with two lines, binds a widget id to the
 * widget receiver and launches the activity for that id. The test answers the search the screen
 * starts, switches on the first line, presses Save and then reads the widget's Glance state.
 * Compose semantics nodes are found by walking the activity's view tree. waitFor polls in real
 * time while idling the main looper, which gives work outside the main looper time to finish.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.app.MainApplication
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.widget.stopplacedepartures.StopPlaceDepartureWidgetReceiver
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureStateDefinition
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceType
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StopPlaceDepartureWidgetConfigurationActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts its own backend
     * here, and tearDown stops it.
     */
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        // The application started Koin for this test; stopping it lets the next test's application
        // start Koin again.
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStopFromSearchAndTheLineSwitchedOnBecomeTheWidgetsDepartures() = runBlocking {
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Torget", 59.91, 10.75, listOf(StopQuay("Q:bus", "2", "Bus", listOf(StopLine("L:31", "31", "Fornebu", 15), StopLine("L:32", "32", "Sentrum", 10)))))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Registers widget id 7 as bound to the widget receiver, so the activity and
        // GlanceAppWidgetManager accept that id.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, AppWidgetProviderInfo().apply { provider = ComponentName(app, StopPlaceDepartureWidgetReceiver::class.java) })
        val intent = Intent(app, StopPlaceDepartureWidgetConfigurationActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        // setup() runs the activity through create, start and resume; the screen launches the
        // search for a result as it opens.
        val controller = Robolectric.buildActivity(StopPlaceDepartureWidgetConfigurationActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        // the screen opens the search first; the search answers with the stop
        val stop = Place("NSR:StopPlace:1", "Torget", GeoPoint(59.91, 10.75), isStopPlace = true)
        val chosen = SearchResult(null, SearchResult2.PlaceResult(DeparturePlace.SearchedDeparturePlace(stop, PlaceType.StopPlace)))
        // Answers the search the activity started with RESULT_OK and the chosen stop.
        // nextStartedActivityForResult is null if the screen started no search, and the test fails
        // here.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra(SearchActivityContract.resultDataKey, chosen))
        // The line switches appear only after the stop's lines are loaded, so this waits for any
        // toggleable node.
        waitFor { nodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        // The last "Save" text node may not be clickable itself, so this walks up its parents to
        // the nearest node with an OnClick action.
        nodes(activity.window.decorView).last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Save" }
            .let { text -> generateSequence(text) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!()
        // Saving finishes the activity. waitFor gives up silently after ten seconds, which leaves
        // the assertions below to fail.
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Reads the state stored for widget id 7 through the same state definition the widget
        // uses.
        val state = getAppWidgetState(app, StopPlaceDepartureStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(7))
        assertEquals("Torget" to listOf("31"), state.name to state.lines.map { it.publicCode })
        // Drives the activity to destroyed, then runs what that posts before the test ends.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls done every 20 ms for at most 10,000 ms and idles the main looper between polls so that
     * posted UI work runs. It returns without error when time runs out.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Collects every semantics node under view, depth first. It descends into each Compose root's
     * semantics tree and into the children of every ViewGroup, and all calls append to the same
     * out list.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
