package no.calvadex.app.feature.departures.main

import android.app.Application
import android.os.Looper
import api.TransitRepository
import app.result.LoadResult
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import location2.GeoPoint
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.authentication.LoginState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.travel.TravelRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import travel.model.TransportMode
import travel.model.TransportModeWithType
import vallanor.DepartureListItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeparturesViewModelTest {
    private fun DeparturesViewState.rows() = departures.departureList.map {
        when (val item = (it as LoadResult.Done).data) {
            is DepartureListItem.HeaderItem -> "quay ${item.quayPublicCode}"
            is DepartureListItem.DepartureItem -> "${item.state.departure.line.publicCode} +${item.state.nextDepartures.size}"
            is DepartureListItem.SituationItem -> "situation"
        }
    }

    @Test
    fun aStopListsTheFirstModesQuaysWithEachLinesNextDeparturesAndAnotherModeSwitchesTheList() {
        val backend = AppBackendStandIn(0).start()
        backend.stopPlaces += StopPlace(
            "NSR:StopPlace:1", "Torget", 59.91, 10.75,
            listOf(
                StopQuay("Q:bus", "2", "Bus", listOf(StopLine("L:31", "31", "Fornebu", 15), StopLine("L:20", "20", "Galgeberg", 10))),
                StopQuay("Q:tram", "1", "Tram", listOf(StopLine("L:12", "12", "Majorstuen", 10))),
            ),
        )
        val place = Place("NSR:StopPlace:1", "Torget", GeoPoint(59.91, 10.75), isStopPlace = true)
        val signedOut = object : LoginStateProvider {
            override fun getLoginState() = LoginState.ANONYMOUS
            override fun isAuthenticated() = false
        }
        val repository = TravelRepositoryImpl(TransitRepository(StandInGraphqlClient(backend.port)), signedOut)
        val viewModel = DeparturesViewModel(DeparturePlace.SearchedDeparturePlace(place, PlaceType.StopPlace), repository)
        repeat(100) {
            if (viewModel.getState().value.departures.departureList.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        val state = viewModel.getState().value
        assertEquals(listOf("quay 1", "12 +2"), state.rows())

        val bus = state.loadableTransportModes.map { (it as LoadResult.Done).data }
            .single { (it as TransportModeWithType.Regular).transportModeDetails.transportMode == TransportMode.Bus }
        viewModel.fetchJobs(bus)
        assertEquals(listOf("quay 2", "20 +2", "31 +2"), viewModel.getState().value.rows())
        backend.stop()
    }
}
