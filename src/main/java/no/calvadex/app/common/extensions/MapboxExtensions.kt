/*
 * Extension helpers for a Mapbox map cover four jobs: building zoom-driven style expressions,
 * moving the camera, registering gesture and location listeners, and adding or replacing sources,
 * images and layers in a Style. The expression builders chain a public entry point to private
 * helpers that fill in one Mapbox DSL builder each: the interpolation or step header first, then
 * one stop per pair in the order given. The Style helpers either add an item only when its id is
 * missing or replace the data of an item that already exists. Camera helpers turn padding values
 * into EdgeInsets in top, left, bottom, right order before building the CameraOptions.
 */
package no.calvadex.app.common.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.coroutine.awaitCameraForCoordinates
import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.step
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import location2.GeoPoint
import app.geometry.Rectangle
import timber.log.Timber

/**
 * Builds a linear interpolation on zoom, so with stops (10.0 to 1.0) and (16.0 to 4.0) zoom 13
 * gives 2.5, and zooms outside the range clamp to the end values.
 */
fun createLinearZoomInterpolation(vararg stops: Pair<Double, Double>): Expression {
    return interpolate {
        addLinearStops(stops, this)
    }
}

/**
 * The header (linear, then zoom as input) must come before the stops, and the stops must be in
 * ascending zoom order.
 */
private fun addLinearStops(stops: Array<out Pair<Double, Double>>, builder: Expression.InterpolatorBuilder) =
    with(builder) {
        linear()
        zoom()
        stops.forEach { pair ->
            stop {
                addNumericStop(pair, this)
            }
        }
    }

/**
 * The first literal is the stop's zoom and the second is its output, so swapping them would change
 * what the curve means.
 */
private fun addNumericStop(pair: Pair<Double, Double>, builder: Expression.ExpressionBuilder) =
    with(builder) {
        literal(pair.first)

        literal(pair.second)
    }

/**
 * Same curve as createLinearZoomInterpolation, except each stop outputs an expression instead of a
 * number.
 */
fun createExpressionInterpolation(vararg stops: Pair<Double, Expression>): Expression {
    return interpolate {
        addExpressionLinearStops(stops, this)
    }
}

private fun addExpressionLinearStops(
    stops: Array<out Pair<Double, Expression>>,
    builder: Expression.InterpolatorBuilder,
) =
    with(builder) {
        linear()
        zoom()
        stops.forEach { pair ->
            stop {
                addExpressionStop(pair, this)
            }
        }
    }

private fun addExpressionStop(pair: Pair<Double, Expression>, builder: Expression.ExpressionBuilder) =
    with(builder) {
        literal(pair.first)

        addArgument(pair.second)
    }

/**
 * Top inset is half of padding and bottom inset is padding plus sidePadding, so with padding 200
 * and the default side 256 the insets are 100, 256, 456, 256. This pushes the point above the
 * visual centre.
 */
fun MapboxMap.flyToPoint(point: GeoPoint, zoom: Double? = null, padding: Double, sidePadding: Double = 256.0) {
    val edgeInsets = EdgeInsets(
        padding / 2,
        sidePadding,
        padding.plus(sidePadding),
        sidePadding,
    )
    val cameraOptions = CameraOptions.Builder()
        .center(point.toMapboxPoint())
        .padding(edgeInsets)
        .zoom(zoom ?: cameraState.zoom)
        .build()

    // No flight starts while a user animation is running, so the user's own camera movement is not
    // cut off.
    if (isUserAnimationInProgress) return

    flyTo(cameraOptions)
}

suspend fun MapboxMap.moveCameraToPoints(
    points: List<GeoPoint>,
    bottomPadding: Int,
    cameraViewPadding: Double,
    zoomLevel: Double? = null,
) {
    // An empty list does nothing, and the camera stays where it is.
    if (points.isNotEmpty()) {
        val edgeInsets =
            EdgeInsets(cameraViewPadding, cameraViewPadding, bottomPadding.toDouble(), cameraViewPadding)

        // zoomLevel is passed as the maximum zoom of the fitted camera
        val camera = this.awaitCameraForCoordinates(
            points.map { it.toMapboxPoint() },
            CameraOptions.Builder().padding(edgeInsets).build(),
            null,
            zoomLevel,
            null,
        )
        // Eases to the fitted camera rather than jumping, so the move is animated.
        easeTo(camera)
    }
}

fun MapboxMap.addMoveEndListener(listener: () -> Unit) {
    addOnMoveListener(
        object : OnMoveListener {
            override fun onMoveEnd(detector: MoveGestureDetector) {
                listener.invoke()
            }

            // Returning false leaves the move gesture to the map's own handling, because only the
            // end of the gesture matters here.
            override fun onMove(detector: MoveGestureDetector): Boolean = false

            override fun onMoveBegin(detector: MoveGestureDetector) = Unit
        },
    )
}

/**
 * Tells the listener whether the map was scaling out or in when a scale gesture ends
 */
fun MapboxMap.addScaleDirectionListener(listener: (isScalingOut: Boolean) -> Unit) {
    addOnScaleListener(
        object : OnScaleListener {
            override fun onScaleEnd(detector: StandardScaleGestureDetector) {
                listener.invoke(detector.isScalingOut)
            }

            override fun onScale(detector: StandardScaleGestureDetector) = Unit

            override fun onScaleBegin(detector: StandardScaleGestureDetector) = Unit
        },
    )
}

/**
 * A failed removal, such as an unknown id, is only logged at debug level, so removeStyleLayers
 * goes on to the remaining ids.
 */
private fun removeStyleLayerById(style: Style, layerId: String) {
    val result = style.removeStyleLayer(layerId)
    val error = result.error
    if (error != null) {
        Timber.d("Error removing style with id $layerId: $error")
    }
}

fun Style.removeStyleLayers(vararg layerIds: String) = layerIds.forEach { layerId ->
    removeStyleLayerById(this, layerId)
}

/**
 * The Rectangle padding is written into the caller's builder and overrides any padding already set
 * on it, then the camera jumps without animation.
 */
fun MapboxMap.setCameraWithPadding(
    cameraOptions: CameraOptions.Builder,
    cameraPadding: Rectangle,
) = setCamera(
    cameraOptions.padding(
        toEdgeInsets(cameraPadding),
    ).build(),
)

/**
 * With default 0.0 and stop (12.0 to 1.0), zooms below 12 give 0.0 and zoom 12 and above give 1.0.
 * Stops must ascend by zoom.
 */
fun createStepExpression(
    defaultValue: Double,
    vararg stops: Pair<Double, Double>,
) = step {
    addStepStops(defaultValue, stops, this)
}

private fun addStepStops(
    defaultValue: Double,
    stops: Array<out Pair<Double, Double>>,
    builder: Expression.ExpressionBuilder,
) = with(builder) {
    zoom()
    literal(defaultValue)
    stops.forEach { pair ->
        stop {
            addStepStop(pair, this)
        }
    }
}

private fun addStepStop(
    pair: Pair<Double, Double>,
    builder: Expression.ExpressionBuilder,
) = with(builder) {
    literal(pair.first)

    literal(pair.second)
}

/**
 * GeoJSON points take longitude first, so the arguments are in lng, lat order.
 */
fun GeoPoint.toFeature(): Feature {
    return Feature.fromGeometry(Point.fromLngLat(longitude, latitude))
}

fun Style.setGeoJsonFeature(
    id: String,
    feature: Feature,
) {
    // An existing GeoJsonSource with this id has its data replaced in place; otherwise a new
    // source is added under the id.
    when (val source = getSource(id)) {
        is GeoJsonSource -> {
            source.feature(feature) ?: addSource(
                GeoJsonSource.Builder(id)
                    .feature(feature)
                    .build(),
            )
        }

        else -> addSource(
            GeoJsonSource.Builder(id)
                .feature(feature)
                .build(),
        )
    }
}

fun Style.setGeoJsonFeatureCollection(
    id: String,
    featureCollection: FeatureCollection,
) {
    when (val source = getSource(id)) {
        is GeoJsonSource -> {
            source.featureCollection(featureCollection) ?: addSource(
                GeoJsonSource.Builder(id)
                    .featureCollection(featureCollection)
                    .build(),
            )
        }

        else -> addSource(
            GeoJsonSource.Builder(id)
                .featureCollection(featureCollection)
                .build(),
        )
    }
}

/**
 * Clustering and the radius are set only when the source is created. Updating an existing source
 * changes its features but keeps its cluster settings.
 */
fun Style.setClusteredFeatureCollection(
    id: String,
    featureCollection: FeatureCollection,
) {
    when (val source = getSource(id)) {
        is GeoJsonSource -> {
            source.featureCollection(featureCollection) ?: addSource(
                GeoJsonSource.Builder(id)
                    .featureCollection(featureCollection)
                    .cluster(true)
                    .clusterRadius(90)
                    .build(),
            )
        }

        else -> addSource(
            GeoJsonSource.Builder(id)
                .featureCollection(featureCollection)
                .cluster(true)
                .clusterRadius(90)
                .build(),
        )
    }
}

/**
 * The bitmap is created before anything is removed, so a null result leaves the old image in place
 * and only logs.
 */
fun Style.replaceStyleBitmap(id: String, createBitmap: () -> Bitmap?) {
    createBitmap.invoke()?.let { bitmap ->
        if (getStyleImage(id) != null) {
            removeStyleImage(id)
        }

        addImage(
            id,
            bitmap,
        )
    } ?: Timber.d("Bitmap not added to the MapBox style - Couldn't create bitmap for image with id [$id]")
}

/**
 * Any exception from the attribution or telemetry chain is swallowed and logged, so map setup
 * continues.
 */
fun MapView.disableTelemetry() {
    try {
        attribution.getMapAttributionDelegate().telemetry().setUserTelemetryRequestState(false)
    } catch (exception: Exception) {
        Timber.d("No telemetry found, unable to disable")
    }
}

/**
 * The factory is called only when the id is missing, so an image that is already registered is
 * never rebuilt.
 */
fun Style.addBitmapIfAbsent(id: String, createBitmap: () -> Bitmap?) {
    if (getStyleImage(id) == null) {
        createBitmap.invoke()?.let { bitmap ->
            addImage(id, bitmap)
        } ?: Timber.d("Bitmap not added to the MapBox style - Couldn't create bitmap for image with id [$id]")
    }
}

/**
 * The Drawable is converted with toBitmap, which uses its intrinsic size by default.
 */
fun Style.addDrawableIfAbsent(id: String, createDrawable: () -> Drawable?) {
    if (getStyleImage(id) == null) {
        createDrawable.invoke()?.let { drawable ->
            addImage(id, drawable.toBitmap())
        } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$id]")
    }
}

fun Style.addFeatureCollectionSourceIfAbsent(
    id: String,
    featureCollection: FeatureCollection,
) {
    if (getSource(id) == null) {
        addSource(GeoJsonSource.Builder(id).featureCollection(featureCollection).build())
    }
}

/**
 * Persistent layers stay on the map when the style is reloaded, and the id check keeps the layer
 * from being added twice.
 */
fun Style.addLayerIfAbsent(
    id: String,
    createLayer: () -> Layer,
) {
    if (getLayer(id) == null) {
        addPersistentLayer(createLayer.invoke())
    }
}

fun Style.addSourceIfAbsent(
    id: String,
    createSource: () -> Source,
) {
    if (getSource(id) == null) {
        addSource(createSource.invoke())
    }
}

/**
 * Keeps only features whose property equals false. A feature without the property yields null,
 * does not match, and is hidden.
 */
fun SymbolLayer.filterPropertyFalse(propertyId: String) = filter(
    eq {
        buildPropertyEqualsFalse(propertyId, this)
    },
)

private fun buildPropertyEqualsFalse(propertyId: String, builder: Expression.ExpressionBuilder) = with(builder) {
    get {
        buildPropertyLookup(propertyId, this)
    }
    literal(false)
}

private fun buildPropertyLookup(propertyId: String, builder: Expression.ExpressionBuilder) = with(builder) {
    literal(propertyId)
}

/**
 * Mirror of filterPropertyFalse. Only features whose property is exactly true pass, and a missing
 * property hides the feature.
 */
fun SymbolLayer.filterPropertyTrue(propertyId: String) = filter(
    eq {
        buildPropertyEqualsTrue(propertyId, this)
    },
)

private fun buildPropertyEqualsTrue(propertyId: String, builder: Expression.ExpressionBuilder) = with(builder) {
    get {
        buildPropertyLookupTrue(propertyId, this)
    }
    literal(true)
}

private fun buildPropertyLookupTrue(propertyId: String, builder: Expression.ExpressionBuilder) = with(builder) {
    literal(propertyId)
}

/**
 * Rectangle fields are reordered into EdgeInsets' top, left, bottom, right order.
 */
fun toEdgeInsets(cameraPadding: Rectangle) = EdgeInsets(
    cameraPadding.top.toDouble(),
    cameraPadding.left.toDouble(),
    cameraPadding.bottom.toDouble(),
    cameraPadding.right.toDouble(),
)

/**
 * Ids with no layer are dropped, so the list can be shorter than the ids passed in.
 */
fun Style.getLayers(vararg layerIds: String): List<Layer> = layerIds.mapNotNull { getLayer(it) }

/**
 * The listener removes itself after the first position update, so the camera centres only once on
 * the first location fix and not on later ones.
 */
fun MapView.centerOnFirstLocation(padding: Double) {
    val onIndicatorPositionChangedListener = object : OnIndicatorPositionChangedListener {
        override fun onIndicatorPositionChanged(point: Point) {
            // A padding of zero or less falls back to 256.0, and sidePadding keeps its default.
            mapboxMap.flyToPoint(
                point = point.pointToLatLng(),
                padding = padding.takeIf { it > 0 } ?: 256.0,
            )
            this@centerOnFirstLocation.location
                .removeOnIndicatorPositionChangedListener(this)
        }
    }
    location
        .addOnIndicatorPositionChangedListener(
            onIndicatorPositionChangedListener,
        )
}
