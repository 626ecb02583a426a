/*
 * Checks that EmptyStateDinoGame shows its illustration text and that the sixth tap swaps it for
 * the game and logs one analytics event. The AnalyticsClient is a proxy registered as a Koin
 * single for each test. It records transformEvent calls only, as the event name followed by the
 * JSON that the given transform produces from an empty object. Texts and taps come from walking
 * the unmerged semantics tree of each Compose root in the view hierarchy.
 */
package no.calvadex.app.component.easteregg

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
import java.lang.reflect.Proxy
import no.calvadex.app.R
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.themes.TetTheme
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmptyStateDinoGameTest {
    private val events = mutableListOf<String>()
    /**
     * The second argument is applied to an empty JSONObject, so the recorded JSON holds exactly
     * the properties the transform adds, such as {"type":"dino"}. Every proxied call returns null.
     */
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsClient::class.java)) { _, method, args ->
        @Suppress("UNCHECKED_CAST")
        if (method.name == "transformEvent") events += args[0] as String + " " + (args[1] as (JSONObject) -> JSONObject)(JSONObject())
        null
    } as AnalyticsClient
    /**
     * JUnit creates a new instance per test, so Koin starts once per test here; tearDown stops it
     * so the next instance's startKoin does not find one running.
     */
    init {
        startKoin { modules(module { single { analytics } }) }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * All roots append to the one list passed down. Reading the unmerged tree keeps each text node
     * separate instead of merged into a clickable parent.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view is ViewRootForTest) {
            fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    @Test
    fun theSixthTapOnTheIllustrationShowsTheGameAndLogsItOnce() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            TetTheme(darkTheme = false) { EmptyStateDinoGame(R.drawable.illustration_empty_search, "Nothing here", null) }
        }
        val root = controller.get().window.decorView
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun texts() = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        fun tap() = nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        idle()

        // Five taps leave the text showing and send no event.
        repeat(5) { tap(); idle() }
        assertEquals(listOf(listOf("Nothing here"), emptyList<String>()), listOf(texts(), events.toList()))

        // the game's frame loop never lets the looper go idle: run a bounded number of its tasks
        fun frames() = repeat(40) { shadowOf(Looper.getMainLooper()).runOneTask() }
        tap()
        frames()
        // After the sixth tap no text nodes remain and exactly one Easter-egg event has been
        // recorded.
        assertEquals(listOf(emptyList<String>(), listOf("Easter-egg: Found easter egg {\"type\":\"dino\"}")), listOf(texts(), events.toList()))
        controller.pause().stop().destroy()
        frames()
    }
}
