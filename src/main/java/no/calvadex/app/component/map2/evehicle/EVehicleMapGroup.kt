package no.calvadex.app.component.map2.evehicle

import kotlinx.coroutines.Dispatchers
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
import no.calvadex.lib.data.evehicle.model.EVehicle2
import no.calvadex.lib.data.evehicle.model.Vendor
import s8.a_2

class EVehicleMapGroup(
    private val eVehicleUseCase: EVehicleUseCase,
    private val eVehicleFeatureFlagUseCase: EVehicleFeatureFlagUseCase,
    private val sheetState: BottomSheetState,
    private val analyticsClient: AnalyticsClient,
) : MapGroup(),
    FavouritesMapGroupHost {
    private val availableLayer = EScooterBinding(emptyList())
    private val unavailableLayer = EBikeBinding(emptyList())

    private var vehicles: List<EVehicle2> = listOf()

    override fun groupTypes(): List<MapBinding> = listOf(availableLayer, unavailableLayer)

    override fun onResume() {
        super.onResume()
        observeMapMovement()
        observeSelectedItem()
    }

    override fun onItemTapped(tappedItemId: String) {
        // Taps are resolved only against the most recently loaded list; an id not in it is
        // ignored.
        val vehicle = vehicles.firstOrNull { it.id == tappedItemId } ?: return
        analyticsClient.logVehicleClick(vehicle.vendor, vehicle.productType)
        sheetState.show(EVehicleFeatureFlow(vehicle, RentalFlowSource.Map, true))
    }

    private suspend fun getNearbyEVehicles(
        geoPoint: a_2,
        distance: Int,
        vendors: List<Vendor>,
    ): List<EVehicle2> = withContext(Dispatchers.IO) { eVehicleUseCase.getNearbyEVehicles(geoPoint, distance, vendors) }

    /**
     * Falls back to an empty id when nothing is selected, the selection is not an e-vehicle, or it
     * has no id.
     */
    private fun getSelectedItemId(): String {
        val selectedItem =
            presenter
                ?.selectedItem
                ?.value
        return if (selectedItem is MapItem.EVehicle2) {
            selectedItem.id ?: ""
        } else {
            ""
        }
    }

    private fun loadEVehicles(
        geoPoint: a_2,
        distance: Int,
        vendors: List<Vendor>,
    ) {
        // The fetch runs on the IO dispatcher. The list is replaced before the layers are redrawn,
        // so taps resolve against what is drawn.
        scope.launch {
            val nearbyVehicles = getNearbyEVehicles(geoPoint, distance, vendors)
            vehicles = nearbyVehicles

            // A vehicle matching neither predicate is kept for taps but drawn in neither layer.
            val availableVehicles = nearbyVehicles.filter { it.isAvailable() }
            val unavailableVehicles = nearbyVehicles.filter { it.isUnavailable() }

            availableLayer.updateSelection(
                vehicles = availableVehicles,
                selectedItemId = getSelectedItemId(),
            )
            unavailableLayer.updateSelection(
                vehicles = unavailableVehicles,
                selectedItemId = getSelectedItemId(),
            )
        }
    }

    private fun observeMapMovement() {
        scope.launch {
            val pointsSource = presenter?.pointSource ?: return@launch
            // collectLatest cancels handling of a stale viewport when a newer payload arrives.
            eVehicleFeatureFlagUseCase.observeVehiclesFor(pointsSource).collectLatest { vehiclePayload ->
                val (vendors, viewport) = vehiclePayload

                // Search radius that covers the visible viewport
                val halfDiagonalDistance =
                    (
                        viewport.northwestPoint.distanceInMeters(
                            viewport.southeastPoint,
                        ) / 2
                    ).toInt()
                loadEVehicles(viewport.centerPoint, halfDiagonalDistance, vendors)
            }
        }
    }

    /**
     * On selection change, the cached list is re-split and redrawn without refetching, so only the
     * highlight changes.
     */
    private fun observeSelectedItem() {
        scope.launch {
            val selectedItem = presenter?.selectedItem ?: return@launch
            selectedItem.collect {
                val availableVehicles = vehicles.filter { it.isAvailable() }
                val unavailableVehicles = vehicles.filter { it.isUnavailable() }

                availableLayer.updateSelection(
                    vehicles = availableVehicles,
                    selectedItemId = getSelectedItemId(),
                )
                unavailableLayer.updateSelection(
                    vehicles = unavailableVehicles,
                    selectedItemId = getSelectedItemId(),
                )
            }
        }
    }
}
