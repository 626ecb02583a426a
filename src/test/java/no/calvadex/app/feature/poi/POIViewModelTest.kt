package no.calvadex.app.feature.poi

import app.feature.flows.TravelSuggestionsFeatureFlow
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.map.usecase.POIUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.poi.POIRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.PoiGraphQlService

@RunWith(RobolectricTestRunner::class)
class POIViewModelTest {
    /**
     * Builds a java.lang.reflect.Proxy for interface T. It answers false for primitive boolean
     * returns, because null cannot be unboxed there, and null for everything else.
     */
    private inline fun <reified T> answering(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @Test
    fun aPointOfInterestFromTheStandInOpensSelectedOnTheMapWithTheOthersNearbyAndLeadsToTravelSuggestionsToIt() {
        val backend = AppBackendStandIn(0).start()
        backend.places.add(AppBackendStandIn.KnownPlace("POI:2", "Opera House", "POI", 59.9075, 10.7530, "Opera"))
        val useCase = POIUseCase(POIRepository(PoiGraphQlService(StandInGraphqlClient(backend.port))))
        // The POIs are fetched once and the backend is stopped, so the view model can only work
        // from what the use case already holds.
        runBlocking { useCase.fetchPOIs() }
        backend.stop()
        val sheetState = BottomSheetState()
        val mapState = MapState()

        val viewModel = POIViewModel("POI:2", answering<AppLocationManager>(), useCase, answering<ResourceProvider>(),
            answering<AnalyticsClient>(), sheetState, mapState)
        val from = Place(id = "ADDR:1", name = "Station Road 1", location = GeoPoint(59.92, 10.76))
        // navigateTo with an explicit start place should push a travel-suggestions sheet from that
        // place to the selected POI.
        viewModel.navigateTo(from)

        assertEquals("Opera House", viewModel.viewState.value.selectedPOI?.poi?.name)
        assertEquals(listOf("POI:1"), viewModel.viewState.value.nearByPOI.map { it.poi.id })
        assertEquals("POI:2", mapState.selectedItem.value?.id)
        // The newest sheet entry must be a feature sheet carrying a TravelSuggestionsFeatureFlow.
        // Either cast fails the test otherwise.
        val flow = (sheetState.entries.value.last().bottomSheet as SheetState.FeatureSheet).featureFlowV2 as TravelSuggestionsFeatureFlow
        assertEquals(from to "Opera House", flow.from to flow.to?.name)
    }
}
