/*
 * Renders TermsOfUse as a controlled card: it reports the checkbox state it shows to onClick, and
 * the caller chooses the next state. The first test checks that a click reports UNCHECKED and that
 * the caller's flip to CHECKED shows as ToggleableState.On. It also checks that the warning text
 * appears only once a non-null warning is passed. The second test checks that an unchecked card
 * sets Selected to false. Each helper re-reads the semantics tree, so results follow the latest
 * composition.
 */
package no.renbeto.ds.view.termsofuse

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
import androidx.compose.ui.state.ToggleableState
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.checkbox.CheckboxState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TermsOfUseTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun root(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { root(g.getChildAt(it)) }.getOrNull() } }

    private fun nodes() = nodes(root(activity.window.decorView).semanticsOwner.rootSemanticsNode)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * The first node with a toggleable state is taken as the checkbox.
     */
    private fun toggle() = nodes().first { SemanticsProperties.ToggleableState in it.config }

    /**
     * Each node's Text list is joined into one string, and nodes without text are skipped.
     */
    private fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    @Test
    fun theCardTogglesThroughItsCallerAndShowsAWarningOnlyWhenGiven() {
        val state = mutableStateOf(CheckboxState.UNCHECKED)
        val warning = mutableStateOf<String?>(null)
        // Records each state the card passes to onClick, in order.
        val reported = mutableListOf<CheckboxState>()
        activity.setContent {
            TetTheme(darkTheme = false) {
                // The callback flips the state: CHECKED becomes UNCHECKED, and anything else
                // becomes CHECKED.
                TermsOfUse(checkboxState = state.value, text = "Accept the terms", warning = warning.value, onClick = {
                    reported += it
                    state.value = if (it == CheckboxState.CHECKED) CheckboxState.UNCHECKED else CheckboxState.CHECKED
                })
            }
        }
        ShadowLooper.idleMainLooper()
        // UNCHECKED is exposed as ToggleableState.Off.
        assertEquals(ToggleableState.Off, toggle().config[SemanticsProperties.ToggleableState])
        // With a null warning no warning text is shown.
        assertFalse(texts().contains("Read them first"))

        // The card reports the state it shows; the caller decides the next one.
        toggle().config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        // The card reports UNCHECKED, the state it showed at the time of the click.
        assertEquals(listOf(CheckboxState.UNCHECKED), reported)
        // The caller set CHECKED, and after recomposition the card shows On.
        assertEquals(ToggleableState.On, toggle().config[SemanticsProperties.ToggleableState])

        warning.value = "Read them first"
        ShadowLooper.idleMainLooper()
        // The warning appears once a non-null value is passed.
        assertTrue(texts().contains("Read them first"))
    }

    @Test
    fun anUncheckedCardDoesNotReportItsCheckboxAsSelected() {
        activity.setContent {
            TetTheme(darkTheme = false) { TermsOfUse(checkboxState = CheckboxState.UNCHECKED, text = "Accept the terms", onClick = {}) }
        }
        ShadowLooper.idleMainLooper()
        // getOrNull gives null when Selected is absent, so this passes only if Selected is set to
        // false.
        assertEquals(false, toggle().config.getOrNull(SemanticsProperties.Selected))
    }
}
