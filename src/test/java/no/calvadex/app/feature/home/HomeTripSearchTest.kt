package no.calvadex.app.feature.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import java.time.Duration
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.peltalin.sheet2.component.SheetRoute
import no.calvadex.app.feature.search.results.SearchActivity
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.lib.data.search.SearchRepository
import search.history.HistorySource
import search.history.SearchHistoryEntry
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
class HomeTripSearchTest {
    private val backend = AppBackendStandIn().start()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun clickable(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        var node = nodes(view).firstOrNull(match)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    @Test
    fun theSearchBoxsToFieldOpensTheSearchAndTheChosenStopOpensTheTripSuggestionsSheetFromHere() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        idle()

        val hint = app.getString(R.string.search_card_hint)
        clickable(home.window.decorView) { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == hint } }!!
            .config[SemanticsActions.OnClick].action!!()
        idle()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, started.intent.component?.className)

        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().also { controllers += it }.get()
        idle()
        nodes(search.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("station"))
        var stop: SemanticsNode? = null
        repeat(100) {
            if (stop == null) {
                idle()
                Thread.sleep(50)
                stop = clickable(search.window.decorView) { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith("Central Station") } }
            }
        }
        stop!!.config[SemanticsActions.OnClick].action!!()
        idle()

        shadowOf(home).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        idle()
        // the sheet the travel tab shows on top (either sheet host): the stop is the trip's destination, from the user's position (no start chosen)
        val route = GlobalContext.get().get<BottomSheetState>().currentRoute as SheetRoute.TravelSuggestions
        assertEquals(listOf(null, "Central Station"), listOf(route.initialPlaceToPlace.from?.name, route.initialPlaceToPlace.to?.name))
    }

    private fun awaitClickable(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(150) {
            clickable(view, match)?.let { return it }
            idle()
            Thread.sleep(50)
        }
        return clickable(view, match)!!
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    @Test
    fun aPlacePickedInTheSearchIsKeptInItsHistoryAndListedWhenTheSearchIsOpenedAgainWithNothingTyped() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        idle()
        val hint = app.getString(R.string.search_card_hint)
        fun openSearch(): SearchActivity {
            awaitClickable(home.window.decorView) { hint in text(it) }.config[SemanticsActions.OnClick].action!!()
            idle()
            val started = shadowOf(home).nextStartedActivityForResult
            return Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().also { controllers += it }.get().also { idle() }
        }

        val first = openSearch()
        nodes(first.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("museum"))
        awaitClickable(first.window.decorView) { n -> text(n).any { it.startsWith("City Museum") } }.config[SemanticsActions.OnClick].action!!()
        idle()
        assertEquals(listOf("City Museum"), GlobalContext.get().get<SearchRepository>().createSearchPager(HistorySource.PlaceSearch).getEntries().map { (it as SearchHistoryEntry.PlaceSearch).place.name })

        // opened again, nothing typed: the pick is listed (not the empty state) and picking it again returns it
        val again = openSearch()
        awaitClickable(again.window.decorView) { n -> text(n).any { it.startsWith("City Museum") } }.config[SemanticsActions.OnClick].action!!()
        idle()
        assertEquals(false, nodes(again.window.decorView).any { app.getString(R.string.search_empty_state) in text(it) })
        val picked = shadowOf(again).resultIntent.getParcelableExtra<SearchResult>(SearchActivity.RESULT_DATA)!!.selectionItem
        assertEquals("City Museum", (picked as SearchResult2.TravelSearchResult).search.toPlace?.name)
    }

    @Test
    fun theDeparturesTabsSearchOpensTheChosenStopsDeparturesWhoseRowOpensTheDeparturesDetails() {
        backend.places += AppBackendStandIn.KnownPlace("NSR:StopPlace:7", "Elm Square", "StopPlace", 59.92, 10.76, "Old town", "RUT:FareZone:4", listOf("Bus", "Tram"))
        backend.stopPlaces += AppBackendStandIn.StopPlace(
            "NSR:StopPlace:7", "Elm Square", 59.92, 10.76,
            listOf(
                AppBackendStandIn.StopQuay("Q:7b", "4", "Bus", listOf(AppBackendStandIn.StopLine("L:54", "54", "Kjelsås", 12))),
                AppBackendStandIn.StopQuay("Q:7t", "3", "Tram", listOf(AppBackendStandIn.StopLine("L:17", "17", "Rikshospitalet", 8))),
            ),
        )
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        idle()
        val tab = app.getString(R.string.search_tab_departures)
        // the sheet hosts each draw the tabs: each tab button is pressed
        nodes(home.window.decorView).filter { tab in text(it) }.forEach { t ->
            generateSequence(t) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }!!.config[SemanticsActions.OnClick].action!!()
            idle()
        }
        awaitClickable(home.window.decorView) { "All Areas" in text(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
        val started = shadowOf(home).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().also { controllers += it }.get()
        idle()
        nodes(search.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("elm"))
        awaitClickable(search.window.decorView) { n -> text(n).any { it.startsWith("Elm Square") } }.config[SemanticsActions.OnClick].action!!()
        idle()
        shadowOf(home).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)

        // the first mode's (tram's) row, then the bus chip's row; the row opens its departure's details
        awaitClickable(home.window.decorView) { "Rikshospitalet" in text(it) }
        nodes(home.window.decorView).filter { "Bus" in text(it) }.forEach { chip ->
            generateSequence(chip) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        }
        awaitClickable(home.window.decorView) { "Kjelsås" in text(it) }.config[SemanticsActions.OnClick].action!!()
        idle()
        val details = GlobalContext.get().get<BottomSheetState>().currentRoute as SheetRoute.DepartureDetails
        assertEquals(listOf("54", "Q:7b"), listOf(details.initialDepartureDetails.publicCode, details.quayId))
    }
}
