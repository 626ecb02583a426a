// Stand-in for the Mapbox Maps SDK (not served; a renderer): keeps the camera and the style, draws nothing.
package com.mapbox.maps

import android.content.Context
import android.widget.FrameLayout
import com.mapbox.geojson.Point

class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double)

class CameraOptions private constructor(
    val center: Point?, val padding: EdgeInsets?, val zoom: Double?, val bearing: Double? = null, val pitch: Double? = null,
) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch).build()

class ScreenCoordinate(val x: Double, val y: Double)

class RenderedQueryGeometry private constructor(val screenCoordinate: ScreenCoordinate) {
    companion object {
        fun valueOf(screenCoordinate: ScreenCoordinate) = RenderedQueryGeometry(screenCoordinate)
    }
}

class RenderedQueryOptions(val layerIds: List<String>?, val filter: com.mapbox.bindgen.Value?)

class QueriedFeature(val feature: com.mapbox.geojson.Feature, val source: String)

class QueriedRenderedFeature(val queriedFeature: QueriedFeature)

class CameraChanged(val cameraState: CameraState)

fun interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}

class Plugin(val id: String)

class MapInitOptions(val context: Context, val plugins: List<Plugin> = defaultPluginList, val cameraOptions: CameraOptions? = null) {
    companion object {
        val defaultPluginList: List<Plugin> = listOf(Plugin("MAPBOX_LIFECYCLE_PLUGIN_ID"))
    }
}

class MapboxMap {
    var style: Style? = null
        internal set
    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set
    var isUserAnimationInProgress: Boolean = false
        internal set

    internal var width = 0
    internal var height = 0
    private val cameraCallbacks = mutableListOf<CameraChangedCallback>()
    private val styleCallbacks = mutableListOf<(Style) -> Unit>()

    fun setCamera(cameraOptions: CameraOptions) {
        cameraState = CameraState(
            cameraOptions.center ?: cameraState.center,
            cameraOptions.padding ?: cameraState.padding,
            cameraOptions.zoom ?: cameraState.zoom,
            cameraOptions.bearing ?: cameraState.bearing,
            cameraOptions.pitch ?: cameraState.pitch,
        )
        cameraCallbacks.toList().forEach { it.run(CameraChanged(cameraState)) }
    }

    fun subscribeCameraChanged(callback: CameraChangedCallback) {
        cameraCallbacks.add(callback)
    }

    fun loadStyle(styleUri: String) {
        style = Style()
        styleCallbacks.toList().also { styleCallbacks.clear() }.forEach { it(style!!) }
    }

    /** Runs [callback] with the style once it is loaded. */
    fun getStyle(callback: (Style) -> Unit) {
        style?.let(callback) ?: styleCallbacks.add(callback)
    }

    /** Web Mercator world pixels (512 px tiles) of [point] at the camera's zoom. */
    private fun worldPixel(point: Point): Pair<Double, Double> {
        val scale = 512.0 * Math.pow(2.0, cameraState.zoom)
        val sinLat = Math.sin(Math.toRadians(point.latitude()))
        val x = (point.longitude() + 180.0) / 360.0 * scale
        val y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * scale
        return x to y
    }

    private fun coordinateForWorldPixel(x: Double, y: Double): Point {
        val scale = 512.0 * Math.pow(2.0, cameraState.zoom)
        val lng = x / scale * 360.0 - 180.0
        val lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))))
        return Point.fromLngLat(lng, lat)
    }

    fun pixelForCoordinate(point: Point): ScreenCoordinate {
        val (cx, cy) = worldPixel(cameraState.center)
        val (px, py) = worldPixel(point)
        return ScreenCoordinate(px - cx + width / 2.0, py - cy + height / 2.0)
    }

    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val (cx, cy) = worldPixel(camera.center ?: cameraState.center)
        return CoordinateBounds(
            coordinateForWorldPixel(cx - width / 2.0, cy + height / 2.0),
            coordinateForWorldPixel(cx + width / 2.0, cy - height / 2.0),
        )
    }

    /** Nothing is rendered here, so no rendered feature is ever found. */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: (com.mapbox.bindgen.Expected<String, List<QueriedRenderedFeature>>) -> Unit,
    ) = callback(com.mapbox.bindgen.Expected(null, emptyList()))
}

class MapView(context: Context, mapInitOptions: MapInitOptions = MapInitOptions(context)) : FrameLayout(context) {
    @get:JvmName("mapboxMapProperty")
    val mapboxMap: MapboxMap = MapboxMap().apply { mapInitOptions.cameraOptions?.let(::setCamera) }
    fun getMapboxMap(): MapboxMap = mapboxMap

    fun onStart() = Unit

    fun setMaximumFps(fps: Int) = Unit

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mapboxMap.width = w
        mapboxMap.height = h
    }
}
