/*
 * Handles each vehicle progress emission for one journey. Updates are stored as the selected
 * journey; with tracking enabled the map item and vehicle marker are refreshed, otherwise the
 * vehicle is removed when a place is selected. The journey's stops are updated last.
 */
package no.calvadex.app.feature.departures.details

import kotlinx.coroutines.flow.FlowCollector
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.lib.data.vehicle.VehicleProgress
import travel.model.Journey

internal class VehicleUpdateCollector(
    private val viewModel: DepartureDetailsViewModel,
    private val journey: Journey,
) : FlowCollector<VehicleProgress> {
    override suspend fun emit(value: VehicleProgress) {
        handleUpdate(value)
    }

    private suspend fun handleUpdate(update: VehicleProgress) {
        // Any progress other than an Update is dropped without touching the view model.
        if (update !is VehicleProgress.Update) return
        viewModel.setSelectedJourney(update)
        var vehicleMapItem: MapItem.Vehicle? = null
        if (viewModel.isTrackingEnabledFor()) {
            // The vehicle is attached only while no place is selected; a null map item also passes
            // this check and stays null after the copy.
            if (viewModel.getDepartureMapItem()?.selectedPlace == null) {
                viewModel.setDepartureMapItem(viewModel.getDepartureMapItem()?.copy(vehicle = update))
                viewModel.updateDepartureMapFor(viewModel.getDepartureMapItem())
            }
            val iconRes = viewModel.vehicleIconMapper.map(viewModel.departureDetails.transportMode)
            val line = viewModel.departureDetails.line
            // Positions shown for the vehicle: its own (if known) and the selected place
            val positions =
                buildList {
                    update.position?.let { add(it) }
                    add(viewModel.departureDetails.place.position)
                }
            vehicleMapItem = MapItem.Vehicle(iconRes, viewModel.departureDetails.lineName, line, update, positions)
        } else {
            // With tracking off, the vehicle is removed from the map item and its marker cleared
            // only when a place is selected.
            if (viewModel.getDepartureMapItem()?.selectedPlace != null) {
                viewModel.setDepartureMapItem(viewModel.getDepartureMapItem()?.copy(vehicle = null))
                viewModel.updateDepartureMapFor(viewModel.getDepartureMapItem())
                viewModel.clearVehicleMarker()
            }
        }

        if (vehicleMapItem != null) {
            viewModel.updateVehiclePositionFor(vehicleMapItem)
        }

        // Stops are refreshed on every Update, whether or not tracking is enabled.
        viewModel.updateJourneyStopsFor(journey, update)
    }
}
