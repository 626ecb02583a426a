/*
 * Holds the trip summary in a read-only state flow and turns leg taps into map actions. Each show
 * method picks one point list from the tapped Step and hands it to showStopsOnMap. That method
 * collapses the shared sheet, switches the camera mode and then adds the points to the map.
 * Closing only hides the sheet.
 */
package no.calvadex.app.feature.travel.drt.trip.tripSummary

import androidx.lifecycle.ViewModel
import location2.GeoPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetBehaviour
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState

class DemandResponsiveTripSummaryViewModel(
    tripSummary: DemandResponseTransportViewState.TripSummaryState,
    private val sheetState: BottomSheetState,
    private val mapState: MapState,
) : ViewModel() {

    /**
     * The summary is set at construction, and no method here emits a new value, so collectors only
     * ever see this initial state.
     */
    private val mutableTripSummary = MutableStateFlow(tripSummary)
    val tripSummary: StateFlow<DemandResponseTransportViewState.TripSummaryState> = mutableTripSummary.asStateFlow()

    /**
     * The sheet is collapsed and the camera set to PannedAway before the points are added, so the
     * map is in that mode when they arrive.
     */
    private fun showStopsOnMap(stops: List<GeoPoint>) {
        sheetState.setValue(SheetBehaviour.Collapsed)
        mapState.setMode(CameraMode.PannedAway)
        mapState.addPoints(stops)
    }

    fun onCloseClicked() {
        sheetState.hide()
    }

    fun showStepStops(step: DemandResponseTransportViewState.TripSummaryState.Step) {
        showStopsOnMap(step.walkPathAsPoints)
    }

    fun showStepPoints(step: DemandResponseTransportViewState.TripSummaryState.Step) {
        showStopsOnMap(step.transitLegPoints)
    }

    fun showStepLegs(step: DemandResponseTransportViewState.TripSummaryState.Step) {
        showStopsOnMap(step.dropOffPoints)
    }
}
