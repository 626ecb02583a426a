/*
 * Renders the developer feature-flag screen in a Robolectric activity and drives it through the
 * unmerged Compose semantics tree. The repositories are Java proxies. blank answers by method
 * name, while the second test's operational flag source keeps a saved set so a toggle's write can
 * be read back. Each test idles the main looper after composing and after each click, finds nodes
 * with the find and labels helpers, and tears its activity down itself.
 */
package no.calvadex.app.feature.profile.developersettings.flag

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.compose.rememberNavController
import app.api.models.OperationalFlagEnum
import java.lang.reflect.Proxy
import no.calvadex.lib.data.flags.FeatureFlag
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.operationalflags.OperationalFlag
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.renbeto.ds.themes.TetTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class FeatureFlagScreenTest {
    // A Java interface answered with the given values by method name, else null.
    private inline fun <reified T> blank(vararg answers: Pair<String, Any>): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        })

    @Test
    fun listsTheAndroidFlagsAndASwitchTurnsOneOn() {
        // The screen is expected to show dark-mode as Dark Mode and to leave out ios-widget, whose
        // label would read Ios Widget.
        val flags = blank<FeatureFlagRepository>("getAll" to listOf(FeatureFlag("dark-mode", false), FeatureFlag("ios-widget", true)))
        // The proxy's answer is untyped, so emptySet<Any>() gives the screen no operational flags.
        val viewModel = DeveloperSettingsFlagViewModel(flags, blank<OperationalFlagDataSource>("getAll" to emptySet<Any>()))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme { FeatureFlagScreen(rememberNavController(), viewModel) } }
        shadowOf(Looper.getMainLooper()).idle()

        // A lambda, so each lookup reads the semantics tree as it is after the latest
        // recomposition.
        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        assertNull(find(root()) { "Ios Widget" in labels(it) })
        // Clicks the first Dark Mode node that has a click action; !! fails the test if there is
        // none.
        find(root()) { "Dark Mode" in labels(it) && SemanticsActions.OnClick in it.config }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // The Dark Mode node with a toggle state should now read On, where it was false before the
        // click.
        val switch = find(root()) { "Dark Mode" in labels(it) && SemanticsProperties.ToggleableState in it.config }!!
        assertEquals(ToggleableState.On, switch.config[SemanticsProperties.ToggleableState])
        // The activity is torn down inside the test because this class has no tearDown.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOperationalFlagsSwitchSavesTheNewValueAndShowsIt() {
        // A var so that saveAll can replace it. It starts with one TicketPurchase flag, switched
        // on.
        var saved = setOf(OperationalFlag(OperationalFlagEnum.TicketPurchase, true))
        // getAll returns the current set. saveAll keeps only the OperationalFlag elements of its
        // argument and returns null, which suits a void method. Every other call returns null.
        val operationalFlags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OperationalFlagDataSource::class.java)) { _, method, args ->
            when (method.name) {
                "getAll" -> saved
                "saveAll" -> { saved = (args[0] as Set<*>).filterIsInstance<OperationalFlag>().toSet(); null }
                else -> null
            }
        } as OperationalFlagDataSource
        // No feature flags, so only the operational section has content to click.
        val viewModel = DeveloperSettingsFlagViewModel(blank<FeatureFlagRepository>("getAll" to emptyList<FeatureFlag>()), operationalFlags)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme { FeatureFlagScreen(rememberNavController(), viewModel) } }
        shadowOf(Looper.getMainLooper()).idle()

        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode }
        find(root()) { "Ticket Purchase" in labels(it) && SemanticsActions.OnClick in it.config }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // The click should save the flag flipped from true to false, and the switch should then
        // show Off.
        assertEquals(setOf(OperationalFlag(OperationalFlagEnum.TicketPurchase, false)), saved)
        val switch = find(root()) { "Ticket Purchase" in labels(it) && SemanticsProperties.ToggleableState in it.config }!!
        assertEquals(ToggleableState.Off, switch.config[SemanticsProperties.ToggleableState])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A node's labels are its Text values followed by its content descriptions, so a match works
     * on either one.
     */
    private fun labels(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Searches depth-first, parent before children, and returns the first match or null.
     */
    private fun find(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (matches(node)) node else node.children.firstNotNullOfOrNull { find(it, matches) }
}
