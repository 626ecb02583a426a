/*
 * Drives the service-area info sheet. It builds the view state from the DrtArea at construction,
 * draws the area on the map as a layer group plus its outline points, and pans the camera away.
 * Close hides the sheet directly, while read more goes out as a one-off InfoAction event. The
 * layer group added in init is removed when the view model is cleared.
 */
package no.calvadex.app.feature.travel.drt.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.map.drt.DrtMapLayerGroup
import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.calvadex.app.common.extensions.pointToLatLng
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.lib.data.drt.model.DrtArea

internal class DemandResponsiveTransportServiceAreaViewModel(
    serviceArea: DrtArea,
    private val sheetState: BottomSheetState,
    private val mapState: MapState,
) : ViewModel() {
    private val state =
        MutableStateFlow(
            DemandResponsiveTransportServiceAreaViewState.fromServiceArea(serviceArea = serviceArea),
        )
    /**
     * This flow has no replay or buffer, so a ReadMore emitted while nothing is collecting is
     * dropped.
     */
    private val events = MutableSharedFlow<InfoAction>()
    private var layerGroup: DrtMapLayerGroup?

    init {
        val group = DrtMapLayerGroup(serviceArea)
        mapState.addGroup(group)
        showServiceArea(serviceArea)
        layerGroup = group
        mapState.setMode(mapMode = CameraMode.PannedAway)
    }

    // Hands the outline of the service area to the map.
    private fun showServiceArea(serviceArea: DrtArea) {
        mapState.addPoints(
            serviceArea.area.coordinates().flatten().map(transform = Point::pointToLatLng),
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Only the group added in init is removed. The outline points added by showServiceArea are
        // not removed here.
        layerGroup?.let { mapState.removeGroup(it) }
    }

    fun getState(): StateFlow<DemandResponsiveTransportServiceAreaViewState> = state

    fun getEvents(): SharedFlow<InfoAction> = events

    fun onCloseClicked() {
        sheetState.hide()
    }

    fun onReadMoreClicked() {
        // emit is a suspend call, so it runs in a coroutine launched in viewModelScope.
        viewModelScope.launch {
            events.emit(
                value = InfoAction.ReadMore.INSTANCE,
            )
        }
    }
}
