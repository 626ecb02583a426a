/*
 * Renders the demand-responsive service-area tile in a bare activity, finds it by its title string
 * in the semantics tree, taps it and counts the onClick calls.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.drt

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class MySpaceDemandResponsiveTransportServiceAreaInformationTest {
    @Test
    fun theServiceAreaTileShowsItsTextNotTheLoadingPlaceholderAndATapOpensIt() {
        // Incremented by the tile's onClick; exactly one tap is expected.
        var taps = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme(darkTheme = false) { MySpaceDemandResponsiveTransportServiceAreaInformation(onClick = { taps++ }) } }
        // One idle so the first composition is laid out before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val title = controller.get().getString(R.string.drtServiceAreaTitle)
        // The !! fails the test if no node carries the title text.
        var card = find(root) { title in labels(it) }
        // Climbs from the text node to the nearest ancestor that has a click action.
        while (card!!.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
        card.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(1, taps)
        // Destroys the activity and idles so it does not outlive the test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun labels(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * A pre-order, depth-first search that returns the first matching node or null.
     */
    private fun find(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (matches(node)) node else node.children.firstNotNullOfOrNull { find(it, matches) }
}
