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
}
