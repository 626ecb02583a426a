/*
 * Draws the walking part of a route to a selected marker on a Mapbox style as a dashed line, with
 * a bubble near its middle that shows the route distance. Two layers read from two GeoJSON sources
 * and one style image. updateDistanceOverlay adds the layers if they are missing and then fills
 * the data. renderMapItem only refills the data, so it depends on the layers already being there.
 * clearDistanceOverlay empties both sources but keeps the layers and the image.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import android.graphics.Bitmap
import map.camera.BubbleBitmapRenderer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.utils.ColorUtils
import no.calvadex.app.R
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import timber.log.Timber
import travel.model.TransportMode

@Suppress("TooManyFunctions")
object MapboxDistanceToSelectedMarkerFactory {

    /**
     * Shared prefix for every source, layer and image id, so the overlay's ids do not collide with
     * other style content.
     */
    const val idPrefix = "DISTANCE_TO_VEHICLE_"

    const val polylineSourceId = "${idPrefix}POLYLINE_SOURCE_ID"
    private const val polylineLayerId = "${idPrefix}POLYLINE_LAYER_ID"
    /**
     * Each read of this getter builds a new layer object, so it is only read when the style does
     * not yet have a layer with this id.
     */
    private val polylineLayer
        get() = lineLayer(polylineLayerId, polylineSourceId) {
            lineWidth(polylineWidth.toDouble())
            // Dash and gap lengths are in units of the line width, so at width 4 each dash is
            // about 4 pixels and each gap about 8.
            lineDasharray(listOf(1.0, 2.0))
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)
            // Reads the colour from each feature's own TRANSPORT_MODE_COLOR property, so each leg
            // can have its own colour.
            lineColor(Expression.get(TRANSPORT_MODE_COLOR))
            lineEmissiveStrength(1.0)
        }

    const val bubbleSourceId = "${idPrefix}BUBBLE_SOURCE_ID"
    private const val bubbleLayerId = "${idPrefix}BUBBLE_LAYER_ID"
    private const val bubbleImageId = "${idPrefix}BUBBLE_IMAGE_ID"
    private val bubbleLayer
        get() = symbolLayer(bubbleLayerId, bubbleSourceId) {
            iconImage(bubbleImageId)
            // Keeps the bubble visible even when it overlaps other symbols.
            iconAllowOverlap(true)
            iconOffset(listOf(60.0, 0.0)) // To move the bubble to the right.
        }

    private const val polylineWidth = 4f

    // Places the bubble at the middle point of the first walking leg.
    private fun createFootMarkerCollection(mapItem: MapItem.RouteToSelectedMarker): FeatureCollection {
        // Throws if no leg is on foot. For a polyline of 5 points the bubble goes on index 2. For
        // 4 points it also goes on index 2, the later of the two middle points. An empty polyline
        // throws.
        val footLeg = mapItem.legs.first { it.transportModeDetails.transportMode == TransportMode.Foot }
        val footMarker = footLeg.polyline[footLeg.polyline.size / 2]
        return FeatureCollection.fromFeature(
            Feature.fromGeometry(
                Point.fromLngLat(
                    footMarker.longitude,
                    footMarker.latitude,
                ),
            ),
        )
    }

    private fun createBubbleBitmap(context: Context, meters: Int): Bitmap? {
        // Whitespace is removed from the formatted number, so "1 250" becomes "1250". Then a
        // single space and the unit are added.
        val value = context.getString(
            R.string.distance_format,
            meters,
        ).filter { !it.isWhitespace() } + " " + context.getString(R.string.distance_unit)
        // May return null, and callers then log an error and keep the previous image.
        return BubbleBitmapRenderer.render(context, value)
    }

    /**
     * Makes one LineString feature for each foot leg. Each feature carries the leg's colour as an
     * RGBA string, which the line layer reads.
     */
    private fun createPolylineCollection(context: Context, mapItem: MapItem.RouteToSelectedMarker) =
        FeatureCollection.fromFeatures(
            mapItem.legs.filter { it.transportModeDetails.transportMode == TransportMode.Foot }.map { leg ->
                Feature.fromGeometry(
                    LineString.fromLngLats(
                        leg.polyline.map { coordinate ->
                            Point.fromLngLat(coordinate.longitude, coordinate.latitude)
                        },
                    ),
                ).apply {
                    addStringProperty(
                        TRANSPORT_MODE_COLOR,
                        ColorUtils.colorToRgbaString(
                            MapBoxTransportModeFactory.getTransportModeColor(
                                context,
                                leg.transportModeDetails,
                                leg.transportModeDetails.color,
                            ),
                        ),
                    )
                }
            },
        )

    fun updateDistanceOverlay(
        context: Context,
        style: Style,
        mapItem: MapItem.RouteToSelectedMarker?,
    ) {
        // Persistent layers stay when the style reloads. The existence checks keep repeated calls
        // from adding the same layer twice.
        if (style.getLayer(polylineLayerId) == null) {
            style.addPersistentLayer(polylineLayer)
        }
        if (style.getLayer(bubbleLayerId) == null) {
            style.addPersistentLayer(bubbleLayer)
        }
        // With a null item, only the layers are ensured, and any data already in the sources stays
        // on the map.
        if (mapItem != null) {
            style.setGeoJsonFeatureCollection(polylineSourceId, createPolylineCollection(context, mapItem))
            style.setGeoJsonFeatureCollection(bubbleSourceId, createFootMarkerCollection(mapItem))
            val bitmap = createBubbleBitmap(context, mapItem.distance)
            if (bitmap != null) {
                // The old image is removed before the new one is added under the same id, so the
                // bubble layer shows the new distance.
                if (style.getStyleImage(bubbleImageId) != null) {
                    style.removeStyleImage(bubbleImageId)
                }
                style.addImage(bubbleImageId, bitmap)
            } else {
                Timber.e(
                    "Bitmap not added to the MapBox style - " +
                        "Couldn't create bitmap for image with id [$bubbleImageId]",
                )
            }
        }
    }

    fun clearDistanceOverlay(style: Style) {
        // Empty collections hide the line and bubble without removing layers, so a later render
        // can reuse them.
        style.setGeoJsonFeatureCollection(polylineSourceId, FeatureCollection.fromFeatures(listOf()))
        style.setGeoJsonFeatureCollection(bubbleSourceId, FeatureCollection.fromFeatures(listOf()))
    }

    private const val TRANSPORT_MODE_COLOR = "TransportModeColor"

    /**
     * Does the same data refresh as updateDistanceOverlay with a non-null item, but never adds the
     * layers.
     */
    fun renderMapItem(context: Context, style: Style, mapItem: MapItem.RouteToSelectedMarker) {
        style.setGeoJsonFeatureCollection(
            polylineSourceId,
            createPolylineCollection(context, mapItem),
        )
        style.setGeoJsonFeatureCollection(bubbleSourceId, createFootMarkerCollection(mapItem))
        val bitmap = createBubbleBitmap(context, mapItem.distance)
        if (bitmap != null) {
            if (style.getStyleImage(bubbleImageId) != null) {
                style.removeStyleImage(bubbleImageId)
            }
            style.addImage(bubbleImageId, bitmap)
        } else {
            Timber.e(
                "Bitmap not added to the MapBox style - " +
                    "Couldn't create bitmap for image with id [$bubbleImageId]",
            )
        }
    }
}
