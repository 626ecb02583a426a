/*
 * Shows dock stations on the map during an active rental and keeps the selected station marked.
 * onResume starts two observers: camera-driven vendor changes reload the stations, and selection
 * changes redraw them with the new selected id. The stations field is shared state: loads replace
 * it, while selection updates and taps only read it. Taps open a station sheet route, and
 * onAttached and the pause/resume hooks set the camera and location annotation.
 */
package no.calvadex.app.component.map2.activerental

import app.pelbetec.PelbeTecStation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.FavouritesMapGroupHost
import no.calvadex.app.component.map2.FilterMapGroup
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapFilter
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.component.map2.MapLocationMode
import no.calvadex.app.component.map2.pelbetec.PelbeTecDockStationBinding
import no.calvadex.app.component.map2.selected.WalkingRouteMapGroup
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.usecase.PelbeTecUseCase
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecFeatureFlagUseCase
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecStationFeatureFlow
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.peltalin.sheet2.component.SheetRoute
import no.calvadex.lib.data.evehicle.model.Vendor

class ActivePelbeTecRentalMapGroup(
    private val pelbeTecUseCase: PelbeTecUseCase,
    private val pelbeTecFeatureFlagUseCase: PelbeTecFeatureFlagUseCase,
    private val sheetState: BottomSheetState,
) : MapGroup(), FavouritesMapGroupHost, FilterMapGroup {
    /**
     * Starts empty and is only refreshed through updateStations, always with the whole stations
     * list plus one selected id.
     */
    private val stationsAdapter = PelbeTecDockStationBinding(emptyList())
    private var stations: List<PelbeTecStation> = emptyList()
    private var loadJob: Job? = null

    private suspend fun getPelbeTecStations(vendors: List<Vendor>): List<PelbeTecStation> {
        // With no vendors the IO call is skipped and the map is cleared to an empty list.
        if (vendors.isEmpty()) return emptyList()
        return withContext(Dispatchers.IO) {
            pelbeTecUseCase.getPelbeTecStations(vendors = vendors)
        }
    }

    /**
     * Yields the id only when the selected item is a station; any other item type, or no
     * selection, gives an empty id.
     */
    private val selectedTitle: String
        get() = (presenter?.selectedItem?.value as? MapItem.PelbeTecStation)?.id ?: ""

    private fun loadStations(vendors: List<Vendor>) {
        // Cancelling first stops an older, slower load from finishing later and overwriting the
        // stations of a newer vendor list.
        loadJob?.cancel()
        loadJob = scope.launch {
            stations = getPelbeTecStations(vendors = vendors)
            stationsAdapter.updateStations(stations = stations, selectedStationId = selectedTitle)
        }
    }

    private fun observeMapMovement() {
        scope.launch {
            // Without a presenter the coroutine ends at once, so no station ever loads.
            val mapCamera = presenter?.pointSource ?: return@launch
            val vendors = pelbeTecFeatureFlagUseCase.observeVendors(mapCamera)
            // Every vendor emission starts a new load and cancels the previous one, so the stations
            // field holds the latest load.
            vendors.collectLatest { loadStations(it) }
        }
    }

    private fun observeSelectedItem() {
        scope.launch {
            val selectedItem = presenter?.selectedItem ?: return@launch
            selectedItem.collect {
                // Reuses the last loaded stations without reloading; the id is taken from any
                // selected item, not only stations.
                stationsAdapter.updateStations(stations = stations, selectedStationId = it?.id ?: "")
            }
        }
    }

    override fun onItemTapped(tappedItemId: String) {
        // A tap on an id missing from the latest load does nothing.
        stations.firstOrNull { it.id == tappedItemId }?.let { station ->
            val featureFlow =
                PelbeTecStationFeatureFlow(
                    pelbeTecStation = station,
                    isStationSelectedByUser = true,
                    allowRenting = false,
                    rentalFlowSource = RentalFlowSource.Map,
                    vendor = station.vendor,
                )

            // A city bike route that disallows renting is replaced instead of stacked on.
            if ((sheetState.currentRoute as? SheetRoute.PelbeTec)?.allowRenting == false) {
                // Swapping the top route keeps repeated taps from stacking one non-renting station
                // sheet per tap.
                sheetState.replaceTop(featureFlow)
            } else {
                sheetState.push(featureFlow)
            }
        }
    }

    override fun groupTypes(): List<MapBinding> = listOf(stationsAdapter)

    override val filter: MapFilter
        get() =
            MapFilter(
                WalkingRouteMapGroup::class,
                ActivePelbeTecRentalMapGroup::class,
            )

    override fun onPause() {
        // The plain location annotation is set before the base pause runs.
        presenter?.setAnnotation(MapLocationMode.MyLocation)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume launches fresh observers in scope.
        observeMapMovement()
        observeSelectedItem()
        presenter?.setAnnotation(MapLocationMode.ActivePelbeTec)
    }

    override fun onAttached() {
        updateTitle()
        presenter?.setMode(CameraMode.LockedToPosition)
    }

    private fun updateTitle() {
        // Clears the selection of the station that is currently selected, if any.
        presenter?.deselectItemById(selectedTitle)
    }
}
