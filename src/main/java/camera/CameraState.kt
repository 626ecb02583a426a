package camera

import com.mapbox.geojson.Point

/** The map camera's bearing and position. */
data class CameraState(
    val bearing: Double = 0.0,
    val position: Point? = null,
)
