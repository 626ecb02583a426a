/*
 * Renders MySpaceSearchContent in a Robolectric activity, wired to the MySpaceViewModel from the
 * app's Koin graph. It taps the Departures tab through its semantics node and checks that the view
 * model now holds DeparturesTab and that the screen shows the "All Areas" text of the departure
 * query. The helpers walk the view tree down to each Compose root and flatten its unmerged
 * semantics tree, so nodes can be found by text. Teardown stops Koin and the backend and clears
 * the WorkManager delegate, so the next test starts fresh.
 */
package app.compose.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import java.time.Duration
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.peltalin.myspace.MySpaceViewModel
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MySpaceSearchContentTest {
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Recurses through child views. At a Compose root it collects every semantics node, each
     * parent before its children, from the unmerged tree so that each text sits on its own node.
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
     * Joins a node's Text entries with ", ". A node without text gives an empty string.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun theDeparturesTabChosenInMySpacesSearchIsKeptByTheViewModelAndShowsTheDepartureQuery() {
        // Installed before the lazily loaded MainApplication is first touched on the lines below.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The test reads back the same view model instance the Koin graph hands out, so the state
        // change from the tap shows up in it.
        val viewModel = GlobalContext.get().get<MySpaceViewModel>()

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            val state by viewModel.uiState.collectAsState()
            TetTheme(darkTheme = false) {
                MySpaceSearchContent(state.selectedTab, state.fromPlace, state.toPlace, viewModel::handleAdapterEvent, Modifier)
            }
        }
        val root = controller.get().window.decorView
        // Idling the main looper for 200 ms lets composition and state collection settle before
        // the first assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The trip tab is the starting selection, so the later DeparturesTab value can only come
        // from the tap.
        assertEquals(SearchTab.TripTab, viewModel.uiState.value.selectedTab)

        // tab is nullable because parent is. The text node may not carry the click itself, so the
        // loop below climbs parents until one has an OnClick action.
        var tab: SemanticsNode? = nodes(root).first { text(it) == app.getString(R.string.search_tab_departures) }
        while (tab!!.config.getOrNull(SemanticsActions.OnClick) == null) tab = tab.parent
        // Calls the click action directly, as a tap would, and that action reaches the view model
        // through handleAdapterEvent.
        tab.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(SearchTab.DeparturesTab, viewModel.uiState.value.selectedTab)
        assertTrue(nodes(root).any { text(it) == "All Areas" })
        // Takes the activity through pause, stop and destroy, then idles once more so pending work
        // runs before teardown.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
