/*
 * Holds the map camera state and the camera mode as state flows for observers. Note that
 * getMapState exposes the mode and getMode exposes the camera state.
 */
package no.calvadex.app.feature.map.usecase

import org.koin.core.annotation.Factory
import camera.CameraState
import camera.MapMode
import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@Factory
class MapModeUseCase {
    private val mapState: MutableStateFlow<CameraState> = MutableStateFlow(CameraState())

    private val modeState: MutableStateFlow<MapMode> = MutableStateFlow(MapMode.Follow)

    fun getMapState(): StateFlow<MapMode> = modeState

    fun getMode(): StateFlow<CameraState> = mapState

    fun toggleMode() {
        // Follow and Free each go to Pending, wrapping the current mode. Any Pending goes to Free,
        // whatever it wraps.
        when (getMapState().value) {
            is MapMode.Follow -> setMode(MapMode.Pending(MapMode.Follow))
            is MapMode.Pending -> setMode(MapMode.Free)
            is MapMode.Free -> setMode(MapMode.Pending(MapMode.Free))
        }
    }

    fun setMode(mode: MapMode) {
        modeState.value = mode
    }

    fun setBearing(bearing: Double) {
        // update applies the copy atomically and leaves the other camera fields as they were.
        mapState.update { currentState ->
            currentState.copy(bearing = bearing)
        }
    }

    fun setPosition(position: Point) {
        mapState.update { currentState ->
            currentState.copy(position = position)
        }
    }
}
