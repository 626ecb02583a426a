package no.calvadex.app.feature.travel.details.sheets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.feature.travel.TravelDetailsParameters
import appbackend.AppBackendStandIn
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatDuration
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.data.common.toUtcOffsetDateTime
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.travel.TravelRepository
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TravelDetailsPeekSheetTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()
    /**
     * Set only inside the test; tearDown checks it so a failure before the build does not throw
     * again.
     */
    private lateinit var controller: ActivityController<ComponentActivity>

    @After
    fun tearDown() {
        if (::controller.isInitialized) { controller.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idle() }
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Gathers placed semantics nodes from every Compose root under the view, depth-first; unplaced
     * children and their subtrees are left out.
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
    fun theStandInsWalkingTripShowsItsWalkHeaderWithDurationAndDistance() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.get()
        // One hour ahead, so the search time is in the future.
        val at = LocalDateTime.now().plusHours(1)
        // runBlocking waits for the plan; getOrThrow fails the test on an error, and only the
        // first trip is shown.
        val trip = runBlocking {
            koin.get<TravelRepository>().planTripV3(null, Place("", "Parken", GeoPoint(59.9210, 10.7500)), Place("", "Torget", GeoPoint(59.9120, 10.7500)),
                listOf(DirectMode.Foot), null, null, TimeAdjustments(at.toUtcOffsetDateTime()), true, "travel", 0)
        }.getOrThrow().trips.first()
        // built as the module builds it for a trip's details
        val viewModel = koin.get<TravelDetailsViewModel> { parametersOf(TravelDetailsParameters(trip, false, "arguments", trip.encodedTrip, null, null, null)) }
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme(darkTheme = false) { TravelDetailsPeekSheet(viewModel) } }
        // Half a second of looper time lets the sheet collect its state and lay out before the
        // tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val shown = nodes(controller.get().window.decorView)
        // a walking trip gets the direct-mode header: the walk icon, then the duration over "start - distance"
        assertTrue(shown.any { app.getString(R.string.direct_mode_walk) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        // The first node carrying a Heading marker; if none exists, the header texts are empty and
        // the assertion below fails, printing "[]".
        val header = shown.firstOrNull { it.config.getOrNull(SemanticsProperties.Heading) != null }
        val headerText = header?.config?.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        // The plural form is chosen by trip.distance, which is also the substituted argument, so
        // the expected text follows the resources exactly.
        val distance = app.resources.getQuantityString(R.plurals.distance_meters, trip.distance, trip.distance)
        val duration = trip.duration.formatDuration(app)
        // Duration and "start - distance" must each be a whole entry of the header's text list,
        // not parts of one string.
        assertTrue(headerText.toString(), duration in headerText && "${viewModel.uiState.value.journeyStartTime} - $distance" in headerText)
    }
}
