/*
 * Renders AnimatedProgressButtonBase in a Robolectric activity under the light TetTheme and checks
 * it through the Compose semantics tree. That tree is reached by walking the view hierarchy from
 * the decor view down to the first ViewRootForTest. Each state change is followed by
 * ShadowLooper.idleMainLooper so composition has run before semantics are read. The tests check
 * the text and click in Default, the content description in Loading and Success, the return to the
 * text after Success, and the caller's description in Default.
 */
package no.renbeto.ds.view.buttons

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.renbeto.ds.themes.TetTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AnimatedProgressButtonBaseTest {
    /**
     * JUnit builds a new test instance per method, so each test gets a fresh, fully set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun root(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { root(g.getChildAt(it)) }.getOrNull() } }

    /**
     * Pre-order flattening of the node and all its descendants.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun button() = nodes(root(activity.window.decorView).semanticsOwner.rootSemanticsNode)
        .first { SemanticsActions.OnClick in it.config }

    @Test
    fun inTheAppThemeTheButtonShowsItsTextClicksAndDescribesLoading() {
        var clicks = 0
        // Held in Compose state, so assigning Loading later recomposes the button.
        val state = mutableStateOf(LoadingState.Default)
        // With animations off the button shows its states with static images.
        Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        activity.setContent {
            TetTheme(darkTheme = false) { AnimatedProgressButtonBase(text = "Pay", state = state.value, onClick = { clicks++ }) }
        }
        ShadowLooper.idleMainLooper()

        assertTrue(nodes(button()).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Pay" })
        // Invokes the semantics click action directly rather than dispatching a touch.
        button().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)

        state.value = LoadingState.Loading
        ShadowLooper.idleMainLooper()
        // In Loading the button is described by this fixed description instead of the caller's
        // text.
        assertEquals(listOf("Button state loading"), button().config[SemanticsProperties.ContentDescription])
    }

    @Test
    fun aButtonThatShowedSuccessShowsItsTextAgainASecondLater() {
        Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        activity.setContent {
            TetTheme(darkTheme = false) { AnimatedProgressButtonBase(text = "Pay", state = LoadingState.Success, onClick = {}) }
        }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Button state success"), button().config[SemanticsProperties.ContentDescription])

        // The reset waits a second of real time.
        repeat(30) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertTrue(nodes(button()).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Pay" })
    }

    @Test
    fun aButtonShowingItsTextIsDescribedByTheCallersDescription() {
        activity.setContent {
            TetTheme(darkTheme = false) { AnimatedProgressButtonBase(text = "Pay", state = LoadingState.Default, onClick = {}, contentDescription = "Pay for the ticket") }
        }
        ShadowLooper.idleMainLooper()
        // In Default with a description given, that description is reported in place of the text.
        assertEquals(listOf("Pay for the ticket"), button().config[SemanticsProperties.ContentDescription])
    }
}
