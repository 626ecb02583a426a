// Stand-in for the Mapbox Maps SDK (not served; a renderer): keeps the camera and the style, draws nothing. A feature
// counts as rendered where its point falls, so a tap on it finds it.
package com.mapbox.maps

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.gestures.performClick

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

    /**
     * Loads the style at [styleUri] (kept as the style's [Style.styleURI]). The layers the app adds are persistent (the
     * only kind the stand-in has), so they stay across a change of style, with their sources and images.
     */
    fun loadStyle(styleUri: String) {
        style = (style ?: Style()).also { it.styleURI = styleUri }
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

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val (cx, cy) = worldPixel(cameraState.center)
        return coordinateForWorldPixel(cx + pixel.x - width / 2.0, cy + pixel.y - height / 2.0)
    }

    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val (cx, cy) = worldPixel(camera.center ?: cameraState.center)
        return CoordinateBounds(
            coordinateForWorldPixel(cx - width / 2.0, cy + height / 2.0),
            coordinateForWorldPixel(cx + width / 2.0, cy - height / 2.0),
        )
    }

    /**
     * The point features of the GeoJSON sources that the style's layers (those asked, or all) draw, within
     * [TAP_RADIUS] pixels of the queried pixel, the topmost layer's first: each point stands for the icon drawn there.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: (com.mapbox.bindgen.Expected<String, List<QueriedRenderedFeature>>) -> Unit,
    ) {
        val at = geometry.screenCoordinate
        val layers = style?.layers.orEmpty().reversed().filter { options.layerIds == null || it.layerId in options.layerIds }
        val found = layers.map { it.sourceId }.distinct().flatMap { sourceId ->
            (style?.sources?.get(sourceId) as? GeoJsonSource)?.data?.features().orEmpty().filter { feature ->
                val pixel = (feature.geometry() as? Point)?.let(::pixelForCoordinate)
                pixel != null && Math.hypot(pixel.x - at.x, pixel.y - at.y) <= TAP_RADIUS
            }.map { QueriedRenderedFeature(QueriedFeature(it, sourceId)) }
        }
        callback(com.mapbox.bindgen.Expected(null, found))
    }

    private companion object {
        /** Half an icon's size, in pixels. */
        const val TAP_RADIUS = 16.0
    }
}

class MapView(context: Context, mapInitOptions: MapInitOptions = MapInitOptions(context)) : FrameLayout(context) {
    @get:JvmName("mapboxMapProperty")
    val mapboxMap: MapboxMap = MapboxMap().apply { mapInitOptions.cameraOptions?.let(::setCamera) }
    fun getMapboxMap(): MapboxMap = mapboxMap

    fun onStart() = Unit

    fun setMaximumFps(fps: Int) = Unit

    private var touchDown: ScreenCoordinate? = null

    /** A tap (a touch let go within the touch slop of where it went down) clicks the map at that pixel. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> touchDown = ScreenCoordinate(event.x.toDouble(), event.y.toDouble())
            MotionEvent.ACTION_UP -> touchDown?.takeIf { Math.hypot(it.x - event.x, it.y - event.y) <= ViewConfiguration.get(context).scaledTouchSlop }
                ?.let { mapboxMap.performClick(mapboxMap.coordinateForPixel(it)) }
        }
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mapboxMap.width = w
        mapboxMap.height = h
    }
}
