/*
 * Shows an action TetDialog and checks its title, text and two buttons. The dialog lives in its
 * own window, so the semantics root is found from ShadowDialog.getLatestDialog()'s decor view
 * rather than the activity's. Buttons are picked by a click action whose subtree contains the
 * given label. Two counters show that each button runs only its own callback.
 */
package no.renbeto.ds.view.dialogs

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TetDialogTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun root(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { root(g.getChildAt(it)) }.getOrNull() } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Each node's Text list is joined with joinToString's default ", " separator, and nodes
     * without text are skipped.
     */
    private fun texts(node: SemanticsNode) = nodes(node).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    @Test
    fun anActionDialogShowsItsContentAndEachButtonCallsItsOwnAction() {
        var confirms = 0
        var dismisses = 0
        activity.setContent {
            TetTheme(darkTheme = false) {
                TetDialog(
                    DialogContent.Action(
                        title = "Delete ticket?", text = "This cannot be undone", confirmButtonText = "Delete",
                        onClickConfirmButton = { confirms++ }, dismissButtonText = "Cancel",
                        onClickDismiss = { dismisses++ }, onDismissRequest = {},
                    ),
                )
            }
        }
        ShadowLooper.idleMainLooper()
        // Read once after idling, so later lookups use this snapshot of the dialog's tree.
        val all = nodes(root(ShadowDialog.getLatestDialog().window!!.decorView).semanticsOwner.rootSemanticsNode)
        // The first clickable node, in pre-order, whose subtree has a text entry equal to the
        // label.
        fun button(text: String) = all.first { SemanticsActions.OnClick in it.config && text in texts(it) }

        // The title is exposed as a content description equal to the title text.
        assertTrue(all.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Delete ticket?") })
        assertTrue("This cannot be undone" in all.flatMap { texts(it) })
        button("Delete").config[SemanticsActions.OnClick].action!!.invoke()
        // After Delete: one confirm and no dismiss.
        assertEquals(1 to 0, confirms to dismisses)
        button("Cancel").config[SemanticsActions.OnClick].action!!.invoke()
        // Cancel adds a dismiss and leaves the confirm count unchanged.
        assertEquals(1 to 1, confirms to dismisses)
    }
}
