/*
 * Draws one demand-responsive trip on a Mapbox style: dashed walking and transit lines, start and
 * stop circles, a destination marker and text tooltips. An error item blanks the trip instead.
 * Each add step first writes fresh GeoJSON into its own source, then adds a persistent layer only
 * when no layer with that id exists. A repeated addTripItems call therefore replaces the data,
 * while the layers and the images they use are created once per style. Every source id starts with
 * idPrefix, which lets clearTripSources find and empty them all without keeping a list.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import app.animation.AlphaConverter
import app.ui.binding.TextIconBinding
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import location2.GeoPoint
import no.calvadex.app.AppResources
import no.calvadex.app.AppResources.ResourceIdsGroupThree
import no.calvadex.app.common.extensions.getDrawableCompat
import no.calvadex.app.common.extensions.setGeoJsonFeature
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.app.common.extensions.dpToPx
import no.calvadex.app.common.extensions.viewToBitmap
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportMapItem
import theme.isDarkMode
import timber.log.Timber

@Suppress("TooManyFunctions")
internal object MapboxDemandResponsiveTripFactory {
    /**
     * Every source id below begins with this prefix, including the per-type tooltip sources built
     * from tooltipSourceId. clearTripSources matches on it, so a new source must keep the prefix
     * to be emptied on error.
     */
    const val idPrefix = "demand_responsive_trip"
    const val walkingPathsSourceId = "${idPrefix}WalkingPathsSource"
    private const val walkingPathsLayerId = "${idPrefix}WalkingPathsLayer"
    const val transitPathSourceId = "${idPrefix}TransitPathSource"
    private const val transitPathLayerId = "${idPrefix}TransitPathLayer"
    private const val startCircleSourceId = "${idPrefix}StartCircleSource"
    private const val startCircleLayerId = "${idPrefix}StartCircleLayer"
    const val stopCirclesSourceId = "${idPrefix}StopCirclesSource"
    private const val stopCirclesLayerId = "${idPrefix}StopCirclesLayer"
    const val tooltipSourceId = "${idPrefix}TooltipIdTooltipSource"
    private const val tooltipLayerId = "${idPrefix}TooltipLayer"
    private const val tooltipId = "${idPrefix}TooltipId"
    const val destinationMarkerSourceId = "${idPrefix}DestinationMarkerSource"
    private const val destinationMarkerLayerId = "${idPrefix}DestinationMarkerLayer"
    private const val destinationMarkerIconId = "${idPrefix}DestinationMarkerIconId"
    /**
     * lineDasharray in dottedLineLayer measures dashes in multiples of this width, so changing it
     * also stretches the dash pattern.
     */
    private const val lineWidth = 4f
    private const val circleRadius = 8f
    private const val circleStrokeWidth = 4f

    @Suppress("LongMethod")
    fun addTripItems(
        tripMapItem: MapItem.DemandResponsiveTransportTrip,
        style: Style,
        context: Context,
    ) {
        // The when covers both item kinds. A Trip redraws every part. An Error only empties
        // sources and leaves layers and images in the style, so a later Trip reuses them.
        when (val transportMapItem = tripMapItem.demandResponsiveTransportMapItem) {
            is DemandResponsiveTransportMapItem.Trip -> {
                // listOfNotNull drops a missing pick-up or drop-off walk. With neither present, an
                // empty collection is written, which removes the walking paths of an earlier trip.
                addWalkingPaths(
                    points =
                        listOfNotNull(
                            transportMapItem.pickUpWalkPath,
                            transportMapItem.dropOffWalkPath,
                        ),
                    style = style,
                    context = context,
                )
                addTransitPath(
                    polyline = transportMapItem.transitPath,
                    style = style,
                    context = context,
                )
                // A null start circle or destination marker writes nothing, so that source keeps
                // whatever an earlier call put there.
                addStartCircle(
                    point = transportMapItem.startCircle,
                    style = style,
                    context = context,
                )
                addStopCircles(
                    points = transportMapItem.stopCircles.filterNotNull(),
                    style = style,
                    context = context,
                )
                addDestinationMarker(
                    point = transportMapItem.destinationMarker,
                    style = style,
                    context = context,
                )
                // Tooltip images and layers are set up for every type before addTooltips fills the
                // matching sources. This step runs on each call but only does work the first time
                // for a given style.
                addTooltipLayers(style, context)
                addTooltips(
                    points = transportMapItem.toolTips,
                    style = style,
                )
            }
            DemandResponsiveTransportMapItem.Error -> {
                clearTripSources(style)
            }
        }
    }

    /**
     * Empties, rather than removes, every source whose id begins with idPrefix, so the layers that
     * read them stay in place and a later addTripItems only has to write data. Sources of other
     * map features are untouched.
     */
    fun clearTripSources(style: Style) {
        style.styleSources
            .map { it.id }
            .filter { it.startsWith(idPrefix) }
            .forEach {
                style.setGeoJsonFeatureCollection(
                    it,
                    FeatureCollection.fromFeatures(emptyList()),
                )
            }
    }

    @Suppress("MagicNumber")
    private fun addWalkingPaths(
        points: List<String>,
        style: Style,
        context: Context,
    ) {
        // Each encoded walk becomes its own LineString feature, so both walks share one source and
        // one layer.
        val walkingPathFeatures =
            points.map {
                Feature.fromGeometry(
                    LineString.fromPolyline(
                        it,
                        // Polyline encoding precision
                        5,
                    ),
                )
            }
        val newCollection = FeatureCollection.fromFeatures(walkingPathFeatures)
        style.setGeoJsonFeatureCollection(walkingPathsSourceId, newCollection)
        // The layer is added only once per style. On later calls only the source data changes, and
        // the color in the lambda is read only when the layer is first created.
        if (style.getLayer(walkingPathsLayerId) == null) {
            style.addPersistentLayer(
                dottedLineLayer(
                    layerId = walkingPathsLayerId,
                    sourceId = walkingPathsSourceId,
                ) {
                    lineColor(context.getColor(ResourceIdsGroupThree.walkingPath))
                },
            )
        }
    }

    @Suppress("MagicNumber")
    private fun addTransitPath(
        polyline: String,
        style: Style,
        context: Context,
    ) {
        style.setGeoJsonFeatureCollection(
            transitPathSourceId,
                FeatureCollection.fromFeature(
                    Feature.fromGeometry(
                        LineString.fromPolyline(
                            polyline,
                            // Polyline encoding precision
                            5,
                        ),
                    ),
                ),
        )

        // The transit color gets its alpha replaced: 45 percent in dark mode, 25 percent
        // otherwise. AlphaConverter turns the percent into the alpha value that setAlphaComponent
        // writes, keeping red, green and blue. The result is applied only when the layer is
        // created, so a later theme switch leaves an existing layer's color as it was.
        val transitRouteLineColor = context.getColor(ResourceIdsGroupThree.transit)
        val transitAlphaPercent = if (context.isDarkMode) 45f else 25f
        val transitAlpha = AlphaConverter.INSTANCE.percentToAlpha(transitAlphaPercent)
        val transitColor = ColorUtils.setAlphaComponent(transitRouteLineColor, transitAlpha)

        if (style.getLayer(transitPathLayerId) == null) {
            style.addPersistentLayer(
                dottedLineLayer(
                    layerId = transitPathLayerId,
                    sourceId = transitPathSourceId,
                ) {
                    lineColor(transitColor)
                },
            )
        }
    }

    private fun addStartCircle(
        point: GeoPoint?,
        style: Style,
        context: Context,
    ) {
        // Point.fromLngLat takes longitude first, matching GeoJSON order; the source holds a
        // single Point feature.
        point?.let {
            val newCollection =
                FeatureCollection.fromFeature(
                    Feature.fromGeometry(Point.fromLngLat(it.longitude, it.latitude)),
                )
            style.setGeoJsonFeatureCollection(startCircleSourceId, newCollection)
            if (style.getLayer(startCircleLayerId) == null) {
                style.addPersistentLayer(
                    circleLayer(
                        layerId = startCircleLayerId,
                        sourceId = startCircleSourceId,
                    ) {
                        circleColor(context.getColor(ResourceIdsGroupThree.startCircle))
                        circleRadius(MapboxDemandResponsiveTripFactory.circleRadius.toDouble())
                        circleStrokeWidth(circleStrokeWidth.toDouble())
                        circleStrokeColor(context.getColor(ResourceIdsGroupThree.circleStroke))
                        // Emissive strength 1.0 is also used for the stop circles and the dashed
                        // lines, so all trip parts react to the style's lighting in the same way.
                        circleEmissiveStrength(1.0)
                    },
                )
            }
        }
    }

    private fun addStopCircles(
        points: List<GeoPoint>,
        style: Style,
        context: Context,
    ) {
        // Stop circles use the transit fill but share the start circle's radius and stroke. An
        // empty list writes an empty collection, which hides the stops of an earlier trip.
        val features =
            points.map {
                Feature.fromGeometry(
                    Point.fromLngLat(it.longitude, it.latitude),
                )
            }
        val newCollection = FeatureCollection.fromFeatures(features)
        style.setGeoJsonFeatureCollection(stopCirclesSourceId, newCollection)
        if (style.getLayer(stopCirclesLayerId) == null) {
            style.addPersistentLayer(
                circleLayer(
                    layerId = stopCirclesLayerId,
                    sourceId = stopCirclesSourceId,
                ) {
                    circleColor(context.getColor(ResourceIdsGroupThree.transit))
                    circleRadius(MapboxDemandResponsiveTripFactory.circleRadius.toDouble())
                    circleStrokeWidth(circleStrokeWidth.toDouble())
                    circleStrokeColor(context.getColor(ResourceIdsGroupThree.circleStroke))
                    circleEmissiveStrength(1.0)
                },
            )
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun addTooltipLayers(
        style: Style,
        context: Context,
    ) {
        // The image, layer and source ids for each type are the base id plus the enum name; for a
        // type named X the source is demand_responsive_tripTooltipIdTooltipSourceX. addTooltips
        // builds source ids the same way, so both places must change together.
        DemandResponsiveTransportMapItem.Trip.ToolTipType.entries.forEach { type ->
            val toolTipId = "$tooltipId${type.name}"
            val toolTipLayerId = "$tooltipLayerId${type.name}"
            val toolTipSourceId = "$tooltipSourceId${type.name}"

            // The bitmap is rendered only when the style lacks this image, so a changed label
            // string shows up only on a fresh style.
            if (style.getStyleImage(toolTipId) == null) {
                val label = context.getString(type.labelResId)
                val bitmap =
                    MapboxDemandResponsiveTripFactory.inflateTooltipBitmap(
                        label,
                        type.yOffset,
                        context,
                    )
                // If rendering fails, only an error is logged, and the layer below is still added
                // with this image id.
                if (bitmap != null) {
                    style.addImage(
                        toolTipId,
                        bitmap,
                    )
                } else {
                    Timber.e(
                        "Bitmap not added to the MapBox style - Couldn't create bitmap " +
                            "for image with id [$toolTipId]",
                    )
                }
            }

            if (style.getLayer(toolTipLayerId) == null) {
                style.addPersistentLayer(
                    symbolLayer(
                        layerId = toolTipLayerId,
                        sourceId = toolTipSourceId,
                    ) {
                        // iconAllowOverlap lets tooltips show even when they collide with other
                        // symbols. BOTTOM puts the bitmap's bottom centre on the point, so the
                        // bottom padding from inflateTooltipBitmap lifts the label above it.
                        iconImage(toolTipId)
                        iconAllowOverlap(true)
                        iconAnchor(IconAnchor.BOTTOM)
                    },
                )
            }
        }
    }

    private fun inflateTooltipBitmap(
        label: String,
        yOffsetDp: Int,
        context: Context,
    ): Bitmap? {
        // Inflates the tooltip layout with no parent, sets the label and adds yOffsetDp, converted
        // to pixels, as bottom padding only. With a yOffset of 0, the label's bottom edge sits on
        // the point. viewToBitmap may return null, which the caller logs.
        val tooltipBinding = TextIconBinding.inflate(LayoutInflater.from(context))
        tooltipBinding.textView.text = label
        val view = tooltipBinding.root
        view.setPadding(0, 0, 0, view.dpToPx(yOffsetDp))
        return view.viewToBitmap()
    }

    private fun addTooltips(
        points: List<DemandResponsiveTransportMapItem.Trip.ToolTip>,
        style: Style,
    ) {
        // Types absent from this trip get an empty collection first, so their tooltips from an
        // earlier trip disappear. Then each given tooltip writes its point into its type's source.
        val shownTypes = points.map { it.type }
        DemandResponsiveTransportMapItem.Trip.ToolTipType.entries
            .filter { it !in shownTypes }
            .forEach {
                style.setGeoJsonFeatureCollection(
                    tooltipSourceId + it.name,
                    FeatureCollection.fromFeatures(emptyList()),
                )
            }
        points.forEach {
            setPointSource(it.point, tooltipSourceId + it.type.name, style)
        }
    }

    private fun setPointSource(
        point: GeoPoint,
        sourceId: String,
        style: Style,
    ) {
        // Writes a single feature rather than a collection; each tooltip source holds one point.
        val feature = Feature.fromGeometry(Point.fromLngLat(point.longitude, point.latitude))
        style.setGeoJsonFeature(sourceId, feature)
    }

    private fun addDestinationMarker(
        point: GeoPoint?,
        style: Style,
        context: Context,
    ) {
        point?.let {
            // The marker image is loaded once per style. toBitmap rasterises the drawable at its
            // intrinsic size, and a missing drawable is only logged.
            if (style.getStyleImage(destinationMarkerIconId) == null) {
                val drawable =
                    context.getDrawableCompat(AppResources.Dimens.destinationMarker)
                if (drawable != null) {
                    style.addImage(
                        destinationMarkerIconId,
                        drawable.toBitmap(),
                    )
                } else {
                    Timber.e(
                        "Drawable not added to the MapBox style - Couldn't create bitmap " +
                            "for image with id [$destinationMarkerIconId]",
                    )
                }
            }

            val newCollection =
                FeatureCollection.fromFeature(
                    Feature.fromGeometry(
                        Point.fromLngLat(it.longitude, it.latitude),
                    ),
                )
            style.setGeoJsonFeatureCollection(destinationMarkerSourceId, newCollection)

            // Like the tooltips, the marker is anchored at its bottom centre, so the image's
            // bottom edge sits on the destination point.
            if (style.getLayer(destinationMarkerLayerId) == null) {
                style.addPersistentLayer(
                    symbolLayer(
                        layerId = destinationMarkerLayerId,
                        sourceId = destinationMarkerSourceId,
                    ) {
                        iconImage(destinationMarkerIconId)
                        iconAllowOverlap(true)
                        iconAnchor(IconAnchor.BOTTOM)
                    },
                )
            }
        }
    }

    /**
     * Builds the shared dashed line setup. configure runs after the defaults, so callers supply
     * the color and can override any default.
     */
    private fun dottedLineLayer(
        layerId: String,
        sourceId: String,
        configure: LineLayerDsl.() -> Unit,
    ): LineLayer =
        lineLayer(
            layerId = layerId,
            sourceId = sourceId,
        ) {
            lineWidth(lineWidth.toDouble())
            // Dash and gap are in line widths: with width 4 that is 4 drawn and 8 blank. Round
            // caps extend each short dash by half a width at both ends, so the dashes appear as
            // dots.
            lineDasharray(listOf(1.0, 2.0))
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)
            lineEmissiveStrength(1.0)
            configure()
        }
}
