/*
 * Checks the AnimatedStateButton2 composable hosted in a ComponentActivity. Taps invoke the
 * semantics OnClick action, which is found by walking the view tree to the Compose root and then
 * the semantics tree. State changes are launched on the activity's lifecycle scope and then driven
 * by a fixed number of main-looper tasks. Two taps are expected to count: the one in the first
 * default state and the one after returning to default. The tap made in Loading is not counted.
 */
package no.calvadex.app.component.composable

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AnimatedStateButton2Test {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()

    /**
     * root returns the first ViewRootForTest found depth-first. A leaf that is not one fails the
     * ViewGroup cast, and a group with no match fails in firstNotNullOf. runCatching turns either
     * failure into null so the parent moves on to its next child; only the top call lets the
     * failure through.
     */
    private fun root(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { root(g.getChildAt(it)) }.getOrNull() } }

    /**
     * The list starts with the node itself, then each child's subtree in order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Only the first node that has an OnClick action is tapped, and the action's result is
     * ignored.
     */
    private fun tap() = nodes(root(activity.window.decorView).semanticsOwner.rootSemanticsNode)
        .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    // the loading dots never let the looper go idle: run a bounded number of its tasks
    private fun frames() = repeat(300) { shadowOf(Looper.getMainLooper()).runOneTask() }

    @After
    fun close() {
        // Each step of the lifecycle teardown is run before the bounded frames that follow.
        controller.pause().stop().destroy()
        frames()
    }

    @Test
    fun theButtonSettlesInTheRequestedStateAndIgnoresTapsUntilItIsBackInDefault() {
        var taps = 0
        val state = AnimatedStateButton2State()
        activity.setContent {
            TetTheme(darkTheme = false) {
                AnimatedStateButton2(onClick = { taps++ }, buttonState = state, loadingIcon = LoadingStyle.Dots) {
                    BasicText("Buy")
                }
            }
        }
        ShadowLooper.idleMainLooper()
        tap()

        activity.lifecycleScope.launch { state.setAndAwaitState(LoadingState.Loading) }
        frames()
        // The state must report Loading after those 300 tasks, so setAndAwaitState has to reach it
        // within that bound.
        assertTrue(state.isInState(LoadingState.Loading))
        tap()

        activity.lifecycleScope.launch { state.setAndAwaitState(LoadingState.Default) }
        frames()
        tap()
        assertEquals(2, taps)
    }
}
