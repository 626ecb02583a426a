/*
 * Renders TetCardWithContent and checks its title and description texts and its click action. It
 * then sets the `enabled` argument, driven by the placeholder state, to true and expects the title
 * and every click action to be gone. Because the skeleton animation never settles, the tests
 * advance the main looper a fixed number of tasks through frames() instead of idling it. tearDown
 * destroys the activity and runs frames once more so queued work finishes inside the test.
 */
package no.renbeto.ds.view.card

import android.view.View
import android.view.ViewGroup
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TetCardWithContentTest {
    /**
     * The controller is kept so tearDown can drive the activity through pause, stop and destroy.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // Runs the tasks queued by destruction before the next test starts.
        frames()
    }

    // the skeleton animates without end: a bounded number of looper tasks, not idle()
    private fun frames() = repeat(100) { shadowOf(Looper.getMainLooper()).runOneTask() }

    private fun root(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { root(g.getChildAt(it)) }.getOrNull() } }

    /**
     * The default argument re-reads the root on each call, so the list always reflects the latest
     * composition.
     */
    private fun nodes(node: SemanticsNode = root(activity.window.decorView).semanticsOwner.rootSemanticsNode): List<SemanticsNode> =
        listOf(node) + node.children.flatMap(::nodes)

    /**
     * Collects every Text entry of every node. orEmpty makes nodes without text contribute
     * nothing.
     */
    private fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun aTappableCardShowsItsContentAndRunsItsClickAndWhileEnabledShowsItsPlaceholder() {
        var clicks = 0
        val placeholder = mutableStateOf(false)
        activity.setContent {
            TetTheme(darkTheme = false) {
                // Starts with enabled = false, so the real content is shown.
                TetCardWithContent(title = "Add favourites", description = "Reach them fast", onClick = { clicks++ }, enabled = placeholder.value)
            }
        }
        ShadowLooper.idleMainLooper()

        assertTrue(texts().containsAll(listOf("Add favourites", "Reach them fast")))
        nodes().first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)

        placeholder.value = true
        // With an endless animation running, idling would not return, so only 100 tasks are run.
        frames()
        assertFalse("Add favourites" in texts())
        // No node keeps a click action, so the card cannot be tapped in this state.
        assertFalse(nodes().any { SemanticsActions.OnClick in it.config })
    }
}
