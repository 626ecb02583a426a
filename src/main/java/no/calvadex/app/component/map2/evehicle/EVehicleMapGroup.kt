/*
 * Shows nearby electric vehicles on the map as two bindings and opens a rental flow sheet when one
 * is tapped. onResume starts two coroutines on scope. One collects vendor and viewport payloads
 * built from the presenter's point source and reloads vehicles for the visible area. The other
 * re-applies the selection highlight whenever the presenter's selected item changes. Both read the
 * shared vehicles list and update the same two bindings, and loadEVehicles cancels any earlier
 * load so only the newest request's result is stored.
 */
package no.calvadex.app.component.map2.evehicle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.common.extensions.distanceInMeters
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.FavouritesMapGroupHost
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.usecase.EVehicleUseCase
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlagUseCase
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlow
import no.calvadex.app.feature.fentetix.evehicle.logVehicleClick
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import location2.GeoPoint

class EVehicleMapGroup(
    private val eVehicleUseCase: EVehicleUseCase,
    private val eVehicleFeatureFlagUseCase: EVehicleFeatureFlagUseCase,
    private val sheetState: BottomSheetState,
    private val analyticsClient: AnalyticsClient,
) : MapGroup(),
    FavouritesMapGroupHost {
    /**
     * Receives only vehicles whose isEScooter is true; a vehicle with neither flag appears in
     * neither binding.
     */
    private val availableLayer = EScooterBinding(emptyList())
    /**
     * Receives only vehicles whose isEBicycle is true.
     */
    private val unavailableLayer = EBikeBinding(emptyList())

    /**
     * Last loaded result, read by onItemTapped and observeSelectedItem; it stays empty until the
     * first load finishes, so taps before then do nothing.
     */
    private var vehicles: List<EVehicleLite> = listOf()
    private var loadJob: Job? = null

    override fun groupTypes(): List<MapBinding> = listOf(availableLayer, unavailableLayer)

    override fun onResume() {
        super.onResume()
        observeMapMovement()
        observeSelectedItem()
    }

    override fun onItemTapped(tappedItemId: String) {
        // Ids not in the current list, such as a vehicle dropped by a newer load, are ignored
        // without logging or opening the sheet.
        val vehicle = vehicles.firstOrNull { it.id == tappedItemId } ?: return
        analyticsClient.logVehicleClick(vehicle.vendor, vehicle.rentalProductType)
        sheetState.show(EVehicleFeatureFlow(vehicle, RentalFlowSource.Map, true))
    }

    /**
     * Runs the use case on the IO dispatcher and resumes the caller on its own dispatcher with the
     * result.
     */
    private suspend fun getNearbyEVehicles(
        geoPoint: GeoPoint,
        distance: Int,
        vendors: List<Vendor>,
    ): List<EVehicleLite> = withContext(Dispatchers.IO) { eVehicleUseCase.getNearbyEVehicles(geoPoint, distance, vendors) }

    /**
     * Any selected item other than MapItem.EVehicle, a null id, or a missing presenter or selected
     * item all yield an empty string.
     */
    private fun getSelectedItemId(): String {
        val selectedItem =
            presenter
                ?.selectedItem
                ?.value
        return if (selectedItem is MapItem.EVehicle) {
            selectedItem.id ?: ""
        } else {
            ""
        }
    }

    private fun loadEVehicles(
        geoPoint: GeoPoint,
        distance: Int,
        vendors: List<Vendor>,
    ) {
        // Without this, a slow response for an old viewport could finish last and overwrite
        // vehicles from a newer one.
        loadJob?.cancel()
        loadJob = scope.launch {
            val nearbyVehicles = getNearbyEVehicles(geoPoint, distance, vendors)
            // Stored before the bindings update, so taps and selection changes right after already
            // see the new list.
            vehicles = nearbyVehicles

            val availableVehicles = nearbyVehicles.filter { it.isEScooter }
            val unavailableVehicles = nearbyVehicles.filter { it.isEBicycle }

            availableLayer.updateSelection(
                eScooters = availableVehicles,
                selectedEScooterId = getSelectedItemId(),
            )
            unavailableLayer.updateSelection(
                eBikes = unavailableVehicles,
                selectedEBikeId = getSelectedItemId(),
            )
        }
    }

    private fun observeMapMovement() {
        scope.launch {
            // With no presenter at this point, this coroutine ends and no loads ever happen.
            val pointsSource = presenter?.pointSource ?: return@launch
            // collectLatest cancels work for an older payload when a newer one arrives.
            eVehicleFeatureFlagUseCase.observeVehiclesFor(pointsSource).collectLatest { vehiclePayload ->
                val (vendors, viewport) = vehiclePayload

                // Search radius that covers the visible viewport
                val halfDiagonalDistance =
                    (
                        viewport.northwest.distanceInMeters(
                            viewport.southeast,
                        ) / 2
                    ).toInt()
                // Half the northwest-to-southeast distance reaches from the center to the corners;
                // for example, a 3000 m diagonal gives a 1500 m radius, and toInt truncates any
                // fraction.
                loadEVehicles(viewport.center, halfDiagonalDistance, vendors)
            }
        }
    }

    private fun observeSelectedItem() {
        scope.launch {
            val selectedItem = presenter?.selectedItem ?: return@launch
            // Refilters the vehicles already held instead of reloading, so only the highlight
            // changes; before any load completes both bindings get empty lists.
            selectedItem.collect {
                val availableVehicles = vehicles.filter { it.isEScooter }
                val unavailableVehicles = vehicles.filter { it.isEBicycle }

                availableLayer.updateSelection(
                    eScooters = availableVehicles,
                    selectedEScooterId = getSelectedItemId(),
                )
                unavailableLayer.updateSelection(
                    eBikes = unavailableVehicles,
                    selectedEBikeId = getSelectedItemId(),
                )
            }
        }
    }
}
