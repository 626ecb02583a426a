/*
 * Drives the departures view model from the app's Koin graph against a backend holding one stop.
 * That stop has a bus quay with two lines and a tram quay with one line. rows() flattens the view
 * state into short strings, so each assertion compares a plain list. Once the first request lands,
 * the tram quay is listed. Calling fetchJobs with the bus mode must then switch the list to the
 * bus quay's two lines. The setup order and teardown match the other MainApplication tests.
 */
package no.calvadex.app.feature.departures.main

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.result.LoadResult
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import location2.GeoPoint
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.MainApplication
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceType
import no.renbeto.android.crypto.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import travel.model.TransportMode
import travel.model.TransportModeWithType
import vallanor.DepartureListItem

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeparturesViewModelTest {
    // the app's backend, where graphql_base_url points
    private val backend = AppBackendStandIn().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        // MainApplication sets WorkManager up once per process: the next test's app sets it up anew
        WorkManagerImpl.setDelegate(null)
    }

    private fun DeparturesViewState.rows() = departures.departureList.map {
        when (val item = (it as LoadResult.Done).data) {
            is DepartureListItem.HeaderItem -> "quay ${item.quayPublicCode}"
            is DepartureListItem.DepartureItem -> "${item.state.departure.line.publicCode} +${item.state.nextDepartures.filterIsInstance<DepartureItem.NextDeparture>().size}"
            is DepartureListItem.SituationItem -> "situation"
        }
    }

    @Test
    fun aStopListsTheFirstModesQuaysWithEachLinesNextDeparturesAndAnotherModeSwitchesTheList() {
        backend.stopPlaces += StopPlace(
            "NSR:StopPlace:1", "Torget", 59.91, 10.75,
            listOf(
                StopQuay("Q:bus", "2", "Bus", listOf(StopLine("L:31", "31", "Fornebu", 15), StopLine("L:20", "20", "Galgeberg", 10))),
                StopQuay("Q:tram", "1", "Tram", listOf(StopLine("L:12", "12", "Majorstuen", 10))),
            ),
        )
        val place = Place("NSR:StopPlace:1", "Torget", GeoPoint(59.91, 10.75), isStopPlace = true)
        // Installed before MainApplication is created on first access just below.
        FakeAndroidKeyStore.install()
        WorkManagerImpl.setDelegate(null)
        ApplicationProvider.getApplicationContext<MainApplication>()
        // built by the departures module, as the departures sheet gets it
        val viewModel = GlobalContext.get().get<DeparturesViewModel> { parametersOf(DeparturePlace.SearchedDeparturePlace(place, PlaceType.StopPlace)) }
        // Polls up to 100 rounds of 50 ms until the list has entries; after that the remaining
        // rounds do nothing.
        repeat(100) {
            if (viewModel.getState().value.departures.departureList.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        val state = viewModel.getState().value
        // Only the tram quay is listed at first, although the bus quay comes first in the stop's
        // quays.
        assertEquals(listOf("quay 1", "12 +2"), state.rows())

        // Every loaded mode is cast as Regular, and single fails the test unless bus appears
        // exactly once.
        val bus = state.loadableTransportModes.map { (it as LoadResult.Done).data }
            .single { (it as TransportModeWithType.Regular).transportModeDetails.transportMode == TransportMode.Bus }
        // No polling follows, so the next assertion relies on fetchJobs having updated the state
        // by the time it returns.
        viewModel.fetchJobs(bus)
        assertEquals(listOf("quay 2", "20 +2", "31 +2"), viewModel.getState().value.rows())
    }
}
