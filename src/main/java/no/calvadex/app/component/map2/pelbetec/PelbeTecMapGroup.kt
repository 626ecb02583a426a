/*
 * Loads city bike stations for the vendors at the current camera position and keeps one
 * PelbeTecBinding in step with them and with the selected map item. On resume, one coroutine
 * reloads stations when the vendor list changes, and another redraws the cached stations on each
 * selection change. Loading, redrawing and tap handling all share the cached stations list, so
 * taps find only stations from the last finished load.
 */
package no.calvadex.app.component.map2.pelbetec

import app.pelbetec.PelbeTecStation
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.FavouritesMapGroupHost
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.usecase.PelbeTecUseCase
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecFeatureFlagUseCase
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecStationFeatureFlow
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.lib.data.evehicle.model.Vendor

class PelbeTecMapGroup @Inject constructor(
    private val pelbeTecUseCase: PelbeTecUseCase,
    private val pelbeTecFeatureFlagUseCase: PelbeTecFeatureFlagUseCase,
    private val sheetState: BottomSheetState,
) : MapGroup(), FavouritesMapGroupHost {
    /**
     * Starts with no stations; everything it draws comes from updateStations.
     */
    private val binding = PelbeTecBinding(emptyList())
    private var stations: List<PelbeTecStation> = emptyList()
    /**
     * Kept so that a new vendor list cancels any load still in flight, and a stale result cannot
     * overwrite a newer one.
     */
    private var loadJob: Job? = null

    override fun groupTypes(): List<MapBinding> = listOf(binding)

    override fun onResume() {
        super.onResume()
        observeMapMovement()
        observeSelectedItem()
    }

    override fun onAttached() {}

    /**
     * Runs the use case on the IO dispatcher, then resumes in the caller's context with the
     * result.
     */
    private suspend fun getPelbeTecStations(
        vendors: List<Vendor>,
    ): List<PelbeTecStation> = withContext(Dispatchers.IO) {
        pelbeTecUseCase.getPelbeTecStations(vendors)
    }

    /**
     * Returns empty when nothing is selected, when the selection is not a station, or when its id
     * is null.
     */
    private fun getSelectedItemId(): String {
        return when (val item = presenter?.selectedItem?.value) {
            is MapItem.PelbeTecStation -> item.id ?: ""
            else -> ""
        }
    }

    private fun loadStations(vendors: List<Vendor>) {
        loadJob?.cancel()
        loadJob = scope.launch {
            stations = getPelbeTecStations(vendors)
            binding.updateStations(stations, getSelectedItemId())
        }
    }

    // Reloads the stations whenever the vendors for the current camera position change
    private fun observeMapMovement() {
        scope.launch {
            presenter?.pointSource?.let { mapCamera ->
                pelbeTecFeatureFlagUseCase.observeVendors(mapCamera).collectLatest { vendors ->
                    loadStations(vendors)
                }
            }
        }
    }

    private fun observeSelectedItem() {
        scope.launch {
            // Redraws the cached list without reloading; a null selection passes an empty id.
            presenter?.selectedItem?.collect { selectedItem ->
                binding.updateStations(stations, selectedItem?.id ?: "")
            }
        }
    }

    override fun onItemTapped(tappedItemId: String) {
        // Ids not in the last loaded list are ignored and open no sheet.
        stations.find { it.id == tappedItemId }?.let { station ->
            sheetState.show(
                PelbeTecStationFeatureFlow(
                    pelbeTecStation = station,
                    isStationSelectedByUser = true,
                    allowRenting = true,
                    rentalFlowSource = RentalFlowSource.Map,
                    vendor = station.vendor,
                ),
            )
        }
    }
}
