package no.calvadex.app.feature.travel.drt

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import java.time.LocalDateTime
import location2.GeoPoint
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.lib.data.place.Place
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DemandResponsiveTransportNavigationTest {
    private val backend = AppBackendStandIn().start()
    /**
     * Nullable, so tearDown's safe calls skip the lifecycle when the build never happened.
     */
    private var controller: ActivityController<HomeScreenActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theTravellersRouteTheTravelSuggestionsOpenOnTheRootNavHostChecksTheTripAndShowsItsPrice() {
        // Both search points lie near this area's centre, and its price per traveller is the "40"
        // looked for below.
        backend.drtAreas += AppBackendStandIn.DrtArea("Centre", 59.91, 10.75, radius = 5000, pricePerTraveller = 40.0)
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        // Creates the lazily loaded application before the activity is built.
        ApplicationProvider.getApplicationContext<MainApplication>()
        controller = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        val home = controller!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        // the root navigator home provides to its sheets, read where the travel tab's bar item is composed
        val tab = nodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Travel tab" }
        // Reads the composition locals by reflection on the runtime object behind layoutInfo,
        // calling a method looked up by name.
        val locals = tab.layoutInfo.javaClass.getMethod("getCompositionLocalMap").invoke(tab.layoutInfo) as CompositionLocalMap
        val search = DemandResponsiveTransportSearchParameters(Place("a", "Square", GeoPoint(59.91, 10.75)), Place("b", "Park", GeoPoint(59.92, 10.75)), LocalDateTime.now().plusHours(1), false)

        // as the travel suggestions sheet opens it once the onboarding is done
        locals[LocalRootNavigator].navigate(DemandResponsiveTransportRoute.ChooseTravellers(searchParameters = search, skipEligibilityCheck = false))

        val title = home.getString(R.string.demand_responsive_transport__select_travellers_screen__passengers)
        // Ten-second deadline; each pass sleeps and idles the main looper so background results
        // get posted and composed.
        val until = System.currentTimeMillis() + 10_000
        while (!(title in texts(home.window.decorView) && "40" in texts(home.window.decorView)) && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The message prints every text, so a failure shows what was on screen.
        assertTrue(texts(home.window.decorView).toString(), title in texts(home.window.decorView) && "40" in texts(home.window.decorView))
    }

    /**
     * One string per node, its text entries joined with ", "; nodes without text are dropped.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Appends to the shared list and visits every child, placed or not. Compose roots are measured
     * and laid out first so recent changes show, and the views under a root are searched too.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
