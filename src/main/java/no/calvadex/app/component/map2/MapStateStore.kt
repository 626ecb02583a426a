/*
 * Keeps the map's viewport and camera pitch and bearing as state flows that always hold a latest
 * value, and publishes requests to show points as one-off events. Callers write through
 * setViewport, setBearing, setPitch and showPoints, and collectors read viewport, cameraOptions
 * and points.
 */
package no.calvadex.app.component.map2

import map.camera.MapPointsUpdate
import location2.GeoPoint
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Stores map [MapViewport], points updates and camera options.
 */
class MapStateStore {
    private val _viewportState = MutableStateFlow(MapViewport())
    val viewport get() = _viewportState.asStateFlow()

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends. A lagging collector loses
     * the oldest pending update to the newest one, and an update sent while nothing collects is
     * lost.
     */
    private val _pointsEvents = MutableSharedFlow<MapPointsUpdate>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val points: SharedFlow<MapPointsUpdate> = _pointsEvents

    private val _cameraOptionsState = MutableStateFlow(MapCameraOptions())
    val cameraOptions: StateFlow<MapCameraOptions> = _cameraOptionsState

    fun showPoints(points: List<GeoPoint>, zoom: Double? = null, bearing: Double? = null) {
        _pointsEvents.tryEmit(
            when {
                // Exactly one point yields a Single update that carries zoom; zero or several
                // points yield Multiple, which drops zoom.
                points.size == 1 -> MapPointsUpdate.Single(
                    point = points.first(),
                    bearing = bearing,
                    zoom = zoom,
                )

                else -> MapPointsUpdate.Multiple(
                    points = points,
                    bearing = bearing,
                )
            },
        )
    }

    /**
     * Copies the current options so pitch is kept while bearing changes.
     */
    fun setBearing(bearingDegrees: Double) {
        _cameraOptionsState.value = _cameraOptionsState.value.copy(bearing = bearingDegrees)
    }

    fun setPitch(pitchDegrees: Double) {
        _cameraOptionsState.value = _cameraOptionsState.value.copy(pitch = pitchDegrees)
    }

    fun setViewport(updatedViewport: MapViewport) {
        _viewportState.value = updatedViewport
    }
}
