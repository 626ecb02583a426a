/*
 * Renders TripSummarySheet under MainApplication's own Koin graph for a demand-responsive trip
 * requested from a local AppBackendStandIn. It then checks that tapping the last summary step
 * moves the shared MapState into CameraMode.PannedAway. The trip comes from the DrtRepository in
 * GlobalContext and becomes a summary through TripSummaryFactory. That summary is passed as a Koin
 * parameter to DemandResponsiveTripSummaryViewModel, and MapState is read from the same context.
 * tearDown stops Koin and the backend, and clears WorkManager's static instance.
 */
package no.calvadex.app.feature.travel.drt.trip.tripSummary

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.app.MainApplication
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.travel.drt.trip.TripSummaryFactory
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Text
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller
import no.calvadex.lib.data.place.Place
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * With lazy loading, MainApplication is only created when first touched at getApplicationContext,
 * which comes after the key store is installed and the WorkManager delegate is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TripSummarySheetTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        // This clears the static WorkManagerImpl instance, so the next test's application does not
        // pick up this one.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * The walk goes through the view tree to each Compose root and collects semantics nodes in
     * pre-order, keeping only children that are placed, so the list order follows the layout tree.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            val out = mutableListOf<SemanticsNode>()
            fun walk(node: SemanticsNode) { out += node; node.children.filter { it.layoutInfo.isPlaced }.forEach(::walk) }
            walk(view.semanticsOwner.rootSemanticsNode)
            out
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anOfferedTripsSummaryListsItsStepsAndATappedStepGoesToTheMap() {
        // This runs before the lazily created application first starts at the next lines, so
        // MainApplication's setup finds a key store it can use.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        // The area centre is the trip's start, and the end is 0.01° north, about 1.1 km away,
        // inside the 5000 radius.
        backend.drtAreas += AppBackendStandIn.DrtArea("Centre", 59.91, 10.75, radius = 5000)
        val adult = DemandResponsiveTransportTraveller("ADULT", Text("drt.ADULT", "Adult", null), null, 1)
        val from = Place("a", "Square", GeoPoint(59.91, 10.75))
        val to = Place("b", "Park", GeoPoint(59.92, 10.75))
        // A failed or empty trip request fails the test here through the Success cast and the
        // forced non-null data.
        val trip = runBlocking { (GlobalContext.get().get<DrtRepository>().requestTrip(from, to, OffsetDateTime.now().plusHours(1), false, 1.3, listOf(adult), emptyList()) as Outcome.Success).data!! }
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // the summary as the booking's mapper builds it, in the sheet content the flag-off sheet host shows for it
        val summary = TripSummaryFactory(resources, {}, {}, {}).create(trip, true)
        // The summary is handed to the view model as a Koin parameter, so the sheet shows exactly
        // this trip.
        val viewModel = GlobalContext.get().get<DemandResponsiveTripSummaryViewModel> { parametersOf(summary) }
        val mapState = GlobalContext.get().get<MapState>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme(darkTheme = false) { TripSummarySheet(viewModel) } }
        // 500 ms of looper time gives the sheet its first composition and layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // the header's close button, then the summary's clickable steps: the last one shown is tapped
        val clickable = nodes(controller.get().window.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // drop(1) skips the close button, which comes first in pre-order, and last() takes the
        // final placed step; the call throws if the close button is the only clickable node.
        clickable.drop(1).last().config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        // MapState came from GlobalContext, so this reads the camera mode the step's click set.
        assertEquals(CameraMode.PannedAway, mapState.mode.value)
        // The activity is torn down and the looper drained before tearDown stops Koin.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
