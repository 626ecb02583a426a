// Stand-in for the Mapbox Maps SDK (not served; a renderer): keeps the camera and the style, draws nothing.
package com.mapbox.maps

import android.content.Context
import android.widget.FrameLayout
import com.mapbox.geojson.Point

class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double)

class CameraOptions private constructor(val center: Point?, val padding: EdgeInsets?, val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun build() = CameraOptions(center, padding, zoom)
    }
}

class MapboxMap {
    var style: Style? = null
        internal set
    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set
    var isUserAnimationInProgress: Boolean = false
        internal set

    fun setCamera(cameraOptions: CameraOptions) {
        cameraState = CameraState(
            cameraOptions.center ?: cameraState.center,
            cameraOptions.padding ?: cameraState.padding,
            cameraOptions.zoom ?: cameraState.zoom,
            cameraState.bearing,
            cameraState.pitch,
        )
    }
}

class MapView(context: Context) : FrameLayout(context) {
    val mapboxMap: MapboxMap = MapboxMap()
}
