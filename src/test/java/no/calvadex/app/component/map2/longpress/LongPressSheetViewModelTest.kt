/*
 * Checks LongPressSheetViewModel against AppBackendStandIn started on port 0, whose port is read
 * back afterwards, through StandInGraphqlClient and PlaceRepository2. Location comes from an
 * AppLocationManager proxy. The test waits for the nearby stops to load, then calls onFromClick
 * and checks the title and the nearby names. It then checks that the top sheet is a
 * TravelSuggestionsFeatureFlow starting at the pressed address with no destination.
 */
package no.calvadex.app.component.map2.longpress

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.feature.flows.TravelSuggestionsFeatureFlow
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import location.ApolloLocationQueries
import location2.GeoPoint
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.android.stringbff.FileBackedStringsCache
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.search.SearchUseCase
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.place.PlaceRepository2
import no.calvadex.lib.data.place.PlaceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LongPressSheetViewModelTest {
    @Test
    fun aLongPressedAddressShowsTheStopsWithinAKilometreFromTheStandInAndLeadsToTravelSuggestionsFromIt() {
        val backend = AppBackendStandIn(0).start()
        val places = PlaceRepository2(ApolloLocationQueries(StandInGraphqlClient(backend.port)))
        // Boolean methods answer false and all others null, so a method with another primitive
        // return type would fail when its null is unboxed.
        val location = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppLocationManager::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as AppLocationManager
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = AndroidResources(context, BffStringResources(lazyOf(FileBackedStringsCache(context, GlobalScope)), context))
        // The view model takes the title and the point of the nearby search from this address.
        val address = ReverseSearch("ADDR:9", "Quay Street 3", null, null, PlaceType.Address, GeoPoint(59.9120, 10.7510))
        val sheetState = BottomSheetState()
        val mapState = MapState()
        // The group is added to the map state before the view model is built, and the same group
        // is handed to it.
        val group = LongPressMapGroup(address.point, address)
        mapState.addGroup(group)

        val viewModel = LongPressSheetViewModel(group, address, location, resources, sheetState, mapState, places,
            SearchUseCase(places, location, resources))
        // The loop polls for up to 10 seconds, running main-looper tasks every 20 ms until the
        // nearby list fills. On timeout the assertions fail instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.nearby.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        backend.stop()
        // onFromClick is read from the latest state and is expected to push the travel-suggestions
        // sheet onto sheetState.
        viewModel.uiState.value.onFromClick()

        assertEquals("Quay Street 3", viewModel.uiState.value.title)
        assertEquals(listOf("Central Station"), viewModel.uiState.value.nearby.map { it.nearbyPlace.place.name })
        val flow = (sheetState.entries.value.last().bottomSheet as SheetState.FeatureSheet).featureFlowV2 as TravelSuggestionsFeatureFlow
        assertEquals("Quay Street 3" to null, flow.from?.name to flow.to)
    }
}
