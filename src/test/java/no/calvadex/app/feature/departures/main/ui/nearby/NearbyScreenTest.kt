/*
 * Renders NearbyScreen in a Robolectric ComponentActivity, backed by a NearbyViewModel whose place
 * repository sends GraphQL to an AppBackendStandIn on backend.port. It reads Compose's semantics
 * tree straight from the window's view hierarchy rather than through a compose test rule. The test
 * first waits for uiState to stop loading, then checks that both stop names are present. It then
 * climbs from the "Central Station" text to its nearest clickable ancestor, clicks it, and expects
 * the last BottomSheetState entry to hold a DeparturesFeatureFlow for that stop. Teardown destroys
 * the activity and drains the looper before stopping the backend.
 */
package no.calvadex.app.feature.departures.main.ui.nearby

import android.app.Application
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
import app.feature.flows.DeparturesFeatureFlow
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import location.ApolloLocationQueries
import location2.GeoPoint
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.location.AndroidLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.departures.main.NearbyViewModel
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceRepository2
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.renbeto.ds.themes.TetTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NearbyScreenTest {
    /**
     * Serves an empty string map at version 0 and drops every update, so the strings
     * BffStringResources sees never change during the test.
     */
    private object NoDownloadedStrings : BffStringRepository {
        override suspend fun updateStrings(strings: BFFStrings) = Unit
        override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
        override fun getVersion() = 0
    }

    /**
     * Gathers semantics nodes depth first, each parent before its children. A Compose root gives
     * its unmerged tree, a ViewGroup recurses into its children in index order, and any other view
     * gives nothing. In the unmerged tree a label stays on the node that set it rather than on the
     * clickable card, which is why the test climbs to a clickable parent.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Joins every Text entry of the node with ", ". A node without Text yields "", which the name
     * filters below never match.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun theNearestStopsShowAsCardsAndATappedOneOpensItsDepartures() {
        // Started before the view model because the repository chain connects to backend.port.
        val backend = AppBackendStandIn(0).start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val sheets = BottomSheetState()
        // The departure place is a searched address. Analytics is a Proxy that answers every call
        // with null, so its calls have no effect.
        val viewModel = NearbyViewModel(
            DeparturePlace.SearchedDeparturePlace(Place("ADDR:1", "Station Road 1", GeoPoint(59.9200, 10.7600)), PlaceType.Address),
            PlaceRepository2(ApolloLocationQueries(StandInGraphqlClient(backend.port))),
            AndroidResources(app, BffStringResources(lazyOf(NoDownloadedStrings), app)),
            AndroidLocationManager(app),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsClient::class.java)) { _, _, _ -> null } as AnalyticsClient,
            sheets,
            MapState(),
        )
        // setup() drives the activity through create, start and resume before content is set.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme(darkTheme = false) { NearbyScreen(viewModel) } }
        // Polls at most 100 times: each round drains the main looper and then sleeps 50 ms, so the
        // wait is about 5 s at most. Once isLoading turns false the remaining rounds do nothing.
        // The sleep gives time for the backend reply, which arrives off the main thread.
        repeat(100) {
            if (viewModel.uiState.value.isLoading) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        // A last drain so the recomposition for the final state has run before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = controller.get().window.decorView
        val names = listOf("Central Station", "Harbour Square")
        // The filter keeps traversal order. The assertion therefore needs each name exactly once,
        // with Central Station before Harbour Square; a duplicated or missing name changes the
        // list.
        assertEquals(names, nodes(root).map(::text).filter { it in names })

        // first() throws NoSuchElementException if no node carries exactly this text.
        var card: SemanticsNode? = nodes(root).first { text(it) == "Central Station" }
        // Walks up the parents until a node has OnClick. If none does, parent becomes null and the
        // !! throws.
        while (card!!.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
        card.config[SemanticsActions.OnClick].action!!()
        // The click should push a sheet. The casts throw ClassCastException if the newest entry is
        // another sheet type or another flow.
        val shown = (sheets.entries.value.last().bottomSheet as SheetState.FeatureSheet).featureFlowV2 as DeparturesFeatureFlow
        assertEquals("Central Station", shown.departurePlace.place.name)
        // The activity is torn down and the looper drained before the backend stops, so no queued
        // work is left to reach a closed server.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }
}
