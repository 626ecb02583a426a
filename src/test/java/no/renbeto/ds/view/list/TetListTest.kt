/*
 * Renders a TetList with one disabled item and checks the colour its text is laid out with. It
 * reads the unmerged semantics tree so the text node keeps its own GetTextLayoutResult action. It
 * then compares the colour in that layout's input style with the theme's textDisabled.
 */
package no.renbeto.ds.view.list

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.ItemStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class TetListTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    @Test
    fun aDisabledItemsTextIsDrawnInTheDisabledTextColour() {
        // Set during composition. After idling it holds the light theme's textDisabled colour.
        var disabled = Color.Unspecified
        activity.setContent {
            TetTheme(darkTheme = false) {
                disabled = TetTheme.colors.palette.textDisabled
                // A DISABLED item with no click handler.
                TetList(items = listOf(ListItem.NormalItem(text = "Line 4", state = ItemStyle.ItemState.DISABLED, onClick = null)))
            }
        }
        ShadowLooper.idleMainLooper()

        val text = nodes(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Line 4" }
        val layout = mutableListOf<TextLayoutResult>()
        // The action appends the current layout results to the list, and single() requires exactly
        // one.
        text.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        assertEquals(disabled, layout.single().layoutInput.style.color)
    }
}
