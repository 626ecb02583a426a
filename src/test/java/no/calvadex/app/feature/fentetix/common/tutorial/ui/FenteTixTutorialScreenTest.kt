/*
 * Composes the tutorial screen for a city bike station inside a bare ComponentActivity. It pages
 * through by clicking the button found by its text, then clicks the start button and checks that
 * the unlock callback ran exactly once. The screen resolves its view model from a local Koin
 * application through KoinIsolatedContext, so nothing global is started. The activity is built as
 * a field so tearDown can always destroy it. Lookups find the first Compose root in the view tree,
 * and awaitShown polls with real sleeps while advancing virtual looper time.
 */
package no.calvadex.app.feature.fentetix.common.tutorial.ui

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.fentetix.RentalVehicle
import app.pelbetec.PelbeTecStation
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.core.analytics.analyticsModule
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.notifications.NotificationsRepository
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.themes.TetTheme
import notificationsapi.NotificationsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinIsolatedContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FenteTixTutorialScreenTest {
    /**
     * A dynamic proxy that throws IllegalStateException naming any method called on it.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

    private val backend = AppBackendStandIn(0).start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = SharedPrefsUserPreferences(context, Json)
    private val koin = koinApplication {
        modules(analyticsModule, app.fentetix.module.module, module {
            single<ResourceProvider> { AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context)) }
            single<UserPrefs> { prefs }
            single { NotificationRepository(NotificationsRepository(NotificationsService(StandInGraphqlClient(backend.port))), proxy(), proxy(), proxy(), prefs, context) }
        })
    }
    /**
     * Built when the test instance is constructed, before the test body sets its content.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    @After
    fun tearDown() {
        // the activity goes first, then its last scheduled frame runs, so Compose's shared frame clock is not left waiting in later tests
        try { controller.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) } finally { koin.close(); backend.stop() }
    }

    /**
     * Unlike the other tests' helpers, this reads only the first Compose root found, depth-first;
     * the !! fails if there is none.
     */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // the composed nodes: the pager composes the page it shows
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun find(view: android.view.View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        walk(find(controller.get().window.decorView)!!.semanticsOwner.rootSemanticsNode)
        return out
    }

    /**
     * Flattens every text of every node into one list, one entry per string, so a node holding two
     * texts adds two entries.
     */
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun click(text: String) {
        // Needs an exact text match and takes the first node in pre-order; a missing text throws
        // NoSuchElementException.
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Invokes the click action of the node itself or its nearest clickable ancestor.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    // waits (the view model's effects and the stand-in's answers come on their own time) until the texts are shown
    private fun awaitShown(vararg shown: String) {
        // Ten seconds of real time; each round sleeps 20 ms and advances 100 ms of virtual time,
        // so virtual time runs about five times faster. After the loop the assertion prints all
        // shown texts if any are still missing.
        val until = System.currentTimeMillis() + 10_000
        while (!texts().containsAll(shown.toList()) && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(texts().toString(), texts().containsAll(shown.toList()))
    }

    @Test
    fun aFirstCityBikeRidePagesThroughTheTutorialThenItsStartButtonOpensTheUnlock() {
        val station = PelbeTecStation("s-1", Vendor.OsloBysykkel, "Harbour", GeoPoint(59.91, 10.73), 10, 3, 7, "", 0f, 15f, 60, 15, 60)
        // Counts calls to the unlock navigation, so the final check catches both no call and a
        // repeated one.
        var unlocks = 0
        controller.get().setContent {
            // Makes the screen's Koin lookups resolve from this local application instead of a
            // global context.
            KoinIsolatedContext(koin) {
                TetTheme(darkTheme = false) {
                    FenteTixTutorialScreen(
                        fenteTixVehicle = RentalVehicle.PelbeTecStation(station),
                        rentalFlowSource = RentalFlowSource.Map,
                        onBackPressed = {},
                        navigateToDrivingTipScreen = {},
                        navigateToPelbeTecUnlockScreen = { unlocks++ },
                    )
                }
            }
        }
        val next = context.getString(AppResources.StringIds.tutorialButtonText)
        // The first page and its next button must both be composed before the first click.
        awaitShown("Pelbe tec tutorial step1 header", next)

        click(next)
        awaitShown("Pelbe tec tutorial step2 header")
        click(next)
        awaitShown("Pelbe tec tutorial step3 header")
        // Past the last page (the pager told the view model where it is): the landing page and the start button
        click(next)
        val start = context.getString(AppResources.StringIds.startRideButtonText)
        awaitShown("Pelbe tec tutorial primary header", start)
        // the start button is clicked past the notification dialog the view model raises after the last page
        click(start)
        // Half a second of virtual time lets the click's effect reach the navigation callback
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, unlocks)
    }
}
