package no.calvadex.app.feature.peltalin.myspace

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.departure.MySpaceItem
import appbackend.AppBackendStandIn
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.home.LocalRootNavigator
import no.renbeto.android.crypto.FakeAndroidKeyStore
import no.renbeto.ds.themes.TetTheme
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MySpaceSheetTest {
    private val backend = AppBackendStandIn().start()
    /**
     * Assigned inside show, because under LazyApplication the application only exists once it is
     * first requested.
     */
    private lateinit var app: MainApplication
    private lateinit var controller: ActivityController<ComponentActivity>

    @After
    fun tearDown() {
        // The guard covers a test that fails before show has built the activity.
        if (::controller.isInitialized) {
            controller.pause().stop().destroy()
            // Idling the main looper runs the lifecycle and disposal work that was posted, before
            // Koin is stopped.
            shadowOf(Looper.getMainLooper()).idle()
        }
        stopKoin()
        backend.stop()
        // Clears the WorkManager delegate so the next test's app starts without one.
        WorkManagerImpl.setDelegate(null)
    }

    /** Starts the app with the stand-in's delays feedback and shows [content] over its my-space view model. */
    private fun show(content: @Composable (MySpaceViewModel) -> Unit): MySpaceViewModel {
        backend.deviationFeedbackOptions["Delayed"] = "My bus was late"
        // Installed before the lazily created application is first fetched two lines below.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // With lazy loading this first access creates MainApplication, which starts the Koin graph
        // that the next line reads from.
        app = ApplicationProvider.getApplicationContext()
        val viewModel = GlobalContext.get().get<MySpaceViewModel>()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // the sheets open the root screens (situations) through home's NavHost
        controller.get().setContent { TetTheme(darkTheme = false) { CompositionLocalProvider(LocalRootNavigator provides rememberNavController()) { content(viewModel) } } }
        return viewModel
    }

    /**
     * A pre-order, depth-first search: a node is tested before its children, and the first match
     * is returned, or null if there is none.
     */
    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.takeIf(match) ?: node.children.firstNotNullOfOrNull { find(it, match) }

    /**
     * The text values in a node's own config, or an empty list when it has none.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Polls for up to ten seconds by default. Between searches it sleeps 20 ms and idles the main
     * looper so coroutines and recomposition can move on. Passing until = 0 makes it search
     * exactly once, which is how callers check that text is absent.
     */
    private fun await(text: String, until: Long = System.currentTimeMillis() + 10_000): SemanticsNode? {
        // A lambda, so the root is looked up afresh on each pass.
        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        var node = find(root()) { text in texts(it) }
        while (node == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            node = find(root()) { text in texts(it) }
        }
        return node
    }

    @Test
    fun theSheetShowsTheStandInsDelaysFeedbackAndAGoodRatingThanksAtOnce() {
        show { MySpaceSheet(it) }

        assertNotNull(await(app.getString(R.string.my_space_feedback_section_title)))
        var good = await(app.getString(R.string.my_space_feedback_good))
        // The text node itself has no click action, so this climbs parents to the nearest node
        // that carries OnClick.
        while (good!!.config.getOrNull(SemanticsActions.OnClick) == null) good = good.parent
        good.config[SemanticsActions.OnClick].action!!()

        // The thanks title is awaited straight after the tap, with no other step in between.
        assertNotNull(await(app.getString(R.string.rutingurge_feedback_thanks_title)))
    }

    @Test
    fun thePeekShowsTheGreetingAndTheStandInsSituationButNotTheItemsBelowTheSearch() {
        backend.situations += JSONObject().put("__typename", "LegacySituation").put("id", "S1").put("type", "LEGACY").put("superseded", false)
            .put("validTo", JSONObject.NULL).put("legacyTitle", "Metro closed").put("legacyDescription", "No trains today").put("legacyAdvice", JSONObject.NULL)
            .put("reportType", "INCIDENT").put("legacySeverity", "SEVERE").put("legacyInfoLinks", JSONArray())
        val viewModel = show { MyspacePeekSheet(it) }

        assertNotNull(await(viewModel.uiState.value.greeting))
        assertNotNull(await("Metro closed"))
        // the delays feedback (or its thanks, once an earlier test rated) is among the items too, but below the search:
        // the peek leaves it out
        val feedback = { viewModel.uiState.value.items.any { it is MySpaceItem.MySpaceDelaysFeedbackItem || it == MySpaceItem.MySpaceThankYouForFeedback } }
        val until = System.currentTimeMillis() + 10_000
        while (!feedback() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(feedback())
        // One more idle so the composition reflects the latest items before the absence checks.
        shadowOf(Looper.getMainLooper()).idle()
        // until = 0 searches once without waiting. The item is already known to be in the state,
        // so not finding its text shows that the peek leaves it out.
        assertNull(await(app.getString(R.string.my_space_feedback_section_title), until = 0))
        assertNull(await(app.getString(R.string.rutingurge_feedback_thanks_title), until = 0))
    }
}
