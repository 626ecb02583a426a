package no.calvadex.app.feature.travel.details.sheets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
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
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.data.common.toUtcOffsetDateTime
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.travel.TravelRepository
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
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
import travel.model.Duration as TripDuration

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TravelDetailsContentTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()
    /**
     * Set only inside the test, so tearDown has to check it before destroying.
     */
    private lateinit var controller: ActivityController<ComponentActivity>

    @After
    fun tearDown() {
        // Idling after destroy lets the activity's pending main-looper work finish before Koin
        // stops.
        if (::controller.isInitialized) { controller.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idle() }
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Collects semantics nodes from every Compose root under the view; children that are not
     * placed are skipped, together with their subtrees. Layout is not forced here, so callers idle
     * the looper before reading.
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
    fun theStandInsWalkingTripShowsItsLegAndItsMapButtonShowsTheWalkOnTheMap() {
        // The fake key store and a cleared WorkManager delegate are set up before the app context
        // and Koin graph are used.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.get()
        // One hour ahead, so the planned departure is in the future.
        val at = LocalDateTime.now().plusHours(1)
        // runBlocking waits for planning; getOrThrow fails the test on an error result, and only
        // the first trip is used.
        val trip = runBlocking {
            koin.get<TravelRepository>().planTripV3(null, Place("", "Parken", GeoPoint(59.9210, 10.7500)), Place("", "Torget", GeoPoint(59.9120, 10.7500)),
                listOf(DirectMode.Foot), null, null, TimeAdjustments(at.toUtcOffsetDateTime()), true, "travel", 0)
        }.getOrThrow().trips.first()
        // built as the module builds it for a trip's details, and shown with the callbacks TravelDetailsSheet passes
        val viewModel = koin.get<TravelDetailsViewModel> { parametersOf(TravelDetailsParameters(trip, false, "arguments", trip.encodedTrip, null, null, null)) }
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            TetTheme(darkTheme = false) {
                TravelDetailsContent(
                    viewModel.uiState.collectAsState().value, {}, { viewModel.reloadJourney() }, { viewModel.retryJourneyUpdate() },
                    { viewModel.onSaveTripClicked(it) }, { viewModel.onStopPlaceAccessibilityClicked(it) }, { viewModel.onInterchangeCellTapped(it) },
                    { viewModel.onNoticeTapped() }, { viewModel.onShowMap(it) }, { viewModel.onBuyTicketTapped(it) },
                )
            }
        }
        // Half a second of looper time lets the state collect and the sheet compose and lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val shown = nodes(controller.get().window.decorView)
        // each walking leg is a row with its duration, which shows the walk on the map
        val mapLabel = app.getString(R.string.event_show_walk_in_map)
        // Rows are found by the label on their click action, not by their text.
        val legRows = shown.filter { it.config.getOrNull(SemanticsActions.OnClick)?.label == mapLabel }
        // Requires one such row per leg, in the same order as trip.legs, which the zip below
        // relies on.
        assertEquals(trip.legs.size, legRows.size)
        trip.legs.zip(legRows).forEach { (leg, row) ->
            val duration = TripDuration.fromSeconds(leg.duration).formatDuration(app)
            val texts = row.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            assertTrue("$texts", duration in texts)
        }
        // The checks below hold only if Koin returns the same MapState the view model acts on.
        val mapState = koin.get<MapState>()
        // Checked before the click, so the later PannedAway shows the click caused the change.
        assertTrue(mapState.mode.value != CameraMode.PannedAway)
        legRows.first().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CameraMode.PannedAway, mapState.mode.value)
    }
}
