/*
 * Checks how favourite stop places reach the map. The first test creates the whole MainApplication
 * with its Koin graph and saves an address favourite and a stop favourite. It binds
 * FavouriteStopPlaceMapGroup to a Style and waits for favouriteStopPlaceSource to fill, then
 * expects only the stop, with its mode list and icons. It also expects a tap to mark the stop
 * selected and open its departures. The second test builds FavouriteStopPlaceMapLayer alone and
 * shows that items given before bind are written to the source on bind.
 */
package no.calvadex.app.component.map2.myspacedefault

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.feature.flows.DeparturesFeatureFlow
import appbackend.AppBackendStandIn
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.app.MainApplication
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.place.Place
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * With lazy loading, Robolectric creates MainApplication only at getApplicationContext. That lets
 * each test install the key store and clear the WorkManager delegate first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavouriteStopPlaceMapGroupTest {
    /**
     * A new test instance is made per test, so each test starts its own backend, and tearDown
     * stops it.
     */
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        // The process-wide WorkManager delegate is cleared at the end as well as the start of each
        // test, so none carries over into the next application.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun onlyStopFavouritesAreDrawnWithTheirModesAndATappedOneIsSelectedAndOpensItsDepartures() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // GlobalContext.get() needs Koin already started, so it must come after the application is
        // created on the line above.
        val koin = GlobalContext.get()
        val repository = koin.get<FavouritePlaceRepository>()
        val stop = FavouritePlace.create(
            Place("NSR:1", "Central Station", GeoPoint(59.91, 10.75), isStopPlace = true, transportModeDetails = listOf(TransportModeDetails.create(TransportMode.Bus))),
        )
        runBlocking {
            // The address favourite has no stop flag and is expected to be left off the map; only
            // NSR:1 appears in the features.
            repository.saveFavouritePlace(FavouritePlace.create(Place("a", "Home Street 1", GeoPoint(59.9, 10.7))), null)
            repository.saveFavouritePlace(stop, null)
        }
        val sheets = BottomSheetState()
        val group = FavouriteStopPlaceMapGroup(repository, sheets, koin.get<AnalyticsClient>(), koin.get<ResourceProvider>())
        // The group is added to a MapState and resumed before its single layer is bound to a fresh
        // Style with the application as context.
        MapState().addGroup(group)
        group.onResume()
        val style = Style()
        group.groupTypes().single().bind(style, app)

        fun features() = style.getSourceAs<GeoJsonSource>("favouriteStopPlaceSource")?.data?.features().orEmpty()
        // The loop polls for up to 10 seconds, sleeping 20 ms and then running main-looper tasks,
        // until the source has features.
        val until = System.currentTimeMillis() + 10_000
        while (features().isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("NSR:1"), features().map { it.getStringProperty("tappable_feature_id") })
        // With the single mode Bus the mode list reads "Bus", and the two asserted image names are
        // that list after the "favouriteCircle" and "favouriteStopPlaceselected" prefixes. Each
        // name is also the failure message of its assertNotNull.
        assertEquals("Bus", features().single().getStringProperty("TransportModeList"))
        listOf("favouriteCircleBus", "favouriteStopPlaceselectedBus").forEach { assertNotNull(it, style.getStyleImage(it)) }

        // One main-looper pass after the tap must be enough both to mark the feature selected and
        // to put a DeparturesFeatureFlow for this favourite on top of the sheets.
        group.onItemTapped("NSR:1")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, features().single().getBooleanProperty("is_selected"))
        val flow = (sheets.entries.value.last().bottomSheet as SheetState.FeatureSheet).featureFlowV2 as DeparturesFeatureFlow
        assertEquals("NSR:1", (flow.departurePlace as DeparturePlace.FavouriteDeparturePlace).favouritePlace.place.id)
    }

    @Test
    fun favouritesThatArriveBeforeTheStyleAreDrawnWhenItBinds() {
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val stop = FavouritePlace.create(Place("NSR:1", "Central Station", GeoPoint(59.91, 10.75), isStopPlace = true, transportModeDetails = listOf(TransportModeDetails.create(TransportMode.Bus))))
        // The layer starts with no items and receives them through updateItems before any Style
        // exists.
        val layer = FavouriteStopPlaceMapLayer(emptyList(), GlobalContext.get().get<ResourceProvider>())
        layer.updateItems(listOf(MapItem.FavouriteStopPlace(selected = false, favourite = stop)))
        val style = Style()
        layer.bind(style, app)

        val features = style.getSourceAs<GeoJsonSource>("favouriteStopPlaceSource")?.data?.features().orEmpty()
        assertEquals(listOf("NSR:1"), features.map { it.getStringProperty("tappable_feature_id") })
    }
}
