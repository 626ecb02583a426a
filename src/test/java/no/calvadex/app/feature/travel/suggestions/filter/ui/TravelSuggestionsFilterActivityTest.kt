/*
 * Opens TravelSuggestionsFilterActivity under Robolectric with MainApplication and the default
 * transport modes. It flips switches through Compose semantics, then checks either the confirmed
 * result intent or the state a switch shows. click finds a label by text and climbs from it,
 * either to the nearest clickable node or, with toggle, to the first ancestor whose subtree holds
 * a switch. It then invokes that target's OnClick and idles the looper. Each test installs
 * FakeAndroidKeyStore and clears WorkManager's instance before the lazily created application is
 * first touched.
 */
package no.calvadex.app.feature.travel.suggestions.filter.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.travel.suggestions.TransportModes
import no.calvadex.lib.api.operations.type.TransportMode2
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TravelSuggestionsFilterActivityTest {
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * The unmerged tree keeps each label's text on its own node, which the text lookups below
     * depend on.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    // the first clickable node around the given text, or the switch in the same row
    private fun click(view: View, text: String, toggle: Boolean = false) {
        var node: SemanticsNode? = nodes(view).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // The search checks direct children for a ToggleableState before going deeper, so at each
        // level the nearest switch is chosen.
        fun SemanticsNode.switch(): SemanticsNode? = children.firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } ?: children.firstNotNullOfOrNull { it.switch() }
        // With toggle, the climb stops at the first node, starting with the label, whose
        // descendants include a switch, which is the row holding it; otherwise it stops at the
        // first node with OnClick.
        while (if (toggle) node!!.switch() == null else node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        (if (toggle) node.switch()!! else node).config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aModeSwitchedOffIsLeftOutOfTheConfirmedFilter() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val intent = TravelSuggestionsFilterActivity.createIntent(context, TransportModes.createDefault(false), false)
        val controller = Robolectric.buildActivity(TravelSuggestionsFilterActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val root = controller.get().window.decorView

        // Tram is on in the default modes, since the expected result below is the defaults minus
        // Tram, so a single toggle turns it off.
        click(root, context.getString(R.string.filter_tram), toggle = true)
        click(root, context.getString(R.string.confirm))

        // Confirming must finish with RESULT_OK and the filter result as a parcelable extra.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        val result = shadowOf(controller.get()).resultIntent
            .getParcelableExtra(TravelSuggestionsFilterActivity.EXTRA_FILTER_RESULT, TravelSuggestionsFilterResult::class.java)!!
        // Only Tram may be missing; every other default public mode must still be present.
        assertEquals(TransportModes.getDefaultPublicTransportModes() - TransportMode2.Tram, result.transportModes.publicTransportModes)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theIncludeCancelledTripsSwitchShowsTheSettingItIsTurnedTo() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val intent = TravelSuggestionsFilterActivity.createIntent(context, TransportModes.createDefault(false), false)
        val controller = Robolectric.buildActivity(TravelSuggestionsFilterActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val root = controller.get().window.decorView
        val label = context.getString(R.string.filter_include_cancelled_trips)

        // The switch starts off, so one toggle is expected to turn it on.
        click(root, label, toggle = true)

        // The label is looked up again after the toggle, so the state read below comes from the
        // updated tree.
        var node: SemanticsNode? = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        // The state is the node's own ToggleableState, or the first one found among its
        // descendants.
        fun SemanticsNode.state(): ToggleableState? = config.getOrNull(SemanticsProperties.ToggleableState) ?: children.firstNotNullOfOrNull { it.state() }
        // The climb stops at the row whose subtree holds the switch, so state() there reads that
        // switch.
        while (node!!.state() == null) node = node.parent
        // After a single toggle the switch must show On.
        assertEquals(ToggleableState.On, node.state())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
