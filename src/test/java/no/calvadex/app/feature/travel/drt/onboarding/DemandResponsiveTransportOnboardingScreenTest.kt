/*
 * A Robolectric test that pages through the DRT onboarding screen, whose view model is built from
 * java.lang.reflect.Proxy fakes that log every method name into one shared list. The Proxy fakes
 * answer true only to isAuthenticated, false to any other Boolean method and null to everything
 * else, so the user looks logged in and every flag reads false. The test clicks the node labelled
 * "Common next label" four times. It then checks that onNavigateToAgreement fired once and that
 * setDrtOnboardingCompleted was recorded once. The view model is defined in global Koin, and
 * tearDown stops Koin.
 */
package no.calvadex.app.feature.travel.drt.onboarding

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.lang.reflect.Proxy
import no.calvadex.app.common.experiment.ExperimentRepository
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.themes.TetTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.findRoot

@RunWith(RobolectricTestRunner::class)
class DemandResponsiveTransportOnboardingScreenTest {
    /**
     * Shared by every recording proxy in this instance, so it holds the calls of all of them, in
     * the order they were made.
     */
    private val calls = mutableListOf<String>()

    // A Java interface that records its calls and answers false (or nothing).
    private inline fun <reified T> recording(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            // Only primitive boolean returns get a real answer: true just for a method named
            // isAuthenticated. Every other method gets null.
            if (method.returnType == Boolean::class.javaPrimitiveType) method.name == "isAuthenticated" else null
        })

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aLoggedInUserGoesThroughTheLongOnboardingToTheNextStepAndItIsStoredAsDone() {
        // The only Koin definition is this view model; each of its collaborators is a recording
        // proxy or is built on one.
        startKoin {
            modules(module {
                viewModel {
                    DemandResponsiveTransportOnboardingViewModel(recording<UserPrefs>(), recording<LoginStateProvider>(),
                        DemandResponsiveTransportAnalytics(recording<AnalyticsClient>()), ExperimentRepository(recording<FeatureFlagRepository>()))
                }
            })
        }
        // Counts calls to onNavigateToAgreement.
        var next = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { TetTheme { DemandResponsiveTransportOnboardingScreen(onNavigateToAgreement = { next++ }, onClose = {}) } }
        val root = { findRoot(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode }

        // The check before each click shows that the first three clicks only move the pager
        // forward; only the fourth leads to navigation, which the check after the loop confirms.
        repeat(4) {
            idle()
            assertEquals(0, next)
            // The search is pre-order, so it returns the outermost clickable node whose own text
            // or content description is the label.
            find(root()) { "Common next label" in labels(it) && SemanticsActions.OnClick in it.config }!!
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        idle()

        assertEquals(1, next)
        // The view model must store completion once, not once per page or per click.
        assertEquals(1, calls.count { it == "setDrtOnboardingCompleted" })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The pager's page change is animated: let the clock run until it settles.
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    /**
     * Reads only this node's own Text and ContentDescription, not its children's, so a match means
     * the label sits on the clickable node itself.
     */
    private fun labels(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Pre-order search: the node is checked before its children, so an enclosing match is returned
     * before a nested one.
     */
    private fun find(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (matches(node)) node else node.children.firstNotNullOfOrNull { find(it, matches) }
}
