/*
 * Turns a trip's legs into GeoJSON feature collections and draws them on a Mapbox style. Legs
 * other than foot or bicycle become solid lines, and foot and bicycle legs become dashed lines.
 * Leg start and end points become stop circles, intermediate stops become small ringed dots, and
 * the final arrival becomes an icon. addTripToStyle is the entry point: it first writes every
 * source, keyed by a base id plus trip.id, then adds each layer only if a layer with that id is
 * missing. Repeat calls for one trip therefore replace the data but keep the paint each layer got
 * when first added.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.utils.ColorUtils
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getDrawable
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.app.component.map2.removeStylesWithPrefix
import location2.GeoPoint
import model.TransportMode
import timber.log.Timber

/**
 * Adds a trip's lines, stops and destination marker to a Mapbox style.
 */
object MapboxTripFactory {
    /**
     * Every source, layer and image id built in this object starts with this value, and
     * removeTripFromStyle passes it on as the prefix.
     */
    const val tripId = "trip"
    private const val travelSuggestionIndexKey = "travel_suggestion_index"
    const val clickablePropertyKey = "trip_ITEM_CLICKABLE_PROPERTY_KEY"
    const val stopSourceId = "tripStopSource"
    private const val stopLayerId = "tripStopLayer"
    private const val intermediateStopLayerId = "tripIntermediateStopLayer"
    const val intermediateStopSourceId = "tripIntermediateStopSource"
    const val destinationSourceId = "tripDestinationSource"
    private const val destinationLayerId = "tripDestinationLayer"
    private const val destinationIconId = "tripDestinationIconId"
    const val lineSourceId = "tripLineSource"
    const val lineLayerId = "tripLineLayer"
    private const val dottedLineSourceId = "tripLineSourceDotted"
    private const val dottedLineLayerId = "tripLineLayerDotted"
    private const val lineWidth = 4.0F
    private const val dashGap = 2.0F
    private const val stopRadius = 7.0F
    private const val stopStrokeWidth = 3.0F
    private const val intermediateStopStrokeWidth = 4.0F

    /**
     * Tags a feature with its leg's transport mode name, the trip's suggestion index and a
     * clickable flag. A non-null markerColor is also stored as an RGBA string under
     * "TransportModeColor", while null leaves that property out. Every caller in this object
     * passes a color, so each feature built here carries one.
     */
    private fun addTripProperties(
        feature: Feature,
        transportMode: TransportMode,
        suggestionIndex: Int,
        @ColorInt markerColor: Int? = null,
    ) {
        feature.addStringProperty("TransportMode", transportMode.name)
        feature.addNumberProperty(travelSuggestionIndexKey, suggestionIndex)
        feature.addBooleanProperty("clickable_feature", true)

        markerColor?.let {
            feature.addStringProperty("TransportModeColor", ColorUtils.colorToRgbaString(it))
        }
    }

    /**
     * Creates a feature collection with a single point at the given position.
     *
     * @param point latitude and longitude of the point
     */
    private fun createDestinationCollection(
        point: GeoPoint,
    ): FeatureCollection {
        // Point.fromLngLat takes longitude first, matching GeoJSON coordinate order, so the
        // GeoPoint fields are passed in the reverse of latitude/longitude order.
        return FeatureCollection.fromFeature(
            Feature.fromGeometry(Point.fromLngLat(point.longitude, point.latitude)),
        )
    }

    /**
     * Builds one LineString feature per foot or bicycle leg from the leg's polyline, for the
     * dashed layer. Its filter is the exact negation of the one in createTransitLines, so each leg
     * lands in exactly one of the two line sources.
     */
    private fun createFootAndBikeLines(trip: MapItem.Trip, context: Context): FeatureCollection {
        val geoJsonItems: MutableList<Feature> = mutableListOf()

        trip.legs
            .filter {
                // Bicycle legs share the dashed style with walking legs.
                it.transportModeDetails.transportMode == TransportMode.Foot ||
                    it.transportModeDetails.transportMode == TransportMode.Bicycle
            }
            .forEach { leg ->
                val lineString =
                    LineString.fromLngLats(leg.polyline.map { Point.fromLngLat(it.longitude, it.latitude) })

                val feature = Feature.fromGeometry(lineString)
                addTripProperties(
                    feature = feature,
                    transportMode = leg.transportModeDetails.transportMode,
                    suggestionIndex = trip.suggestionIndex,
                    markerColor = MapBoxTransportModeFactory.colorFor(context, leg),
                )

                geoJsonItems.add(feature)
            }

        return FeatureCollection.fromFeatures(geoJsonItems)
    }

    /**
     * Flat color used for lines and stops when the trip is not selected; a flat color ignores the
     * per-feature color properties.
     */
    private fun defaultLineColor(context: Context): Expression {
        return Expression.color(context.getColor(R.color.trip_line_default))
    }

    /**
     * Collects one point per intermediate stop of every leg, in leg order, each tagged with its
     * own leg's mode and color. Legs without intermediate stops add nothing.
     */
    private fun createIntermediateStopPoints(trip: MapItem.Trip, context: Context): FeatureCollection {
        val geoJsonItems: MutableList<Feature> = mutableListOf()

        trip.legs.forEach { leg ->
            val stopFeatures = leg.intermediateStops.map { stop ->
                val geoJson = Feature.fromGeometry(Point.fromLngLat(stop.location.longitude, stop.location.latitude))

                addTripProperties(
                    feature = geoJson,
                    transportMode = leg.transportModeDetails.transportMode,
                    suggestionIndex = trip.suggestionIndex,
                    markerColor = MapBoxTransportModeFactory.colorFor(context, leg),
                )

                // Only intermediate stop features also get the trip id, under
                // "tappable_feature_id".
                geoJson.addStringProperty("tappable_feature_id", trip.id)

                geoJson
            }

            geoJsonItems.addAll(stopFeatures)
        }

        return FeatureCollection.fromFeatures(geoJsonItems)
    }

    /**
     * One solid-line feature per leg whose mode is neither Foot nor Bicycle, colored by that leg.
     */
    private fun createTransitLines(trip: MapItem.Trip, context: Context): FeatureCollection {
        val geoJsonItems: MutableList<Feature> = mutableListOf()
        trip.legs
            .filter {
                it.transportModeDetails.transportMode != TransportMode.Foot &&
                    it.transportModeDetails.transportMode != TransportMode.Bicycle
            }
            .forEach { leg ->
                val lineString = LineString.fromLngLats(
                    leg.polyline.map { geoPoint ->
                        Point.fromLngLat(geoPoint.longitude, geoPoint.latitude)
                    },
                )

                val feature = Feature.fromGeometry(lineString)
                addTripProperties(
                    feature = feature,
                    transportMode = leg.transportModeDetails.transportMode,
                    suggestionIndex = trip.suggestionIndex,
                    markerColor = MapBoxTransportModeFactory.colorFor(context, leg),
                )

                geoJsonItems.add(feature)
            }

        return FeatureCollection.fromFeatures(geoJsonItems)
    }

    /**
     * Emits each leg's start point and, for every leg but the last, its end point; the trip's
     * final arrival is drawn by the destination marker instead. With legs [Foot, Bus, Foot], leg
     * 0's start gets the walk stop color and its end gets the foot leg's colorFor. Leg 1's start
     * and end get the bus color, and leg 2's start keeps the bus color, with no end point.
     */
    private fun createStopFeatures(trip: MapItem.Trip, context: Context): FeatureCollection {
        val geoJsonItems: MutableList<Feature> = mutableListOf()
        // With no legs this is -1 and the loop never runs, giving an empty collection.
        val lastIndex = trip.legs.size - 1

        // Kept across legs: a later walk leg reuses the previous leg's color
        @ColorInt var stopColor = 0

        trip.legs.forEachIndexed { index, leg ->
            val firstPoint = Feature.fromGeometry(
                Point.fromLngLat(
                    leg.from.location.longitude,
                    leg.from.location.latitude,
                ),
            )

            val lastPoint = Feature.fromGeometry(
                Point.fromLngLat(
                    leg.to.location.longitude,
                    leg.to.location.latitude,
                ),
            )

            // Index 0 always takes one of these two branches, so the initial 0 is never written to
            // a feature. A later Foot leg takes neither branch.
            if (index == 0 && leg.transportModeDetails.transportMode == TransportMode.Foot) {
                // Initial walk leg gets a neutral start marker
                stopColor = context.getColor(R.color.trip_walk_stop)
            } else if (leg.transportModeDetails.transportMode != TransportMode.Foot) {
                stopColor = MapBoxTransportModeFactory.colorFor(context, leg)
            }
            addTripProperties(
                feature = firstPoint,
                transportMode = leg.transportModeDetails.transportMode,
                suggestionIndex = trip.suggestionIndex,
                markerColor = stopColor,
            )

            geoJsonItems.add(firstPoint)

            // End points always use colorFor on their own leg, even for walk legs, unlike the
            // carried-over start color.
            if (index != lastIndex) {
                addTripProperties(
                    feature = lastPoint,
                    transportMode = leg.transportModeDetails.transportMode,
                    suggestionIndex = trip.suggestionIndex,
                    markerColor = MapBoxTransportModeFactory.colorFor(context, leg),
                )

                geoJsonItems.add(lastPoint)
            }
        }

        return FeatureCollection.fromFeatures(geoJsonItems)
    }

    /**
     * Writes the trip's five sources and registers the destination icon once per style. It then
     * adds the destination, solid line, dashed line, stop and intermediate stop layers where
     * absent, and moves the solid line below the puck layer. trip.legs must not be empty, because
     * the destination comes from legs.last(), which throws NoSuchElementException on an empty
     * list.
     */
    fun addTripToStyle(
        trip: MapItem.Trip,
        style: Style,
        context: Context,
        resourceProvider: ResourceProvider,
    ) {
        // These locals shadow the object's constants of the same names, so from here on each name
        // means the id suffixed with trip.id; for example "tripLineLayer" with trip id "2" gives
        // "tripLineLayer2".
        val sourceId = lineSourceId + trip.id
        val dottedSourceId = dottedLineSourceId + trip.id
        val stopSourceId = stopSourceId + trip.id
        val dottedLineLayerId = dottedLineLayerId + trip.id
        val stopLayerId = stopLayerId + trip.id
        val intermediateStopLayerId = intermediateStopLayerId + trip.id
        val intermediateStopSourceId = intermediateStopSourceId + trip.id
        val destinationSourceId = destinationSourceId + trip.id
        val destinationLayerId = destinationLayerId + trip.id
        val lineLayerId = lineLayerId + trip.id

        // Sources are written on every call, before the layer checks, whereas each layer is only
        // created on the first call for this trip id.
        style.setGeoJsonFeatureCollection(sourceId, createTransitLines(trip, context))
        style.setGeoJsonFeatureCollection(dottedSourceId, createFootAndBikeLines(trip, context))
        style.setGeoJsonFeatureCollection(stopSourceId, createStopFeatures(trip, context))
        style.setGeoJsonFeatureCollection(intermediateStopSourceId, createIntermediateStopPoints(trip, context))

        // Destination source
        if (style.getStyleImage(destinationIconId) == null) {
            // Reached only when the style lacks the image. The icon id has no trip suffix, so one
            // bitmap serves the destination layers of all trips in this style.
            val drawableResId = R.drawable.ic_trip_destination

            // If the drawable can't be loaded, only a warning is logged, and the symbol layer is
            // still added pointing at an image id the style lacks.
            getDrawable(context, drawableResId)?.let { drawable ->
                style.addImage(destinationIconId, drawable.toBitmap())
            } ?: Timber.w("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$destinationIconId]")
        }
        // The last leg's end point is the trip's arrival; createStopFeatures leaves it out, so it
        // appears as this icon rather than as a stop circle.
        style.setGeoJsonFeatureCollection(
            destinationSourceId,
            createDestinationCollection(trip.legs.last().to.location),
        )
        val destinationLayer: Layer? = style.getLayer(destinationLayerId)

        if (destinationLayer == null) {
            style.addPersistentLayer(
                symbolLayer(destinationLayerId, destinationSourceId) {
                    iconImage(destinationIconId)
                    iconAllowOverlap(true)
                    // BOTTOM places the bottom centre of the icon on the destination coordinate.
                    iconAnchor(IconAnchor.BOTTOM)
                },
            )
        }

        // Selected trips use the expression from MapBoxTransportModeFactory, and others use the
        // flat default. The value is baked into each layer only when that layer is created, so an
        // existing layer keeps its first color when trip.selected changes.
        val lineColor = if (trip.selected) {
            MapBoxTransportModeFactory.colorExpression(resourceProvider)
        } else {
            defaultLineColor(context)
        }

        // Main line layer
        val layer = style.getLayer(lineLayerId)
        if (layer == null) {
            style.addPersistentLayer(
                lineLayer(lineLayerId, sourceId) {
                    lineWidth(lineWidth.toDouble())
                    lineColor(lineColor)
                    // An emissive strength of 1.0 keeps the layer at full brightness regardless of
                    // the style's lighting; every layer here sets the same value.
                    lineEmissiveStrength(1.0)
                },
            )
        }

        // LayerPosition(above, below, at) with only below set places the solid line just beneath
        // the layer named "pucksPuckLayer". This runs on every call, even when the layer already
        // existed.
        style.moveStyleLayer(
            lineLayerId,
            LayerPosition(
                null,
                "pucksPuckLayer",
                null,
            ),
        )

        // Foot and bicycle lines
        val dottedLineLayer = style.getLayer(dottedLineLayerId)
        if (dottedLineLayer == null) {
            style.addPersistentLayer(
                lineLayer(dottedLineLayerId, dottedSourceId) {
                    lineWidth(lineWidth.toDouble())
                    // Dash and gap are measured in multiples of the line width. At width 4 this
                    // gives a 4-unit dash then an 8-unit gap, and the round caps make the short
                    // dashes look dot-like.
                    lineDasharray(listOf(1.0, dashGap.toDouble()))
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.ROUND)
                    lineColor(lineColor)
                    lineEmissiveStrength(1.0)
                },
            )
        }

        // Stop points
        val stopLayer = style.getLayer(stopLayerId)
        if (stopLayer == null) {
            style.addPersistentLayer(
                circleLayer(stopLayerId, stopSourceId) {
                    // Stops are filled with the line color and ringed with the stroke color.
                    circleColor(lineColor)
                    circleRadius(stopRadius.toDouble())
                    circleStrokeWidth(stopStrokeWidth.toDouble())
                    circleStrokeColor(context.getColor(R.color.trip_stop_stroke))
                    circleEmissiveStrength(1.0)
                },
            )
        }

        // Intermediate stop points
        val intermediateStopLayer = style.getLayer(intermediateStopLayerId)
        if (intermediateStopLayer == null) {
            style.addPersistentLayer(
                circleLayer(intermediateStopLayerId, intermediateStopSourceId) {
                    // The reverse of the stop layer's scheme: a 2-radius dot in the stroke color
                    // inside a 4-wide ring of the line color.
                    circleColor(context.getColor(R.color.trip_stop_stroke))
                    circleRadius(2.0)
                    circleStrokeWidth(intermediateStopStrokeWidth.toDouble())
                    circleStrokeColor(lineColor)
                    circleEmissiveStrength(1.0)
                },
            )
        }
    }

    /**
     * Takes no trip, so it cannot target a single trip's ids; it hands only the shared tripId
     * prefix to removeStylesWithPrefix.
     */
    fun removeTripFromStyle(style: Style) {
        style.removeStylesWithPrefix(tripId)
    }
}
