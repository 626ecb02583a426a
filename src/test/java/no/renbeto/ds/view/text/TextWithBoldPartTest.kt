/*
 * Renders TextWithBoldPart where the bold part occurs twice in the text. It takes the first text
 * found in the semantics tree and checks that only the first occurrence carries a bold span.
 */
package no.renbeto.ds.view.text

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import no.renbeto.ds.themes.TetTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TextWithBoldPartTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun root(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { root(g.getChildAt(it)) }.getOrNull() } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    @Test
    fun onlyTheFirstOccurrenceOfTheBoldPartIsBold() {
        activity.setContent {
            // "now" occurs at index 4 and again at index 19 of this 22-character text.
            TetTheme(darkTheme = false) { TextWithBoldPart(text = "Pay now, not later now", boldPart = "now", textStyle = TetTheme.typography.body) }
        }
        ShadowLooper.idleMainLooper()

        val text = nodes(root(activity.window.decorView).semanticsOwner.rootSemanticsNode)
            .firstNotNullOf { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull() }
        assertEquals("Pay now, not later now", text.text)
        // Only the span covering 4 to 7 (end exclusive), the first "now", is bold. No span starts
        // at 19.
        assertEquals(listOf(4 to 7), text.spanStyles.filter { it.item.fontWeight == FontWeight.Bold }.map { it.start to it.end })
    }
}
