package no.calvadex.app.feature.poi.sheet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.feature.flows.TravelSuggestionsFeatureFlow
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.map.usecase.POIUseCase
import no.calvadex.app.feature.poi.POIViewModel
import no.calvadex.app.feature.poi.peek.POIPeekSheet
import no.calvadex.app.feature.search.results.SearchActivity
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.TravelSearch
import no.calvadex.lib.data.poi.POIRepository
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import service.PoiGraphQlService

@RunWith(RobolectricTestRunner::class)
class POISheetTest {
    /**
     * Held in a field so tearDown can take the activity through pause, stop and destroy, even when
     * the test fails midway.
     */
    private var screen: ActivityController<ComponentActivity>? = null

    /**
     * Primitive boolean returns answer false because null cannot be unboxed; every other call
     * answers null.
     */
    private inline fun <reified T> answering(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    /**
     * Walks the view hierarchy depth-first. At a Compose root it switches to the unmerged
     * semantics tree, so texts inside merged nodes are listed separately. Plain views that are not
     * groups add nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            // Lists a node before its children and recurses through every descendant.
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects every Text semantics value in tree order. Nodes without Text contribute nothing
     * through orEmpty.
     */
    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @After
    fun tearDown() {
        // The null checks skip teardown when no activity was built. Idling afterwards runs what
        // the lifecycle calls posted.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSheetShowsTheStandInsPointAndItsNeighbourAndGetDirectionsWithoutALocationAsksWhereFromInSearchThenLeadsToThePoint() {
        val backend = AppBackendStandIn(0).start()
        backend.places.add(AppBackendStandIn.KnownPlace("POI:2", "Opera House", "POI", 59.9075, 10.7530, "Opera"))
        val useCase = POIUseCase(POIRepository(PoiGraphQlService(StandInGraphqlClient(backend.port))))
        // The POIs are loaded once before the backend stops, so the sheets show only what the use
        // case already holds.
        runBlocking { useCase.fetchPOIs() }
        backend.stop()
        val sheets = BottomSheetState()
        val viewModel = POIViewModel("POI:2", answering<AppLocationManager>(), useCase, answering<ResourceProvider>(),
            answering<AnalyticsClient>(), sheets, MapState())

        // also stores the controller before setup, so tearDown finds it even if setup or a later
        // step throws.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).also { screen = it }.setup().get()
        // Both sheets sit in one Column, so both semantics trees are reachable from the window's
        // decor view.
        activity.setContent { TetTheme { Column { POIPeekSheet(viewModel); POISheet(viewModel) } } }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        assertTrue(texts(root).containsAll(listOf("Opera House", "Opera", "City Museum")))

        // The node holding the Get directions text may not carry the click action itself. The loop
        // climbs parents until one does, and node!! fails if the root is passed without finding
        // one.
        var node: SemanticsNode? = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.get_directions) } }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // Invokes the click action directly. With the blank location manager, the test expects
        // this to open search for a start point.
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records activities started for a result. This takes the next one, which
        // should be the search screen.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, asked.intent.component?.className)

        val start = Place(id = "ADDR:1", name = "Station Road 1", location = GeoPoint(59.92, 10.76))
        // A search result tagged with the poi_search_tag string, wrapping a travel search from the
        // chosen start with no destination.
        val chosen = SearchResult(activity.getString(R.string.poi_search_tag), SearchResult2.TravelSearchResult(TravelSearch(start, null)))
        // Delivers RESULT_OK to the same intent, with the result under the contract's key, as if
        // the user had picked it in search.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra(SearchActivityContract.resultDataKey, chosen))
        shadowOf(Looper.getMainLooper()).idle()
        // The pushed feature sheet should plan from the picked start to the Opera House.
        val flow = (sheets.entries.value.last().bottomSheet as SheetState.FeatureSheet).featureFlowV2 as TravelSuggestionsFeatureFlow
        assertEquals(start to "Opera House", flow.from to flow.to?.name)
    }
}
