/*
 * Draws service journey polylines on a Mapbox style, with one GeoJSON source and one line layer
 * per line id. updateJourneyLines calls addOrUpdateLayer for each polyline in list order. That
 * method rewrites the source with a single LineString feature, creates the layer the first time
 * the id is seen, and then places the layer below tripLineLayer. Layers for ids no longer in the
 * list stay in the style.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.utils.ColorUtils
import travel.model.ThemeColor
import travel.model.TransportModeDetails
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection

object MapboxServiceJourneyPolylineFactory {

    const val polylineType = "polyline"
    const val serviceJourneyLineSourceId = "polylineServiceJourneyLineSource"

    const val defaultPadding = 8
    const val maxPadding = 28

    private const val serviceJourneyLineLayerId = "polylineServiceJourneyLineLayer"
    private const val lineWidth = 4.0f

    /**
     * Both properties are stored as strings: the mode's enum name, and its colour as an rgba
     * string from ColorUtils, chosen using the polyline's own colour.
     */
    private fun addTransportProperties(
        feature: Feature,
        transportModeDetails: TransportModeDetails,
        context: Context,
        color: ThemeColor
    ) {
        feature.addStringProperty("TransportMode", transportModeDetails.transportMode.name)
        feature.addStringProperty(
            "TransportModeColor",
            ColorUtils.colorToRgbaString(
                MapBoxTransportModeFactory.getTransportModeColor(context, transportModeDetails, color)
            )
        )
    }

    private fun createLineFeatureCollection(
        servicePolyline: MapItem.ServiceJourneyPolyline,
        context: Context
    ): FeatureCollection {
        // Points are built in longitude, latitude order, as GeoJSON requires.
        val pointList = servicePolyline.polyline.map { Point.fromLngLat(it.longitude, it.latitude) }
        val polylineFeature = Feature.fromGeometry(LineString.fromLngLats(pointList))

        addTransportProperties(polylineFeature, servicePolyline.transportModeDetails, context, servicePolyline.color)

        return FeatureCollection.fromFeatures(listOf(polylineFeature))
    }

    private fun addOrUpdateLayer(
        servicePolyline: MapItem.ServiceJourneyPolyline,
        style: Style,
        context: Context
    ) {
        // Appending lineId to both base ids gives each line its own source and layer. Two
        // polylines with the same lineId share them, and the later one in the list overwrites the
        // earlier.
        val layerId = serviceJourneyLineLayerId + servicePolyline.lineId
        val lineSourceId = serviceJourneyLineSourceId + servicePolyline.lineId

        // The source is written before the layer that reads it is created.
        style.setGeoJsonFeatureCollection(lineSourceId, createLineFeatureCollection(servicePolyline, context))

        // The line colour is fixed when the layer is first created, taken from the transport mode
        // details' colour; later calls change only the line's data.
        if (style.getLayer(layerId) == null) {
            style.addPersistentLayer(
                lineLayer(
                    layerId,
                    lineSourceId
                ) {
                    lineWidth(lineWidth.toDouble())
                    lineColor(
                        Expression.color(
                            MapBoxTransportModeFactory.getTransportModeColor(
                                context,
                                servicePolyline.transportModeDetails,
                                servicePolyline.transportModeDetails.color
                            )
                        )
                    )
                    lineEmissiveStrength(1.0)
                }
            )
        }
        // Runs on every call, not only on creation, so each update puts this layer directly below
        // the layer with id tripLineLayer.
        style.moveStyleLayer(layerId, LayerPosition(null, "tripLineLayer", null))
    }

    fun updateJourneyLines(
        serviceJourneyPolylines: List<MapItem.ServiceJourneyPolyline>,
        style: Style,
        context: Context
    ) {
        serviceJourneyPolylines.forEach { addOrUpdateLayer(it, style, context) }
    }
}
