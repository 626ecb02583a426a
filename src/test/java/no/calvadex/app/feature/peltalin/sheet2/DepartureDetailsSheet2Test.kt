package no.calvadex.app.feature.peltalin.sheet2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import java.time.Duration
import java.time.LocalDateTime
import location2.GeoPoint
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.departures.details.DepartureDetailsViewModel
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.lib.data.place.Place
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import travel.model.DepartureDetailEstimatedCall
import travel.model.DepartureDetails
import travel.model.DepartureStatus
import travel.model.ThemeColor
import travel.model.TransportMode
import travel.model.TransportModeDetails

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DepartureDetailsSheet2Test {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Walks the merged semantics tree of each compose root and collects the nodes in pre-order.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            val out = mutableListOf<SemanticsNode>()
            // Unplaced children and their subtrees are skipped, so chips that are composed but not
            // laid out do not count.
            fun walk(node: SemanticsNode) { out += node; node.children.filter { it.layoutInfo.isPlaced }.forEach(::walk) }
            // rootSemanticsNode is the merged tree, so a clickable chip appears as a single node
            // together with its text.
            walk(view.semanticsOwner.rootSemanticsNode)
            out
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePeekShowsTheLineAndItsDeparturesAndATappedTimeSelectsItsJourney() {
        val line = StopLine("L:31", "31", "Fornebu", 15)
        // The stop and quay ids match the ones given to the view model below.
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Torget", 59.91, 10.75, listOf(StopQuay("Q:1", "2", "Bus", listOf(line))))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The same colour is used for background and foreground; the test does not check colours.
        val grey = ThemeColor("#777777", "#777777")
        // Builds a realtime call whose aimed and expected departure times are the same.
        fun call(id: String, time: LocalDateTime) = DepartureDetailEstimatedCall(
            id, time, false, emptyList(), operationalDate = "2023-11-14", aimedDepartureTime = time, state = DepartureStatus.Realtime, transportSubMode = null,
        )
        val first = LocalDateTime.of(2023, 11, 14, 22, 13, 20)
        // Two calls fifteen minutes apart; their ids are the values that selectedDeparture
        // reports.
        val details = DepartureDetails(
            departureId = "NSR:StopPlace:1", place = Place("NSR:StopPlace:1", "Torget", GeoPoint(59.91, 10.75), isStopPlace = true),
            destination = "Fornebu", publicCode = "31", lineColor = grey, textColor = grey, lineId = "L:31",
            transportModeDetails = TransportModeDetails(TransportMode.Bus, grey, grey),
            estimatedCalls = listOf(call("L:31:1700000000", first), call("L:31:1700000900", first.plusMinutes(15))),
            direction = "outbound",
        )
        // built as the sheet host builds it for a departure-details route
        val viewModel = GlobalContext.get().get<DepartureDetailsViewModel> { parametersOf(details, "L:31:1700000000", "2023-11-14", "Q:1", null) }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            TetTheme(darkTheme = false) { CompositionLocalProvider(LocalRootNavigator provides rememberNavController()) { DepartureDetailsSheet2(viewModel) } }
        }
        // Advances the main looper by 500 ms so loading and layout settle before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val shown = nodes(controller.get().window.decorView)
        // the header names the line and its destination
        val header = shown.firstOrNull { it.config.getOrNull(SemanticsProperties.Heading) != null }
        val headerText = header?.config?.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }
        assertTrue(headerText, "31" in headerText && "Fornebu" in headerText)
        // one time chip per departure, each announcing the select action for a tap
        val selectLabel = app.getString(R.string.component_chip_a11y_action_select_click_label)
        // Chips are recognised by the label of their click action, which is a string resource, not
        // by their text.
        val chips = shown.filter { it.config.getOrNull(SemanticsActions.OnClick)?.label == selectLabel }
        // Two calls were passed in, so two chips are expected.
        assertEquals(2, chips.size)
        // chips[1] is the second chip in tree order, which belongs to the later call.
        chips[1].config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        // The tapped chip selects the second call's id.
        assertEquals("L:31:1700000900", viewModel.uiStateFlow.value.selectedDeparture)
        // Destroys the activity and idles so it does not outlive the test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
