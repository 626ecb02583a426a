/*
 * Draws one journey on a Mapbox style: a route line, a dot for each stop, transport-mode icons at
 * intermediate stops that fade in with zoom, and a labelled marker for the selected place.
 * updateJourney is the entry point. It fills the polyline source on every call. When the journey
 * has stops, it also creates the circle and transport-mode images, fills the stops, zoom and
 * selected-stop sources, and adds each layer only when the style lacks it. Per-feature properties
 * carry the icon id, label, opacity and colour that the layer expressions read, so the feature
 * builders and layer builders must agree on the keys declared at the top. addJourneySource only
 * hands the shared JOURNEY prefix to removeStylesWithPrefix.
 */
package no.calvadex.app.feature.map.item

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toBitmap
import app.transport.drawable.TransportModeDrawables
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.utils.ColorUtils
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.createExpressionInterpolation
import no.calvadex.app.common.extensions.createLinearZoomInterpolation
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.app.common.extensions.toThemedColor
import no.calvadex.app.component.map2.removeStylesWithPrefix
import no.calvadex.lib.data.place.Place
import timber.log.Timber
import travel.model.DepartureStatus
import travel.model.JourneyStop

/**
 * Holds no state of its own: every call works on the Style passed in, and all persistent state
 * lives in that style's images, sources and layers, found again through the ids below.
 */
internal object MapboxJourneyFactory {
    // Properties & ids
    private const val STOP_PLACE_NAME_PROPERTY = "JOURNEY_stopPlaceName"
    /**
     * Number property on stops features: 1.0 for the selected stop and 0.0 for other stops that
     * are not cancelled. The stops layer fades towards this value between interpolation stops 12.0
     * and 12.5.
     */
    private const val STOP_PLACE_OPACITY_PROPERTY = "JOURNEY_stopPlaceOpacity"
    /**
     * Feature property holding the rgba string that the polyline layer's lineColor reads with get,
     * so the colour changes per feature and needs no layer rebuild.
     */
    private const val LINE_COLOR_KEY = "JOURNEY_LINE_COLOR"
    private const val CANCELLED_STOP_ICON_ID = "JOURNEY_ITINERARY_CANCELLED_STOP_ICON_ID"
    private const val CANCELLED_SELECTED_STOP_ICON_ID = "JOURNEY_ITINERARY_CANCELLED_SELECTED_STOP_ICON_ID"

    /**
     * Key of the string property on each zoom-source feature. It names that feature's image:
     * either the vehicle box image or the shared cancelled ring.
     */
    private const val STOP_ZOOM_ICON_MATCHER_PROPERTY = "JOURNEY_ITINERARY_STOP_ZOOM_ICON_MATCHER_PROPERTY"
    private const val CANCELLED_FIRST_STOP_ICON_ID = "JOURNEY_ITINERARY_CANCELLED_FIRST_STOP_ICON_ID"
    private const val CANCELLED_LAST_STOP_ICON_ID = "JOURNEY_ITINERARY_CANCELLED_LAST_STOP_ICON_ID"

    /**
     * Every constant in this object begins with this text, and it is the prefix that
     * addJourneySource passes on.
     */
    internal const val JOURNEY_PREFIX = "JOURNEY"
    private const val VEHICLE_ICON_ID = "JOURNEY_VEHICLE_ICON_ID"
    private const val VEHICLE_ICON_SOURCE_ID = "JOURNEY_VEHICLE_ICON_SOURCE_ID"
    private const val VEHICLE_ICON_LAYER_ID = "JOURNEY_VEHICLE_ICON_LAYER_ID"
    private const val VEHICLE_MATCHER_PROPERTY_KEY = "JOURNEY_VEHICLE_MATCHER_PROPERTY_KEY"
    internal const val ITEM_CLICKABLE_PROPERTY_KEY = "JOURNEY_ITEM_CLICKABLE_PROPERTY_KEY"
    private const val VEHICLE_MATCHER_ICON_VALUE =
        "JOURNEY_VEHICLE_MATCHER_PROPERTY_ICON_VALUE"

    private const val VEHICLE_MATCHER_BOBBLE_VALUE =
        "JOURNEY_VEHICLE_MATCHER_PROPERTY_BOBBLE_VALUE"

    // Polyline
    internal const val POLYLINE_SOURCE_ID = "JOURNEY_POLYLINE_SOURCE_ID"
    private const val POLYLINE_LAYER_ID = "JOURNEY_POLYLINE_LAYER_ID"
    /**
     * Passed to lineWidth after conversion to a double.
     */
    private const val LINE_WIDTH = 4f

    // Itinerary Stops
    private const val PASSING_STOPS_ICON_ID = "JOURNEY_ITINERARY_PASSING_STOPS_ICON_ID"
    private const val FIRST_STOP_ICON_ID = "JOURNEY_ITINERARY_FIRST_STOP_ICON_ID"
    private const val ITINERARY_SELECTED_STOP_ICON_ID = "JOURNEY_ITINERARY_SELECTED_STOP_ICON_ID"
    private const val LAST_STOP_ICON_ID = "JOURNEY_ITINERARY_LAST_STOP_ICON_ID"
    /**
     * Key of the string property that names each stops feature's image. buildStopsFeatures writes
     * it and buildStopIconMatch reads it.
     */
    private const val ITINERARY_STOP_ICON_MATCHER_PROPERTY =
        "JOURNEY_ITINERARY_STOP_ICON_MATCHER_PROPERTY"
    /**
     * Source holding one point for each stop, drawn by the stops layer.
     */
    internal const val ITINERARY_STOPS_SOURCE_ID = "JOURNEY_ITINERARY_STOPS_SOURCE_ID"
    private const val ITINERARY_STOPS_LAYER_ID =
        "JOURNEY_ITINERARY_STOPS_LAYER_ID"

    /**
     * Source holding only intermediate stops that are not selected, drawn by the zoom layer.
     */
    internal const val ITINERARY_STOPS_ZOOM_SOURCE_ID =
        "JOURNEY_ITINERARY_STOPS_ZOOM_SOURCE_ID"

    // Selected stop
    private const val SELECTED_STOP_ICON_ID = "JOURNEY_SELECTED_STOP_ICON_ID"
    /**
     * Source holding a single point for the selected place.
     */
    internal const val SELECTED_STOP_SOURCE_ID = "JOURNEY_SELECTED_STOP_SOURCE_ID"
    private const val SELECTED_STOP_LAYER_ID = "JOURNEY_SELECTED_STOP_LAYER_ID"
    private const val SELECTED_STOP_NAME_PROPERTY = "JOURNEY_SELECTED_STOP_NAME_PROPERTY"

    //Passing
    private const val ZOOM_LAYER_ID = "JOURNEY_ZoomLayer"
    /**
     * Prefix of the transport-mode image id used at intermediate stops. The full id appends
     * transportModeDetails and colour, so each distinct pair maps to one image that different
     * journeys can share.
     */
    private const val VEHICLE_BOX_ICON = "JOURNEY_VEHICLE_BOX_ICON"

    // Public API
    fun addJourneySource(style: Style) {
        // Creates nothing itself. The journey layers are added later by updateJourney, each only
        // when it is missing from the style.
        style.removeStylesWithPrefix(JOURNEY_PREFIX)
    }

    /**
     * Called on each refresh. The polyline goes first, so on a style without these layers it is
     * appended before the stop and selected-stop layers and stacks beneath them. With an empty
     * stop list only the line is refreshed, and the stop and selected-stop sources are not
     * touched.
     */
    fun updateJourney(
        resourceProvider: ResourceProvider,
        style: Style,
        journey: MapItem.JourneyMapItem,
        isNightMode: Boolean,
    ) {
        // Always update the polyline layer for all journey states
        updatePolylineLayer(
            style = style,
            journey = journey,
            isNightMode = isNightMode,
        )

        // If journey has stops, add additional visuals and layers
        if (journey.journey.stops.isNotEmpty()) {
            // Runs before updateSelectedStopLayer, so on first creation the selected-stop layer is
            // appended last and sits above the stop dots and vehicle icons.
            addJourneyImages(
                resourceProvider = resourceProvider,
                style = style,
                journey = journey,
                isNightMode = isNightMode,
            )

            updateSelectedStopLayer(
                resourceProvider = resourceProvider,
                isNightMode = isNightMode,
                style = style,
                journey = journey,
            )
        }
    }

    /**
     * Builds the stops symbol layer with the given icon ids written into its match expression.
     * addJourneyImages calls it only when the layer is absent, so an existing layer keeps the
     * literals it was built with.
     */
    private fun createStopsLayer(
        passingIconId: String,
        firstStopIconId: String,
        lastStopIconId: String,
        cancelledStopIconId: String,
        selectedStopIconId: String,
        cancelledFirstStopIconId: String,
        cancelledLastStopIconId: String,
        cancelledSelectedStopIconId: String,
    ): SymbolLayer = symbolLayer(
        layerId = ITINERARY_STOPS_LAYER_ID,
        sourceId = ITINERARY_STOPS_SOURCE_ID,
    ) {
        configureStopsSymbolLayer(
            passingIconId,
            firstStopIconId,
            lastStopIconId,
            cancelledStopIconId,
            selectedStopIconId,
            cancelledFirstStopIconId,
            cancelledLastStopIconId,
            cancelledSelectedStopIconId
        )
    }

    private fun SymbolLayerDsl.configureStopsSymbolLayer(
        passingIconId: String,
        firstStopIconId: String,
        lastStopIconId: String,
        cancelledStopIconId: String,
        selectedStopIconId: String,
        cancelledFirstStopIconId: String,
        cancelledLastStopIconId: String,
        cancelledSelectedStopIconId: String

    ) {
        // At 12.0 every stop is fully opaque. By 12.5 each stop takes its own opacity property:
        // ordinary stops reach 0.0 while the selected stop stays at 1.0, and the zoom layer fades
        // in over the same range to show intermediate stops.
        iconOpacity(
            createExpressionInterpolation(
                (12.0 to literal(1.0)),
                (12.5 to Expression.get(STOP_PLACE_OPACITY_PROPERTY)),
            ),
        )
        // The image is chosen from the feature's icon property through buildStopIconMatch.
        iconImage(
            match {
                buildStopIconMatch(
                    passingIconId,
                    firstStopIconId,
                    lastStopIconId,
                    cancelledStopIconId,
                    selectedStopIconId,
                    cancelledFirstStopIconId,
                    cancelledLastStopIconId,
                    cancelledSelectedStopIconId
                )
            },
        )
        // Overlap is allowed so stop dots are not hidden by symbol collision where stops lie close
        // together.
        iconAllowOverlap(true)
        textAllowOverlap(true)
        iconAnchor(IconAnchor.CENTER)
    }

    // The matcher property holds the icon id itself, so each case maps an id to the image of the same name.
    private fun Expression.ExpressionBuilder.buildStopIconMatch(
        passingIconId: String,
        firstStopIconId: String,
        lastStopIconId: String,
        cancelledStopIconId: String,
        selectedStopIconId: String,
        cancelledFirstStopIconId: String,
        cancelledLastStopIconId: String,
        cancelledSelectedStopIconId: String,
    ) {
        // The input is the value of ITINERARY_STOP_ICON_MATCHER_PROPERTY. Each stop block adds one
        // label/output pair, and the final literal is the fallback for any other value. Example: a
        // feature carrying lastStopIconId hits the second case and gets that image. A feature
        // carrying the passing id matches no label and falls through to passingIconId.
        get { addStopIconProperty() }
        stop { addFirstStopCase(firstStopIconId) }
        stop { addLastStopCase(lastStopIconId) }
        stop { addCancelledStopCase(cancelledStopIconId) }
        stop { addSelectedStopCase(selectedStopIconId) }
        stop { addCancelledFirstStopCase(cancelledFirstStopIconId) }
        stop { addCancelledLastStopCase(cancelledLastStopIconId) }
        stop { addCancelledSelectedStopCase(cancelledSelectedStopIconId) }
        literal(passingIconId)
    }

    private fun Expression.ExpressionBuilder.addStopIconProperty() {
        literal(ITINERARY_STOP_ICON_MATCHER_PROPERTY)
    }

    /**
     * The first literal is the match label and the second is the image id it yields. Every
     * add…Case helper below has this same two-literal shape.
     */
    private fun Expression.ExpressionBuilder.addFirstStopCase(firstStopIconId: String) {
        literal(firstStopIconId)
        literal(firstStopIconId)
    }

    private fun Expression.ExpressionBuilder.addLastStopCase(lastStopIconId: String) {
        literal(lastStopIconId)
        literal(lastStopIconId)
    }

    private fun Expression.ExpressionBuilder.addSelectedStopCase(selectedStopIconId: String) {
        literal(selectedStopIconId)
        literal(selectedStopIconId)
    }

    private fun Expression.ExpressionBuilder.addCancelledStopCase(cancelledStopIconId: String) {
        literal(cancelledStopIconId)
        literal(cancelledStopIconId)
    }

    private fun Expression.ExpressionBuilder.addCancelledSelectedStopCase(cancelledSelectedStopIconId: String) {
        literal(cancelledSelectedStopIconId)
        literal(cancelledSelectedStopIconId)
    }

    private fun Expression.ExpressionBuilder.addCancelledFirstStopCase(cancelledFirstStopIconId: String) {
        literal(cancelledFirstStopIconId)
        literal(cancelledFirstStopIconId)
    }

    private fun Expression.ExpressionBuilder.addCancelledLastStopCase(cancelledLastStopIconId: String) {
        literal(cancelledLastStopIconId)
        literal(cancelledLastStopIconId)
    }

    /**
     * Apart from colour, which is read per feature, the layer is fixed. Building it once per style
     * is therefore enough.
     */
    private fun createPolylineLayer(): LineLayer = lineLayer(
        layerId = POLYLINE_LAYER_ID,
        sourceId = POLYLINE_SOURCE_ID,
    ) {
        configurePolylineLayer()
    }

    private fun LineLayerDsl.configurePolylineLayer() {
        lineWidth(LINE_WIDTH.toDouble())
        lineCap(LineCap.ROUND)
        lineJoin(LineJoin.ROUND)
        // The colour comes from each feature rather than the layer, so buildPolylineFeatures can
        // switch between the themed and cancelled colour just by replacing source data.
        lineColor(get(LINE_COLOR_KEY))
        // Full emissive strength keeps the style's lighting from dimming the line.
        lineEmissiveStrength(1.0)
    }


    private fun createSelectedStopLayer(
        resourceProvider: ResourceProvider,
    ): SymbolLayer = symbolLayer(
        layerId = SELECTED_STOP_LAYER_ID,
        sourceId = SELECTED_STOP_SOURCE_ID,
    ) {
        configureSelectedStopLayer(resourceProvider)
    }

    private fun SymbolLayerDsl.configureSelectedStopLayer(resourceProvider: ResourceProvider) {
        // The image id is read from the feature's SELECTED_STOP_ICON_ID property, which
        // buildSelectedStopFeatures sets to getSelectedStopIconId. The property key and the id
        // prefix are the same constant.
        iconImage(get(SELECTED_STOP_ICON_ID))
        iconAllowOverlap(true)
        textAllowOverlap(true)
        // The bottom anchor puts the marker's base on the point. The label is anchored at its top
        // and offset 0.5 ems down, so it sits just under the marker.
        iconAnchor(IconAnchor.BOTTOM)
        textField(Expression.get(SELECTED_STOP_NAME_PROPERTY))
        textOffset(listOf(0.0, 0.5))
        textAnchor(TextAnchor.TOP)
        textColor(MapBoxTransportModeFactory.getTextColorExpression(resourceProvider))
    }

    private fun createZoomLayer(
        resourceProvider: ResourceProvider,
        vehicleIconId: String,
        cancelledIconId: String,
    ): SymbolLayer = symbolLayer(
        layerId = ZOOM_LAYER_ID,
        sourceId = ITINERARY_STOPS_ZOOM_SOURCE_ID,
    ) {
        configureZoomLayer(
            resourceProvider,
            vehicleIconId,
            cancelledIconId
        )
    }

    private fun SymbolLayerDsl.configureZoomLayer(
        resourceProvider: ResourceProvider,
        vehicleIconId: String,
        cancelledIconId: String
    ) {
        // This is the reverse of the stops layer's fade: icons are invisible at 12.0 and fully
        // shown at 12.5, while ordinary stop dots fade out.
        iconOpacity(createLinearZoomInterpolation(12.0 to 0.0, 12.5 to 1.0))
        iconAnchor(IconAnchor.CENTER)
        iconAllowOverlap(true)

        // An intermediate stop that is cancelled keeps the cancelled ring. Every other value falls
        // back to the vehicle box image.
        iconImage(
            match {
                buildZoomIconMatch(
                    vehicleIconId,
                    cancelledIconId
                )
            },
        )

        textAllowOverlap(true)
        textOffset(listOf(0.0, 1.0))
        // Cancelled stops carry no name property, so only stops that are not cancelled get a label
        // here.
        textField(get(STOP_PLACE_NAME_PROPERTY))
        textAnchor(TextAnchor.TOP)
        textSize(12.0)
        textColor(Expression.color(resourceProvider.getDimen(R.color.map_stop_label)))
        // Labels fade in over the same 12.0 to 12.5 range as the icons.
        textOpacity(
            createLinearZoomInterpolation(
                12.0 to 0.0,
                12.5 to 1.0,
            ),
        )
    }

    private fun Expression.ExpressionBuilder.buildZoomIconMatch(
        vehicleIconId: String,
        cancelledIconId: String
    ) {
        // Same shape as buildStopIconMatch: one case for the cancelled id, then a fallback to the
        // vehicle id.
        get { addZoomIconProperty() }
        stop { addZoomStopCase(cancelledIconId) }
        literal(vehicleIconId)
    }

    private fun Expression.ExpressionBuilder.addZoomIconProperty() {
        literal(STOP_ZOOM_ICON_MATCHER_PROPERTY)
    }

    private fun Expression.ExpressionBuilder.addZoomStopCase(cancelledIconId: String) {
        literal(cancelledIconId)
        literal(cancelledIconId)
    }

    /**
     * The id is keyed by journey colour only. Journeys with the same colour value reuse whichever
     * marker image was added first under this id, because updateSelectedStopLayer only adds an
     * image when none exists.
     */
    private fun getSelectedStopIconId(journey: MapItem.JourneyMapItem): String =
        SELECTED_STOP_ICON_ID + "_" + journey.color

    private fun getCancelledStopIconId(@ColorInt journeyColor: Int) =
        CANCELLED_STOP_ICON_ID + "_" + journeyColor

    /**
     * Example: a themed colour of 0xFF0000FF is -16776961 as an Int and gives
     * JOURNEY_ITINERARY_PASSING_STOPS_ICON_ID_-16776961. Each distinct themed colour therefore
     * gets its own ring image.
     */
    private fun getPassingStopIconId(@ColorInt journeyColor: Int) =
        PASSING_STOPS_ICON_ID + "_" + journeyColor

    private fun buildStopsFeatures(
        journey: MapItem.JourneyMapItem,
        passingIconId: String,
        firstStopIconId: String,
        lastStopIconId: String,
        selectedStopIconId: String,
        cancelledStopIconId: String,
        cancelledSelectedStopIconId: String,
        cancelledFirstStopIconId: String,
        cancelledLastStopIconId: String,
    ): FeatureCollection {
        // For an empty list the value is 0, but mapIndexed then yields no features, so it is never
        // compared. Example: 5 stops give lastIndex 4.
        val lastIndex =
            if (journey.journey.stops.isEmpty()) {
                0
            } else {
                journey.journey.stops.size - 1
            }
        return FeatureCollection.fromFeatures(
            journey.journey.stops.mapIndexed { index, stop ->
                Feature.fromGeometry(
                    Point.fromLngLat(
                        stop.location.longitude,
                        stop.location.latitude,
                    ),
                ).apply {
                    // Counts as selected only when both id and name match the selected place.
                    val isSelectedStop = journey.selectedPlace.isSelectedStop(stop)
                    val isCancelled = stop.state == DepartureStatus.Cancelled
                    // Branches are tested in order. A first stop keeps its first-stop image even
                    // when it is selected, and a selected last stop shows the selected image
                    // rather than the last-stop one. Example, 5 stops with the place at index 4:
                    // index 0 gets firstStopIconId, index 4 gets selectedStopIconId, and indexes 1
                    // to 3 get passingIconId; each is swapped for its cancelled variant when that
                    // stop is cancelled. With a single stop, index 0 equals lastIndex and the
                    // first branch wins.
                    addStringProperty(
                        ITINERARY_STOP_ICON_MATCHER_PROPERTY,
                        when {
                            index == 0 -> {
                                if (isCancelled) {
                                    cancelledFirstStopIconId
                                } else {
                                    firstStopIconId
                                }
                            }

                            isSelectedStop -> {
                                if (isCancelled) {
                                    cancelledSelectedStopIconId
                                } else {
                                    selectedStopIconId
                                }
                            }

                            index == lastIndex -> {
                                if (isCancelled) {
                                    cancelledLastStopIconId
                                } else {
                                    lastStopIconId
                                }
                            }

                            else -> {
                                if (isCancelled) {
                                    cancelledStopIconId
                                } else {
                                    passingIconId
                                }
                            }
                        },
                    )
                    // Stops features are marked clickable but, unlike zoom features, carry no
                    // tappable_feature_id.
                    addBooleanProperty("clickable_feature", true)

                    // The selected stop gets opacity 1.0 and no name. Other stops that are not
                    // cancelled get their name and opacity 0.0. A cancelled stop that is not
                    // selected gets neither property.
                    if (isSelectedStop) {
                        addNumberProperty(STOP_PLACE_OPACITY_PROPERTY, 1.0)
                    } else {
                        if (!isCancelled) {
                            addStringProperty(STOP_PLACE_NAME_PROPERTY, stop.name)
                            addNumberProperty(STOP_PLACE_OPACITY_PROPERTY, 0.0)
                        }
                    }
                }
            },
        )
    }

    private fun buildZoomStopsFeatures(
        journey: MapItem.JourneyMapItem,
        vehicleIconId: String,
        cancelledStopIconId: String,
    ): FeatureCollection {
        // Same derivation as in buildStopsFeatures: 0 for an empty list, otherwise size minus one.
        val lastIndex =
            if (journey.journey.stops.isEmpty()) {
                0
            } else {
                journey.journey.stops.size - 1
            }
        // The filter keeps intermediate stops that are not the selected place; its first clause is
        // the negation of isSelectedStop. Example: 5 stops with the place at index 2 leave indexes
        // 1 and 3. A journey with one or two stops yields an empty collection.
        return FeatureCollection.fromFeatures(
            journey.journey.stops.filterIndexed { index: Int, stop ->
                (stop.id != journey.selectedPlace.id || stop.name != journey.selectedPlace.name) &&
                    index != 0 &&
                    index != lastIndex
            }.map { stop ->
                Feature.fromGeometry(
                    Point.fromLngLat(
                        stop.location.longitude,
                        stop.location.latitude,
                    ),
                ).apply {
                    // Cancelled stops point at the shared cancelled ring, and all others at the
                    // vehicle box image.
                    addStringProperty(
                        STOP_ZOOM_ICON_MATCHER_PROPERTY,
                        if (stop.state == DepartureStatus.Cancelled) {
                            cancelledStopIconId
                        } else {
                            vehicleIconId
                        },
                    )
                    addBooleanProperty("clickable_feature", true)
                    // Ties a tapped zoom feature back to its journey through journey.id.
                    addStringProperty("tappable_feature_id", journey.id)

                    if (stop.state != DepartureStatus.Cancelled) {
                        addStringProperty(
                            STOP_PLACE_NAME_PROPERTY,
                            stop.name,
                        )
                    }
                }
            },
        )
    }

    /**
     * Produces one LineString from journey.positions in list order. A null list becomes an empty
     * line, and the whole collection is replaced on each call.
     */
    private fun buildPolylineFeatures(
        journey: MapItem.JourneyMapItem,
        isNightMode: Boolean,
    ): FeatureCollection = FeatureCollection.fromFeature(
        Feature.fromGeometry(
            LineString.fromLngLats(
                journey.journey.positions.orEmpty().map { position ->
                    Point.fromLngLat(position.longitude, position.latitude)
                },
            ),
        ).apply {
            // TransportModeColor always holds the themed journey colour, even when the drawn line
            // uses the cancelled colour.
            addStringProperty(
                "TransportModeColor",
                ColorUtils.colorToRgbaString(
                    journey.color.toThemedColor(isNightMode),
                ),
            )

            // A cancelled journey uses cancelledColor. Failing that, cancelledColor is also used
            // when vehicle position is on and subscriptionInitialBounds is null. Only otherwise is
            // the themed colour drawn. Example: not cancelled, vehicle position on, bounds null
            // gives cancelledColor.
            val lineColor = if (journey.journey.isCancelled) {
                journey.cancelledColor
            } else if (journey.isVehiclePositionTurnedOn && journey.subscriptionInitialBounds == null) {
                journey.cancelledColor
            } else {
                journey.color.toThemedColor(isNightMode)
            }
            addStringProperty(LINE_COLOR_KEY, ColorUtils.colorToRgbaString(lineColor))
        },
    )

    private fun buildSelectedStopFeatures(
        resourceProvider: ResourceProvider,
        journey: MapItem.JourneyMapItem,
    ): FeatureCollection {
        // The stop is looked up by id alone, unlike isSelectedStop, which also compares names.
        // When no stop has that id, both coordinates fall back to selectedPlace.location.
        val selectedStopLocation =
            journey.journey.stops.firstOrNull { it.id == journey.selectedPlace.id }?.location
        return FeatureCollection.fromFeature(
            Feature.fromGeometry(
                Point.fromLngLat(
                    selectedStopLocation?.longitude ?: journey.selectedPlace.location.longitude,
                    (selectedStopLocation ?: journey.selectedPlace.location).latitude,
                ),
            ).apply {
                addStringProperty(
                    SELECTED_STOP_NAME_PROPERTY,
                    journey.selectedPlace.name,
                )
                // Here TransportModeColor is the stop-label colour value, not the journey colour.
                addStringProperty(
                    "TransportModeColor",
                    ColorUtils.colorToRgbaString(
                        resourceProvider.getDimen(R.color.map_stop_label),
                    ),
                )

                // The layer reads this key to find its image, so the value must be the same id
                // updateSelectedStopLayer registered.
                addStringProperty(
                    SELECTED_STOP_ICON_ID,
                    getSelectedStopIconId(journey),
                )
            },
        )
    }

    private fun addJourneyImages(
        resourceProvider: ResourceProvider,
        style: Style,
        journey: MapItem.JourneyMapItem,
        isNightMode: Boolean,
    ) {
        // Each image below is created only if the style has no image under its id, so repeat calls
        // cost just a lookup. Ids that include journey.journey.id belong to one journey, while the
        // passing and cancelled rings are keyed by colour alone and shared.
        val passingStopIconId =
            getPassingStopIconId(journey.color.toThemedColor(isNightMode))
        if (style.getStyleImage(passingStopIconId) == null) {
            val image =
                createRingCircle(
                    resourceProvider = resourceProvider,
                    color = journey.color.toThemedColor(isNightMode),
                )

            // If no drawable is produced, the error is logged and no image is added, and the id
            // stays in use by the features.
            if (image != null)
                style.addImage(passingStopIconId, image.toBitmap())
            else {
                Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$passingStopIconId]")
            }
        }

        // The fill is cancelledColor when isFirstStopCancelled, otherwise the themed colour. The
        // journey id in the id keeps this image separate for each journey.
        val firstStopIconId = FIRST_STOP_ICON_ID + "_" + journey.color + "_" + journey.journey.id
        if (style.getStyleImage(firstStopIconId) == null) {
            val image =
                createFilledCircle(
                    resourceProvider = resourceProvider,
                    color =
                        if (journey.journey.isFirstStopCancelled) {
                            journey.cancelledColor
                        } else {
                            journey.color.toThemedColor(isNightMode)
                        },
                )

            if (image != null)
                style.addImage(firstStopIconId, image.toBitmap())
            else {
                Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$firstStopIconId]")
            }
        }

        // This filled dot marks the selected stop inside the stops layer. It is a different image
        // from the transport-mode marker drawn by the selected-stop layer.
        val selectedStopIconId = ITINERARY_SELECTED_STOP_ICON_ID + "_" + journey.color + "_" + journey.journey.id
        if (style.getStyleImage(selectedStopIconId) == null) {
            val image =
                createFilledCircle(
                    resourceProvider = resourceProvider,
                    color = journey.color.toThemedColor(isNightMode),
                )

            if (image != null)
                style.addImage(selectedStopIconId, image.toBitmap())
            else {
                Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$selectedStopIconId]")
            }
        }

        // Same rule as the first stop, driven by isLastStopCancelled.
        val lastStopIconId = LAST_STOP_ICON_ID + "_" + journey.color + "_" + journey.journey.id
        if (style.getStyleImage(lastStopIconId) == null) {
            val image =
                createFilledCircle(
                    resourceProvider = resourceProvider,
                    color =
                        if (journey.journey.isLastStopCancelled) {
                            journey.cancelledColor
                        } else {
                            journey.color.toThemedColor(isNightMode)
                        },
                )

            if (image != null)
                style.addImage(lastStopIconId, image.toBitmap())
            else {
                Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$lastStopIconId]")
            }
        }

        // Shared by the stops and zoom layers, and keyed by cancelledColor alone.
        val cancelledStopIconId = getCancelledStopIconId(journey.cancelledColor)
        if (style.getStyleImage(cancelledStopIconId) == null) {
            val image =
                createRingCircle(
                    resourceProvider = resourceProvider,
                    color = journey.cancelledColor,
                )

            if (image != null)
                style.addImage(cancelledStopIconId, image.toBitmap())
            else {
                Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$cancelledStopIconId]")
            }
        }

        // These three cancelled variants are filled circles in cancelledColor, with one set for
        // each journey id.
        val cancelledSelectedStopIconId =
            CANCELLED_SELECTED_STOP_ICON_ID + "_" + journey.cancelledColor + journey.journey.id
        if (style.getStyleImage(cancelledSelectedStopIconId) == null) {
            val image =
                createFilledCircle(
                    resourceProvider = resourceProvider,
                    color = journey.cancelledColor,
                )

            if (image != null)
                style.addImage(cancelledSelectedStopIconId, image.toBitmap())
            else {
                Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$cancelledSelectedStopIconId]")
            }
        }

        val cancelledFirstStopIconId =
            CANCELLED_FIRST_STOP_ICON_ID + "_" + journey.cancelledColor + journey.journey.id
        if (style.getStyleImage(cancelledFirstStopIconId) == null) {
            val image =
                createFilledCircle(
                    resourceProvider = resourceProvider,
                    color = journey.cancelledColor,
                )

            if (image != null)
                style.addImage(cancelledFirstStopIconId, image.toBitmap())
            else {
                Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$cancelledFirstStopIconId]")
            }
        }

        val cancelledLastStopIconId =
            CANCELLED_LAST_STOP_ICON_ID + "_" + journey.cancelledColor + journey.journey.id
        if (style.getStyleImage(cancelledLastStopIconId) == null) {
            val image =
                createFilledCircle(
                    resourceProvider = resourceProvider,
                    color = journey.cancelledColor,
                )

            if (image != null)
                style.addImage(cancelledLastStopIconId, image.toBitmap())
            else {
                Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$cancelledLastStopIconId]")
            }
        }

        // The stops source is refreshed on every call with the same id strings just used for the
        // images, so each feature's icon property names an image added above unless its creation
        // failed.
        style.setGeoJsonFeatureCollection(
            id = ITINERARY_STOPS_SOURCE_ID,
            featureCollection =
                buildStopsFeatures(
                    journey = journey,
                    passingIconId = passingStopIconId,
                    firstStopIconId = firstStopIconId,
                    lastStopIconId = lastStopIconId,
                    selectedStopIconId = selectedStopIconId,
                    cancelledStopIconId = cancelledStopIconId,
                    cancelledSelectedStopIconId = cancelledSelectedStopIconId,
                    cancelledFirstStopIconId = cancelledFirstStopIconId,
                    cancelledLastStopIconId = cancelledLastStopIconId,
                ),
        )

        // transportModeDetails and journey.color are written into the id as text, so two journeys
        // with the same pair share one image.
        val vehicleBoxIconId = VEHICLE_BOX_ICON + "_" + journey.transportModeDetails + "_" + journey.color

        if (style.getStyleImage(vehicleBoxIconId) == null) {
            val image =
                TransportModeDrawables.createScaledDrawable(
                    resourceProvider,
                    isNightMode,
                    journey.transportModeDetails,
                    journey.journey.primaryColor,
                    journey.journey.secondaryColor,
                )

            // When the transport-mode drawable cannot be made, nothing is added under this id, so
            // the next call tries to create it again.
            if (image != null)
                style.addImage(vehicleBoxIconId, image.toBitmap())
            else {
                Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$vehicleBoxIconId]")
            }
        }

        // Refreshed on every call. The cancelled id is the same one the stops layer uses, so both
        // layers share a single ring image.
        style.setGeoJsonFeatureCollection(
            id = ITINERARY_STOPS_ZOOM_SOURCE_ID,
            featureCollection =
                buildZoomStopsFeatures(
                    journey = journey,
                    vehicleIconId = vehicleBoxIconId,
                    cancelledStopIconId = cancelledStopIconId,
                ),
        )

        // Layers are added only when missing. Afterwards, updates change only the sources, and
        // this layer keeps the icon ids it was first built with.
        if (style.getLayer(ITINERARY_STOPS_LAYER_ID) == null) {
            style.addPersistentLayer(
                layer =
                    createStopsLayer(
                        passingIconId = passingStopIconId,
                        firstStopIconId = firstStopIconId,
                        lastStopIconId = lastStopIconId,
                        cancelledStopIconId = cancelledStopIconId,
                        selectedStopIconId = selectedStopIconId,
                        cancelledFirstStopIconId = cancelledFirstStopIconId,
                        cancelledLastStopIconId = cancelledLastStopIconId,
                        cancelledSelectedStopIconId = cancelledSelectedStopIconId
                    ),
            )
        }

        // Added after the stops layer, so on first creation the vehicle boxes stack above the stop
        // dots.
        if (style.getLayer(ZOOM_LAYER_ID) == null) {
            style.addPersistentLayer(
                layer = createZoomLayer(
                    resourceProvider,
                    vehicleBoxIconId,
                    cancelledStopIconId
                ),
            )
        }
    }

    private fun updatePolylineLayer(
        style: Style,
        journey: MapItem.JourneyMapItem,
        isNightMode: Boolean,
    ) {
        // Source data is replaced on every call. The layer is added once and takes its colour from
        // the feature.
        style.setGeoJsonFeatureCollection(
            id = POLYLINE_SOURCE_ID,
            featureCollection =
                buildPolylineFeatures(
                    journey = journey,
                    isNightMode = isNightMode,
                ),
        )

        if (style.getLayer(POLYLINE_LAYER_ID) == null) {
            style.addPersistentLayer(layer = createPolylineLayer())
        }
    }

    /**
     * The marker image is the layered transport-mode drawable stored under getSelectedStopIconId.
     * An image already present under that id is reused unchanged.
     */
    @SuppressLint("ResourceType")
    private fun updateSelectedStopLayer(
        resourceProvider: ResourceProvider,
        isNightMode: Boolean,
        style: Style,
        journey: MapItem.JourneyMapItem,
    ) {
        val selectedStopIconId = getSelectedStopIconId(journey)
        if (style.getStyleImage(selectedStopIconId) == null) {
            val image =
                TransportModeDrawables.createLayeredDrawable(
                    resourceProvider,
                    isNightMode,
                    journey.transportModeDetails,
                    journey.journey.primaryColor,
                    journey.journey.secondaryColor,
                )

            if (image != null)
                style.addImage(selectedStopIconId, image.toBitmap())
            else {
                Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$selectedStopIconId]")
            }
        }

        // This one-point source is rebuilt on each call, so the marker and its label follow
        // selectedPlace.
        style.setGeoJsonFeatureCollection(
            id = SELECTED_STOP_SOURCE_ID,
            featureCollection =
                buildSelectedStopFeatures(
                    resourceProvider = resourceProvider,
                    journey = journey,
                ),
        )

        if (style.getLayer(SELECTED_STOP_LAYER_ID) == null) {
            style.addPersistentLayer(layer = createSelectedStopLayer(resourceProvider))
        }
    }

    /**
     * Draws a solid disc in the given colour with a rim in the map_stop_background value.
     * addJourneyImages uses it for the first, last and selected stops and for their cancelled
     * variants.
     */
    private fun createFilledCircle(
        resourceProvider: ResourceProvider,
        @ColorInt color: Int,
    ): Drawable =
        GradientDrawable().apply {
            val size = resourceProvider.getInteger(20)
            val strokeWidth =
                resourceProvider.getInteger(3)

            setSize(size, size)
            this.shape = GradientDrawable.OVAL
            setColor(color)
            setStroke(strokeWidth, resourceProvider.getDimen(R.color.map_stop_background))
        }

    /**
     * The reverse of createFilledCircle: the background value fills the centre and the given
     * colour forms the ring. It is used for passing stops and for the shared cancelled stop image.
     */
    private fun createRingCircle(
        resourceProvider: ResourceProvider,
        @ColorInt color: Int,
    ): Drawable =
        GradientDrawable().apply {
            val size = resourceProvider.getInteger(12)
            val strokeWidth =
                resourceProvider.getInteger(4)

            setSize(size, size)
            this.shape = GradientDrawable.OVAL
            setColor(resourceProvider.getDimen(R.color.map_stop_background))
            setStroke(strokeWidth, color)
        }

    /**
     * Requires both id and name to match. buildZoomStopsFeatures applies the negation of the same
     * test inline.
     */
    private fun Place.isSelectedStop(stop: JourneyStop): Boolean = (id == stop.id && name == stop.name)
}
