/*
 * Renders one transit footer item in a bare ComponentActivity under Robolectric and reads its
 * Compose semantics tree to check three things: the arrival is exposed as a single content
 * description, the accessibility message row appears only after the item's flag turns true, and
 * that row's click reaches the item's callback. The flag lives in Compose state outside the
 * content, so changing it and idling the main looper recomposes the item in place. The activity is
 * built when the test instance is created, and tearDown destroys it, drains the looper and stops
 * Koin.
 */
package no.calvadex.app.feature.travel.details.detailitems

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
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import travel.model.TransportMode

@RunWith(RobolectricTestRunner::class)
class TransitFooterItemTest {
    /**
     * Built as a field, so JUnit's fresh instance per test method gives every test its own
     * activity.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    /**
     * Returns the view itself when it is the Compose root; otherwise it searches children
     * depth-first and keeps the first subtree that yields a root. runCatching turns the failed
     * cast on a leaf view into null, and firstNotNullOf throws if no child yields a root.
     */
    private fun root(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { root(g.getChildAt(it)) }.getOrNull() } }

    /**
     * Pre-order list of the merged tree from the root down, with unplaced nodes kept, so nodes of
     * rows that are not laid out still count.
     */
    private fun nodes(node: SemanticsNode = root(activity.window.decorView).semanticsOwner.rootSemanticsNode): List<SemanticsNode> =
        listOf(node) + node.children.flatMap(::nodes)

    @Test
    fun theArrivalIsReadAsOneRowAndItsAccessibilityRowShowsOnlyWhenAskedAndOpensTheStop() {
        // Compose state, so assigning it later recomposes the footer with the accessibility row on
        // or off.
        val showAccessibility = mutableStateOf(false)
        // Counts calls to the footer's trailing callback, which is what the accessibility row's
        // click should trigger.
        var opened = 0
        activity.setContent {
            TetTheme(darkTheme = false) {
                TransitFooterItem(
                    TravelDetailsItem.TransitFooter(
                        "quay-1", null, "Torget", "12:02", "A", "A", TransportModePreviewColor.composePreviewColor(TransportMode.Bus), "30", false, null, null, false,
                        "Torget 12:02", showAccessibility.value,
                    ),
                    64.dp,
                ) { opened++ }
            }
        }
        // Runs the first composition before anything reads the tree.
        ShadowLooper.idleMainLooper()
        val message = activity.getString(R.string.travel_accessibility_message)
        // An accessibility row is any node whose text list holds exactly the resource's message;
        // on the first pass the list must be empty.
        fun accessibilityRows() = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == message } }
        // The arrival is merged into one node whose whole description is the single given string,
        // not separate name and time texts.
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Torget 12:02") })
        assertTrue(accessibilityRows().isEmpty())

        // Flipping the flag and idling recomposes the item with the accessibility row added.
        showAccessibility.value = true
        ShadowLooper.idleMainLooper()
        assertTrue(accessibilityRows().isNotEmpty())
        // the message's forward action is the footer's only click
        nodes().first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // The click counts exactly once, so the action is wired straight to the callback.
        assertEquals(1, opened)
    }
}
