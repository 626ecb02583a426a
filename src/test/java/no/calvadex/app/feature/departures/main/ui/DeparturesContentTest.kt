/*
 * Renders departures UI built from the app's Koin graph against a local backend and checks it
 * through the semantics tree, the way a screen reader reads and taps it. The first test lists a
 * tram quay with two lines and taps the second line's card. It reads the
 * DepartureDetailsFeatureFlow the tap pushed onto the shared BottomSheetState, builds the details
 * view model from that flow's fields, and checks the journey's two stops in order. The second test
 * saves an accessibility preference before the view model is built. It then checks that tapping
 * the quay header's message starts StopAccessibilityInfoActivity with that quay's data. nodes
 * gathers placed semantics nodes, labels reads one node, and texts joins the two. Each test
 * installs the key store, clears WorkManager and fetches the application in that order, and
 * teardown undoes the global setup.
 */
package no.calvadex.app.feature.departures.main.ui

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
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.feature.flows.DepartureDetailsFeatureFlow
import app.result.LoadResult
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import java.time.Duration
import location2.GeoPoint
import no.calvadex.app.MainApplication
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.feature.departures.details.DepartureDetailsViewModel
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.peltalin.sheet.sheets.DepartureDetailsSheet
import no.calvadex.app.feature.departures.main.DeparturesViewModel
import kotlinx.coroutines.runBlocking
import no.calvadex.app.feature.peltalin.sheet.sheets.DeparturesSheet
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.app.feature.travel.details.accessibility.ui.StopAccessibilityInfoActivity
import no.calvadex.lib.data.accessibility.AccessibilityFilterItem
import no.calvadex.lib.data.accessibility.AccessibilityStore
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceType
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

/**
 * LazyApplication defers creating MainApplication until the context is first fetched, so each
 * test's backend data and key store are ready before the app's Koin modules start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeparturesContentTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()

    /**
     * Stops the global Koin the application started, stops the backend and clears the WorkManager
     * delegate, so the next test's application sets these up anew.
     */
    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    // what a screen reader names on screen: each placed merged node's description, else its text
    private fun texts(view: View): List<String> = nodes(view).flatMap(::labels)

    /**
     * Content description wins over text. A node with several text entries yields each one, and a
     * node with neither yields an empty list.
     */
    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription)
            ?: node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text }

    /**
     * Descends through view groups to reach the Compose root. From there it collects the root and
     * every placed descendant depth first, skipping an unplaced node and everything under it.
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
    fun theSheetListsTheQuayAndACardPerLineAndATappedCardShowsItsJourneysStops() {
        backend.stopPlaces += StopPlace(
            "NSR:StopPlace:1", "Torget", 59.91, 10.75,
            listOf(StopQuay("Q:tram", "1", "Tram", listOf(StopLine("L:12", "12", "Majorstuen", 10), StopLine("L:19", "19", "Ljabru", 10)))),
        )
        backend.stopPlaces += StopPlace("NSR:StopPlace:2", "Ljabru", 59.83, 10.80, listOf(StopQuay("Q:end", "2", "Tram", listOf(StopLine("L:19", "19", "Ljabru", 10)))))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        val place = Place("NSR:StopPlace:1", "Torget", GeoPoint(59.91, 10.75), isStopPlace = true)
        // built by the departures module, as a stop's departures sheet gets it
        val viewModel = GlobalContext.get().get<DeparturesViewModel> { parametersOf(DeparturePlace.SearchedDeparturePlace(place, PlaceType.StopPlace)) }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme(darkTheme = false) { DeparturesContent(viewModel, {}, {}) } }
        // the departures request answers on a background thread
        repeat(100) {
            if (viewModel.getState().value.departures.departureList.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val shown = texts(controller.get().window.decorView)
        // the quay's header, then one card per line, each read with its line and destination
        val cards = shown.filter { "Majorstuen" in it || "Ljabru" in it }
        // The failure message is the whole screen's labels, so a miss shows what was read.
        assertEquals(shown.toString(), 2, cards.size)
        // The header, read as starting with the stop name and quay code, must come before the
        // first card.
        assertTrue(shown.indexOfFirst { it.startsWith("Torget 1") } in 0 until shown.indexOf(cards[0]))
        // The spaces around the code keep 12 from matching inside a longer number.
        assertTrue(cards[0], " 12 " in cards[0] && "Majorstuen" in cards[0])
        assertTrue(cards[1], " 19 " in cards[1] && "Ljabru" in cards[1])
        // a tapped card opens its line's details at its quay
        val card = nodes(controller.get().window.decorView).first { cards[1] in labels(it) }
        // Climbs from that node, itself included, to the nearest node with a click action and
        // invokes it; action!! fails the test if the action has no lambda.
        generateSequence(card) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // The tap adds an entry to the BottomSheetState held by Koin, and the newest entry must be
        // a feature sheet.
        val sheet = GlobalContext.get().get<BottomSheetState>().entries.value.last().bottomSheet as SheetState.FeatureSheet
        val details = sheet.featureFlowV2 as DepartureDetailsFeatureFlow
        assertEquals(listOf("19", "Ljabru", "Q:tram"), listOf(details.departureDetails.publicCode, details.departureDetails.destination, details.quayId))
        // the details sheet (the sheet hosts' content), its view model built as the sheet host builds it, shows the journey's stops in turn
        val detailsViewModel = GlobalContext.get().get<DepartureDetailsViewModel> {
            parametersOf(details.departureDetails, details.selectedDepartureId, details.selectedDepartureOperationalDate, details.quayId, details.quayCapacity)
        }
        // A second activity hosts only the details sheet, so its semantics tree holds just the
        // details.
        val detailsActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        detailsActivity.get().setContent { TetTheme(darkTheme = false) { CompositionLocalProvider(LocalRootNavigator provides rememberNavController()) { DepartureDetailsSheet(detailsViewModel) } } }
        // Polls up to 100 rounds of 50 ms until the journey's stops are Done.
        repeat(100) {
            if (detailsViewModel.uiStateFlow.value.journeyStops !is LoadResult.Done) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Keeps the labels naming either stop; a label naming both would count once.
        val stops = texts(detailsActivity.get().window.decorView).filter { "Torget" in it || "Ljabru" in it }
        assertTrue(stops.toString(), stops.size == 2 && "Torget" in stops[0] && "Ljabru" in stops[1])
        // Destroys both activities, the details one first, then drains the looper so their
        // compositions are disposed before teardown.
        detailsActivity.pause().stop().destroy()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withAnEnabledAccessibilityPreferenceTheQuaysMessageOpensItsAccessibilityInfo() {
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Torget", 59.91, 10.75, listOf(StopQuay("Q:bus", "3", "Bus", listOf(StopLine("L:31", "31", "Fornebu", 10)))))
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        // Saved before the view model is built, so the preference is already on when its state is
        // read; runBlocking waits for the suspend save.
        runBlocking { GlobalContext.get().get<AccessibilityStore>().savePreferences(listOf(AccessibilityFilterItem("stepFree", "access", isToggleAll = false))) }
        val place = Place("NSR:StopPlace:1", "Torget", GeoPoint(59.91, 10.75), isStopPlace = true)
        val viewModel = GlobalContext.get().get<DeparturesViewModel> { parametersOf(DeparturePlace.SearchedDeparturePlace(place, PlaceType.StopPlace)) }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Composes the whole DeparturesSheet rather than DeparturesContent, using the default
        // TetTheme arguments.
        controller.get().setContent { TetTheme { CompositionLocalProvider(LocalRootNavigator provides rememberNavController()) { DeparturesSheet(viewModel) } } }
        repeat(100) {
            if (viewModel.getState().value.departures.departureList.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val root = controller.get().window.decorView
        // the quay header's message (its forward action is the clickable part)
        val message = nodes(root).first { node -> labels(node).any { "Travel accessibility message" in it } }
        // Returns the node, if it has a click action, followed by every descendant that has one,
        // depth first, whether placed or not.
        fun clickables(node: SemanticsNode): List<SemanticsNode> =
            (if (SemanticsActions.OnClick in node.config) listOf(node) else emptyList()) + node.children.flatMap(::clickables)
        // Climbs from the message through its ancestors and taps the first clickable node in the
        // nearest subtree that holds one.
        generateSequence(message) { it.parent }.firstNotNullOf { clickables(it).firstOrNull() }.config[SemanticsActions.OnClick].action!!()
        // Robolectric records the started intent instead of launching the activity, so the intent
        // can be inspected.
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(StopAccessibilityInfoActivity::class.java.name, started.component?.className)
        // The call to getParcelableExtra without a class argument is deprecated, hence the
        // suppression. The extra must carry the listed quay's id, the stop name and the quay code.
        @Suppress("DEPRECATION")
        assertEquals(StopPlaceDataForAccessibilityInfo("Q:bus", "Torget", "3", ""), started.getParcelableExtra<StopPlaceDataForAccessibilityInfo>("INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
