/*
 * Renders TempoScreen in a Robolectric activity over a TempoViewModel built with a Profile source,
 * real shared preferences and string resources, and analytics from a private Koin app. It taps the
 * chip whose label contains "Tempo fast" and checks that the preferred walking speed stored in the
 * preferences is 7.5. The clickable helper searches the unmerged semantics tree depth first for a
 * node that has a click action and whose own or descendants' labels match.
 */
package app.travel.tempo

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class TempoScreenTest {
    /**
     * A standalone Koin app rather than the global one, so closing it in tearDown leaves no global
     * state behind.
     */
    private val koin = koinApplication { modules(analyticsModule) }

    @After
    fun tearDown() = koin.close()

    @Test
    fun tappingAPaceChipOnTheScreenStoresItsSpeed() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = SharedPrefsUserPreferences(context, Json)
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // The two koin.get() calls are resolved by their constructor parameter types from the
        // analytics module.
        val viewModel = TempoViewModel(
            SavedStateHandle(mapOf("source" to AccessibilitySource.Profile)), koin.koin.get(), prefs, koin.koin.get(), resources,
        )
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme { TempoScreen(viewModel) {} } }
        shadowOf(Looper.getMainLooper()).idle()

        // The unmerged tree keeps each text on its own node, and the helper gathers the texts from
        // each subtree.
        val root = findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // The match is on a substring, so any label that contains Tempo fast selects the chip.
        clickable(root) { "Tempo fast" in it }!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(7.5f, prefs.getPreferredWalkingSpeed())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The clickable node whose own or descendants' text or description matches.
    private fun clickable(node: SemanticsNode, matches: (String) -> Boolean): SemanticsNode? {
        // Collects text entries, then content descriptions, then every descendant's labels, in
        // that order.
        fun labels(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap(::labels)
        // A clickable parent that matches through a child wins over that child, because this check
        // runs before descending.
        if (SemanticsActions.OnClick in node.config && labels(node).any(matches)) return node
        // Children are tried in order and the first hit is returned. The result is null when
        // nothing in the subtree matches.
        return node.children.firstNotNullOfOrNull { clickable(it, matches) }
    }
}
