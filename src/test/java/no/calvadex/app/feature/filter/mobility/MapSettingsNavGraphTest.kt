/*
 * Opens the home activity straight on one navigation destination through a deep-link intent, then
 * drives its Compose screens through their semantics tree. Each test instance starts its own
 * AppBackendStandIn. open prepares the key store, WorkManager and granted permissions before
 * building the activity. waitFor then alternates real sleeps with advancing the main looper until
 * a screen condition holds, because backend replies arrive off the main thread. Taps go through
 * OnClick semantics actions, the stored filter state is read back from the
 * MobilityFilterRepository that Koin holds, and tearDown undoes the process-wide state in a fixed
 * order.
 */
package no.calvadex.app.feature.filter.mobility

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.serialization.generateHashCode
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.calvadex.app.AppResources
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapSettingsNavGraphTest {
    // the app's backend, where graphql_base_url points; its one e-scooter gives the mobility filter one vendor
    private val backend = AppBackendStandIn().start().apply { fleet += AppBackendStandIn.Vehicle("v-1", "AB12", "VOI") }
    /**
     * Null until open builds the activity, so tearDown winds down a controller only when a test
     * created one.
     */
    private var controller: ActivityController<HomeScreenActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Runs the tasks the lifecycle calls posted while Koin is still up, so none of them looks
        // up a dependency after the container is gone.
        shadowOf(Looper.getMainLooper()).idle()
        // Koin's global context can be started once at a time; stopping it lets the next test's
        // application start it again.
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theMapSettingsRouteOpensTheMobilityFilterWhichStoresAVendorAndGoesBackUp() {
        // The destination id comes from the route type's serializer, the id the navigation library
        // derives for a destination declared by that type. The bundle carries the route's
        // mapSettingsSource argument.
        val home = open(RootRoute.MapSettings.serializer().generateHashCode(), Bundle().apply { putSerializable("mapSettingsSource", MapSettingsSource.MySpace) })
        val vendors = home.getString(AppResources.StringIds.mobilityVendorsTitle)
        waitFor(home) { nodes(it).any { node -> vendors in texts(node) } }
        // Several nodes can show the title; only one that also carries OnClick is tapped, and
        // first throws if none does.
        nodes(home.window.decorView).first { vendors in texts(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        val filterTitle = home.getString(R.string.micro_mobility_filter_title)
        // Exactly one switch: the fleet's single vehicle yields one vendor row.
        waitFor(home) { nodes(it).any { node -> filterTitle in texts(node) } && switches(it).size == 1 }
        switches(home.window.decorView).single().config[SemanticsActions.OnClick].action!!.invoke()
        // Polls the first list the repository emits; single throws unless there is exactly one
        // filter, so the wait also checks that count.
        waitFor(home) { runBlocking { GlobalContext.get().get<MobilityFilterRepository>().getFilters().first() }.single().selected }

        // the filter's top bar goes up to the map settings
        nodes(home.window.decorView).first { SemanticsActions.OnClick in it.config && texts(it).isEmpty() && SemanticsProperties.ToggleableState !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Both halves are needed: the filter title gone shows the screen was popped, and the
        // vendors title shows the map settings came back rather than another screen.
        waitFor(home) { nodes(it).none { node -> filterTitle in texts(node) } && nodes(it).any { node -> vendors in texts(node) } }
    }

    @Test
    fun withLocationGrantedTurningAVendorOnAsksForNoPermission() {
        // The location permission is granted before the activity is built, so the app sees it from
        // its first check.
        val home = open(RootRoute.FentetixSettings.serializer().generateHashCode(), Bundle(), Manifest.permission.ACCESS_FINE_LOCATION)
        waitFor(home) { switches(it).size == 1 }
        switches(home.window.decorView).single().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(home) { runBlocking { GlobalContext.get().get<MobilityFilterRepository>().getFilters().first() }.single().selected }
        // Gives anything the toggle posted 200 ms of looper time to run before the assertions look
        // for a prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // granted first, then whether a prompt may be shown: granted, neither the app's dialog nor the system's request comes
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        // Null means the activity never asked the platform for any permission.
        assertEquals(null, shadowOf(home).lastRequestedPermission)
    }

    /** Home opened on [destination] as a navigation deep link names it: the home graph, then the destination. */
    private fun open(destination: Int, arguments: Bundle, vararg granted: String): HomeScreenActivity {
        // Installed before the application context is first asked for below, because that request
        // is what creates the lazy application.
        FakeAndroidKeyStore.install()
        // Clears a WorkManager left by an earlier test, so this app's setup installs its own.
        WorkManagerImpl.setDelegate(null)
        // Asking for the context creates the application here; with no permissions passed, nothing
        // is granted.
        shadowOf(ApplicationProvider.getApplicationContext<MainApplication>()).grantPermissions(*granted)
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeScreenActivity::class.java)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, destination))
            .putExtra(NavController.KEY_DEEP_LINK_EXTRAS, arguments)
        // setup drives create, start, post-create, resume and visible, so the deep link is handled
        // before open returns.
        controller = Robolectric.buildActivity(HomeScreenActivity::class.java, intent).setup()
        return controller!!.get()
    }

    private fun waitFor(home: HomeScreenActivity, condition: (View) -> Boolean) {
        // A 10-second real-time limit. Each round sleeps 20 ms and advances the looper 100 ms, so
        // a slow screen gets at most about 500 rounds.
        val until = System.currentTimeMillis() + 10_000
        while (!condition(home.window.decorView)) {
            // On timeout, the failure message lists every text on screen, which shows where the
            // flow stopped.
            check(System.currentTimeMillis() < until) { nodes(home.window.decorView).flatMap(::texts).toString() }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * A switch is a node that both has a toggleable state and can be clicked.
     */
    private fun switches(view: View) = nodes(view).filter { SemanticsProperties.ToggleableState in it.config && SemanticsActions.OnClick in it.config }

    /**
     * A node without Text gives an empty list rather than null.
     */
    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Walks the view tree depth-first and appends everything to the one shared out list.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        // rootSemanticsNode is the merged tree, so a clickable row's text sits on the clickable
        // node itself.
        if (view is ViewRootForTest) visit(view.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
