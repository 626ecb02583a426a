/*
 * Runs the departure details view model against a locally started backend over GraphQL. It checks
 * that the view model loads the journey's stops in order and marks only the departure's own stop
 * as selected. The backend holds two stop places served by one line. The view model gets initial
 * details for a departure from the first stop, and real repositories reach the backend through a
 * client bound to its port. Collaborators the flow does not need come from the small objects in
 * the class or from none(). The test polls the UI state, draining the main looper between naps,
 * because the repositories answer off the main thread.
 */
package no.calvadex.app.feature.departures.details

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.TransitRepository
import app.data.remote.ApolloServiceJourneyRepository
import app.result.LoadResult
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import location2.GeoPoint
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.stringbff.BffStringRepository
import no.calvadex.app.common.android.stringbff.BffStringResources
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.favourites.FavouriteUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.api.service.favourites.FavouritesGraphQlService
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.database.FavouritesAppDatabase
import no.calvadex.lib.data.favourites.FavouritesRepository
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.stringres.model.BFFStrings
import no.calvadex.lib.data.travel.TravelRepositoryImpl
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.calvadex.lib.data.vehicle.VehicleRepositoryImpl
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import travel.model.DepartureDetailEstimatedCall
import travel.model.DepartureDetails
import travel.model.DepartureStatus
import travel.model.ThemeColor
import travel.model.TransportMode
import travel.model.TransportModeDetails
import usecase.DepartureTimeUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepartureDetailsViewModelTest {
    /**
     * Answers true for availability and support and emits true for the enabled flow, so code gated
     * on these checks runs as if they pass.
     */
    private object Online : DeviceInfo {
        override fun isAvailable() = true
        override fun isSupported() = true
        override fun observeEnabled() = flowOf(true)
        override suspend fun refresh() = Unit
    }

    /**
     * Reports an anonymous, unauthenticated user to both the travel repository and the favourites
     * flow.
     */
    private object SignedOut : LoginStateProvider {
        override fun getLoginState() = LoginState.ANONYMOUS
        override fun isAuthenticated() = false
    }

    /**
     * Offers an empty string map at version 0 and ignores updates, so resource lookups run with no
     * downloaded text available.
     */
    private object NoDownloadedStrings : BffStringRepository {
        override suspend fun updateStrings(strings: BFFStrings) = Unit
        override fun observeStrings() = MutableStateFlow(BFFStrings(0, emptyMap()))
        override fun getVersion() = 0
    }

    /**
     * Every interface call answers null. This only fits interfaces whose called methods return a
     * reference type or Unit, because a primitive return cannot be unboxed from null.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun aDepartureShowsTheStopsOfItsJourneyInTurnFromTheBackend() {
        // The GraphQL client below reaches this backend through backend.port.
        val backend = AppBackendStandIn(0).start()
        // One line serves both stop places, so its journey passes Torget and Parken; the test
        // expects them in that order.
        val line = StopLine("L:31", "31", "Fornebu", 15)
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Torget", 59.91, 10.75, listOf(StopQuay("Q:1", "2", "Bus", listOf(line))))
        backend.stopPlaces += StopPlace("NSR:StopPlace:2", "Parken", 59.92, 10.75, listOf(StopQuay("Q:2", "1", "Bus", listOf(line))))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val client = StandInGraphqlClient(backend.port)
        // Elapsed realtime stays at 0, while the wall-clock readings follow the system clock.
        val clock = object : Clock2 {
            override fun getElapsedRealtime() = 0L
            override fun getCurrentTimeMillis() = System.currentTimeMillis()
            override fun getLocalTimeMillis() = System.currentTimeMillis()
            override val epochSeconds get() = System.currentTimeMillis() / 1000
        }
        val prefs = SharedPrefsUserPreferences(app, Json).apply { setVehicleProgressEnabled(false) }
        // One colour is used for the line, the text and the mode theme; the assertions do not
        // depend on it.
        val grey = ThemeColor("#777777", "#777777")
        val departureTime = LocalDateTime.of(2023, 11, 14, 22, 13, 20)
        // Initial details for the departure from the first stop, with a single estimated call
        // whose id is the one passed as selectedDepartureTime below.
        val details = DepartureDetails(
            departureId = "NSR:StopPlace:1", place = Place("NSR:StopPlace:1", "Torget", GeoPoint(59.91, 10.75), isStopPlace = true),
            destination = "Fornebu", publicCode = "31", lineColor = grey, textColor = grey, lineId = "L:31",
            transportModeDetails = TransportModeDetails(TransportMode.Bus, grey, grey),
            estimatedCalls = listOf(
                DepartureDetailEstimatedCall("L:31:1700000000", departureTime, false, emptyList(), operationalDate = "2023-11-14", aimedDepartureTime = departureTime, state = DepartureStatus.Realtime, transportSubMode = null),
            ),
            direction = "outbound",
        )
        // An in-memory Room database, so favourites storage starts empty and leaves no file
        // behind.
        val database = Room.inMemoryDatabaseBuilder(app, FavouritesAppDatabase::class.java).build()
        // The selected id and the operating date match the single estimated call, and quayId is
        // the first stop's quay.
        val viewModel = DepartureDetailsViewModel(
            initialDepartureDetails = details,
            selectedDepartureTime = "L:31:1700000000",
            operatingDate = "2023-11-14",
            quayId = "Q:1",
            vehicleOccupancy = null,
            travelDataSource = TravelRepositoryImpl(TransitRepository(client), SignedOut),
            vehicleDataSource = VehicleRepositoryImpl(ApolloServiceJourneyRepository(client)),
            analyticsClient = none<AnalyticsClient>(),
            resourceProvider = AndroidResources(app, BffStringResources(lazyOf(NoDownloadedStrings), app)),
            clock = clock,
            userPreferences = prefs,
            deviceInfoProvider = Online,
            mapState = MapState(),
            userContext = SignedOut,
            favoriteUseCase = FavouriteUseCase(FavouritesRepository(FavouritesGraphQlService(client), database.favouritesDao(), SignedOut), none<AnalyticsClient>(), none<AnalyticsConfig>()),
            departureTimeUseCase = DepartureTimeUseCase(clock),
            sheetState = BottomSheetState(),
        )
        // Polls for up to 100 rounds of 50 ms, about five seconds. Once the stops are Done, each
        // remaining round does nothing.
        repeat(100) {
            if (viewModel.uiStateFlow.value.journeyStops !is LoadResult.Done) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        // The cast fails the test if polling ran out before the stops loaded.
        val stops = (viewModel.uiStateFlow.value.journeyStops as LoadResult.Done).data
        assertEquals(listOf("Torget" to "Q:1", "Parken" to "Q:2"), stops.map { it.stopName to it.quayId })
        // Only the first stop, the one the departure leaves from, is marked selected.
        assertEquals(listOf(true, false), stops.map { it.stopType.selected })
        backend.stop()
    }
}
