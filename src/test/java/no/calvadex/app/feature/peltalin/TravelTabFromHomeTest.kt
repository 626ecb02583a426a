/*
 * Starts the full HomeScreenActivity under MainApplication, with a local AppBackendStandIn, and
 * checks what the travel tab shows. The checks cover the my-space sheet's texts, the map settings
 * entry, the features in the map's GeoJSON sources, the camera following location fixes, the style
 * switch, and which sheet route a tap opens. Views and Compose semantics are read by walking the
 * window's view tree. Asynchronous work is awaited by polling with real sleeps while the main
 * looper is idled or its clock moved on. Each started activity is kept in controllers so tearDown
 * can destroy it before Koin, the backend and the WorkManager delegate are reset.
 */
package no.calvadex.app.feature.peltalin

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import appbackend.AppBackendStandIn
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.calvadex.app.MainApplication
import no.calvadex.app.R
import no.calvadex.app.AppResources
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.component.map2.MapStyle
import no.calvadex.app.feature.home.HomeScreenActivity
import no.calvadex.app.feature.peltalin.sheet2.component.SheetRoute
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TravelTabFromHomeTest {
    private val backend = AppBackendStandIn().start()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Each activity is destroyed, and the idle below runs its destroy work before Koin is
        // stopped.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun homeOpensOnTheTravelTabWhoseMySpaceSheetShowsTheStandInsDelaysFeedback() {
        // Set before the activity starts, so the options are there when the sheet asks for them.
        backend.deviationFeedbackOptions["Delayed"] = "My bus was late"
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()

        // the sheet shows my space (its search and the delays-feedback card, there once the stand-in answers its options)
        val wanted = listOf(app.getString(R.string.my_space_feedback_section_title), "Search tab trip")
        // Waits up to 10 seconds. If the texts never appear, the assertion below fails and prints
        // what was shown.
        waitFor { texts(activity.window.decorView).containsAll(wanted) }
        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(wanted) && "Travel tab" in texts)
    }

    @Test
    fun theMapSettingsButtonOverMySpaceOpensTheMapSettingsOnTheRootNavHost() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
        val button = app.getString(AppResources.StringIds.map_settings_description)
        // A content description is a list of strings, so the check is membership in that list.
        waitFor { nodes(activity.window.decorView).any { button in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }

        var node = nodes(activity.window.decorView).first { button in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Climbs from the described node to the nearest ancestor with a click action. The !!
        // throws at the root if there is none.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        // The click action is invoked directly instead of by a touch.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        val vendors = app.getString(AppResources.StringIds.mobilityVendorsTitle)
        waitFor { texts(activity.window.decorView).any { vendors in it } }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { vendors in it })
    }

    @Test
    fun theMapShowsTheStandInsStopStationPlaceAndScooterWithTheMicroMobilityFiltersOnAndATapOnEachOpensItsSheet() {
        // The station's coordinates are tapped again below, where a PelbeTec route is expected.
        backend.stations += AppBackendStandIn.Station("st-1", "Market Square", "OSLO_BYSYKKEL", 59.9125, 10.7528, capacity = 10, bikesAvailable = 4)
        backend.fleet += AppBackendStandIn.Vehicle("v-1", "AB12", "VOI", latitude = 59.9100, longitude = 10.7560)
        val activity = home()
        val map = mapView(activity.window.decorView)!!
        // stops and points of interest are there from the start; bikes and scooters while the map settings' micro-mobility filters are on
        awaitMap { features(map, "stopPlaceSource").contains("NSR:StopPlace:1") && features(map, "poisource").contains("POI:1") }
        val filters = GlobalContext.get().get<MobilityFilterRepository>()
        // Runs getStatusAndMessage to completion before the filters are read.
        runBlocking(Dispatchers.IO) { filters.getStatusAndMessage() }
        // Both micro-mobility filters start unselected.
        assertEquals(listOf(false, false), runBlocking(Dispatchers.IO) { filters.getFilters().first() }.map { it.selected })
        assertTrue(features(map, "city_bike_source").isEmpty() && features(map, "Scooter_Source").isEmpty())
        // what the micro-mobility switch stores, on and off and on again
        runBlocking(Dispatchers.IO) { filters.setAllSelected(true) }
        awaitMap { features(map, "city_bike_source").contains("st-1") && features(map, "Scooter_Source").contains("v-1") }
        runBlocking(Dispatchers.IO) { filters.setAllSelected(false) }
        // Turning the filters off removes both sources from the style, not just their features.
        awaitMap { map.mapboxMap.style!!.styleSources.none { it.id == "city_bike_source" || it.id == "Scooter_Source" } }
        assertTrue(map.mapboxMap.style!!.styleSources.map { it.id }.containsAll(listOf("stopPlaceSource", "poisource")))
        runBlocking(Dispatchers.IO) { filters.setAllSelected(true) }
        awaitMap { features(map, "city_bike_source").contains("st-1") && features(map, "Scooter_Source").contains("v-1") }

        // a tap where each is drawn opens its sheet over the one before (the sheets are not drawn here: some animate without end)
        val sheets = GlobalContext.get().get<BottomSheetState>()
        // Each point is tapped in turn, and the route class is read right after its tap. The order
        // is stop, station, place, then scooter, with the last two points being the station and
        // vehicle added above.
        val opened = listOf(59.9111 to 10.7503, 59.9125 to 10.7528, 59.9160 to 10.7350, 59.9100 to 10.7560).map { (latitude, longitude) ->
            tap(map, latitude, longitude)
            sheets.currentRoute::class
        }
        assertEquals(listOf(SheetRoute.Departures::class, SheetRoute.PelbeTec::class, SheetRoute.Poi::class, SheetRoute.EVehicle::class), opened)
    }

    @Test
    fun theMapGoesToTheDevicesPositionAndFollowsItsFixesDrawingTheStopsNearItWhoseTapOpensTheirDepartures() {
        // two stops beside a position about 600 m east of the map's default centre
        backend.places += AppBackendStandIn.KnownPlace("NSR:StopPlace:3", "East Quay", "StopPlace", 59.9116, 10.7640)
        backend.places += AppBackendStandIn.KnownPlace("NSR:StopPlace:4", "East Square", "StopPlace", 59.9104, 10.7628)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The permission and the first fix are in place before the activity starts, so the map
        // opens at that position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        fun fix(latitude: Double, longitude: Double) =
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
        fix(59.9111, 10.7636)
        val map = mapView(home().window.decorView)!!
        awaitMap { features(map, "stopPlaceSource").containsAll(listOf("NSR:StopPlace:3", "NSR:StopPlace:4")) }
        // Point.fromLngLat takes longitude first. The camera's centre must equal the fix exactly.
        assertEquals(Point.fromLngLat(10.7636, 59.9111), map.mapboxMap.cameraState.center)

        // the camera, locked to the position, goes with the next fix
        fix(59.9120, 10.7650)
        awaitMap { map.mapboxMap.cameraState.center == Point.fromLngLat(10.7650, 59.9120) }
        assertEquals(Point.fromLngLat(10.7650, 59.9120), map.mapboxMap.cameraState.center)
        // The tapped coordinates are those of stop 4.
        tap(map, 59.9104, 10.7628)
        val route = GlobalContext.get().get<BottomSheetState>().currentRoute
        // The route must be Departures, and its initial place must name stop 4.
        assertTrue(route.toString(), route is SheetRoute.Departures && "NSR:StopPlace:4" in route.initialDeparturePlace)
    }

    @Test
    fun theMapHomeShowsFollowsTheStyleTheMapSettingsChoose() {
        val activity = home()
        val map = mapView(activity.window.decorView)!!
        awaitMap { map.mapboxMap.style != null }
        assertEquals(MapStyle.DefaultLight.styleUrl, map.mapboxMap.style!!.styleURI)

        // what the satellite switch sets, on and off
        val mapState = GlobalContext.get().get<MapState>()
        mapState.setStyle(MapStyle.Satellite)
        awaitMap { map.mapboxMap.style!!.styleURI == MapStyle.Satellite.styleUrl }
        assertEquals(MapStyle.Satellite.styleUrl, map.mapboxMap.style!!.styleURI)
        // Unset goes back to the default light style.
        mapState.setStyle(MapStyle.Unset)
        awaitMap { map.mapboxMap.style!!.styleURI == MapStyle.DefaultLight.styleUrl }
        assertEquals(MapStyle.DefaultLight.styleUrl, map.mapboxMap.style!!.styleURI)
    }

    /**
     * Requesting the context creates the lazily loaded application, after the key store is
     * installed and the WorkManager delegate cleared.
     */
    private fun home(): HomeScreenActivity {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        return Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { controllers += it }.get()
    }

    /**
     * Depth-first search for the first MapView in the view tree. Returns null if there is none.
     */
    private fun mapView(view: View): MapView? =
        view as? MapView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { mapView(group.getChildAt(it)) } }

    /** The ids of the features a source of the map's style holds (none while there is no such source). */
    private fun features(map: MapView, sourceId: String): List<String> =
        map.mapboxMap.style?.getSourceAs<GeoJsonSource>(sourceId)?.data?.features().orEmpty().mapNotNull { it.getStringProperty("tappable_feature_id") }

    /** A finger put down on the map where the point is drawn and lifted. */
    private fun tap(map: MapView, latitude: Double, longitude: Double) {
        // The pixel comes from the map's projection of the point. Both events share one down time
        // and event time, so the tap has no duration.
        val pixel = map.mapboxMap.pixelForCoordinate(Point.fromLngLat(longitude, latitude))
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, pixel.x.toFloat(), pixel.y.toFloat(), 0)
            map.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * The condition is checked before each sleep, so the method returns at once if it already
     * holds. After 10 seconds it returns silently and leaves the failure to the caller's
     * assertion. idle() runs only tasks already due and never moves the looper's clock.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** As [waitFor], the clock moved on: the map's groups wait for its viewport to settle. */
    private fun awaitMap(condition: () -> Boolean) {
        // Each round advances the looper's clock by 100 ms, so delayed map tasks come due.
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * A node with several texts is joined with ", ". Nodes without text are skipped.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * All recursive calls add to the same out list. A Compose root's own nodes come before those
     * of the view's children. The unmerged tree is used, so texts merged into a parent still
     * appear as separate nodes.
     */
    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        fun visit(node: SemanticsNode) {
            out += node
            node.children.forEach(::visit)
        }
        // Robolectric draws nothing: the Compose view lays itself out when asked
        if (view is ViewRootForTest) visit(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }
}
