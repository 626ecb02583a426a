/*
 * Tests the nearby-stops view model, built by hand over a place repository whose GraphQL client
 * points at a locally started backend. The first test lets the backend answer and expects the two
 * stop names it returns. The second starts and stops the backend first, so its port no longer
 * answers, and expects the error flag with loading cleared. The third checks that a home favourite
 * picks the home illustration at once. nearbyViewModel wires the shared collaborators, so the
 * tests differ only in the place and the port.
 */
package no.calvadex.app.feature.departures.main

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appbackend.AppBackendStandIn
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import location.ApolloLocationQueries
import location2.GeoPoint
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.location.AndroidLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceRepository2
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.stringres.model.BFFStrings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NearbyViewModelTest {
    /**
     * Offers an empty string map at version 0 and ignores updates, so resource lookups run with no
     * downloaded text available.
     */
    private object NoDownloadedStrings : BffStringRepository {
        override suspend fun updateStrings(strings: BFFStrings) = Unit
        override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
        override fun getVersion() = 0
    }

    @Test
    fun aPlaceShowsTheTwoStopsNearestToItFromTheBackend() {
        // The repository's client reaches this backend through backend.port.
        val backend = AppBackendStandIn(0).start()
        val place = Place("ADDR:1", "Station Road 1", GeoPoint(59.9200, 10.7600))
        val viewModel = nearbyViewModel(DeparturePlace.SearchedDeparturePlace(place, PlaceType.Address), backend.port)
        repeat(100) {
            if (viewModel.uiState.value.isLoading) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        // No stop places are added here, so these names come from the backend's own data.
        assertEquals(listOf("Central Station", "Harbour Square"), viewModel.uiState.value.nearbyStops.map { it.place.name })
        backend.stop()
    }

    @Test
    fun aFailedRequestShowsTheErrorWithoutTheLoadingIndicator() {
        // Started and stopped at once to get a port where nothing listens, so the request fails.
        val unreachable = AppBackendStandIn(0).start().also { it.stop() }
        val viewModel = nearbyViewModel(DeparturePlace.SearchedDeparturePlace(Place("ADDR:1", "Station Road 1", GeoPoint(59.9200, 10.7600)), PlaceType.Address), unreachable.port)
        // Polls until the error flag is set, for up to 100 rounds of 50 ms.
        repeat(100) {
            if (!viewModel.uiState.value.showErrorNearby) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        assertEquals(true, viewModel.uiState.value.showErrorNearby)
        // The loading flag must be cleared when the request fails, not left on beside the error.
        assertEquals(false, viewModel.uiState.value.isLoading)
    }

    @Test
    fun aFavouriteAddressShowsItsTypesIllustration() {
        val unreachable = AppBackendStandIn(0).start().also { it.stop() }
        val home = FavouritePlace("u1", null, Place("ADDR:1", "Station Road 1", GeoPoint(59.9200, 10.7600)), null, FavouritePlaceType.HOME)
        val viewModel = nearbyViewModel(DeparturePlace.FavouriteDeparturePlace(home), unreachable.port)
        // Read straight after construction with no looper drain, so the illustration must follow
        // from the favourite's type without waiting on the request.
        assertEquals(R.drawable.favourite_home_icon, viewModel.uiState.value.illustration)
    }

    /**
     * Builds the view model for a place with the client on the given port. Analytics calls go to a
     * proxy that answers null, and each call gets a new BottomSheetState and MapState.
     */
    private fun nearbyViewModel(place: DeparturePlace, port: Int): NearbyViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        return NearbyViewModel(
            place,
            PlaceRepository2(ApolloLocationQueries(StandInGraphqlClient(port))),
            AndroidResources(app, BffStringResources(lazyOf(NoDownloadedStrings), app)),
            AndroidLocationManager(app),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsClient::class.java)) { _, _, _ -> null } as AnalyticsClient,
            BottomSheetState(),
            MapState(),
        )
    }
}
