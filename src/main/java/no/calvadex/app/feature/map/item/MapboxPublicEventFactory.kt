/*
 * Puts a public event on a Mapbox style: a route drawn as a dashed line with a round dot and a
 * text tooltip at each end, and an area drawn as a faint fill with an outline and a tooltip at a
 * given point. addToStyle is the only entry point, and it hands the style and context to one
 * private helper per map element. Each helper writes its geometry into a GeoJSON source, registers
 * any bitmap it needs and then adds a persistent layer that reads that source. Sources, images and
 * layers find each other only through the ID constants at the end of the object, and the object
 * keeps no state outside the Style it is given.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import app.animation.AlphaConverter
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import app.fetch.PublicEventArea
import app.fetch.PublicEventLine
import app.fetch.NamedLocation
import app.fetch.PublicEvent
import location2.GeoPoint
import no.calvadex.app.R
import no.calvadex.app.common.extensions.setGeoJsonFeature
import no.calvadex.app.common.extensions.toFeature
import timber.log.Timber

/**
 * Class handling adding the map layers for public event data to Mapbox style
 */
object MapboxPublicEventFactory {
    /**
     * Passed to TooltipBitmapFactory for the area label, where the route end labels pass 16
     * instead.
     */
    private const val AREA_CENTER_ICON_SIZE = 8

    /**
     * Returns source Ids for any Mapbox public event related source
     */
    val trackedSourceIds = listOf(
        areaSourceId,
        lineSourceId,
        lineStartTooltipSourceId,
        lineStopTooltipSourceId,
        areaCenterSourceId
    )

    /**
     * Adds the layers for a [PublicEvent] to a [Style]
     */
    fun addToStyle(context: Context, style: Style, publicEvent: PublicEvent) {
        // Each call overwrites the source data and the tooltip bitmaps but adds layers and the dot
        // images only when absent, so a later event moves the geometry and shows its own names. A
        // null route or area adds nothing and leaves any earlier layers and data in place.
        publicEvent.line?.let { route ->
            addLineStartLayers(style, route.start.location, context)
            // On a first call each end's tooltip layer is added after its dot layer and anchored
            // to the same point.
            addLineStartTooltipLayers(style, route.start, context)

            addLineStopLayers(style, route.end.location, context)
            addLineStopTooltipLayers(style, route.end, context)

            // The route layer is added after the end markers, so on a first call it is placed
            // above them. Later calls keep that stack because existing layers are not added again.
            addLineLayers(style, route, context)
        }

        // The area branch runs after the route branch, so when both are first created the area
        // fill, outline and tooltip sit above the route layers.
        publicEvent.area?.let {
            addAreaLayers(style, it, context)

            addAreaCenterLayers(style, it, context)
        }
    }

    /**
     * Creates the round dot drawn at the start and stop of an event route
     */
    private fun createDrawable(context: Context): Drawable {
        // Sizes are dp values scaled by density and truncated to whole pixels. At density 2.0 the
        // dot is 48 by 48 px with an 8 px ring, and at 1.5 it is 36 px with a 6 px ring.
        val size = (24 * context.resources.displayMetrics.density).toInt()
        val strokeWidth = (4 * context.resources.displayMetrics.density).toInt()
        val drawable = GradientDrawable()
        drawable.setSize(size, size)
        drawable.shape = GradientDrawable.OVAL
        // The fill takes the area colour and the ring takes its own stroke colour.
        drawable.setColor(context.getColor(R.color.public_event_area))
        drawable.setStroke(strokeWidth, context.getColor(R.color.public_event_dot_stroke))
        return drawable
    }

    private fun addAreaLayers(style: Style, area: PublicEventArea, context: Context) {
        // The fill and outline layers read this one source, so replacing its feature moves both.
        style.setGeoJsonFeature(areaSourceId, Feature.fromGeometry(area.polygon))

        if (style.getLayer(areaFillLayerId) == null) {
            style.addPersistentLayer(
                fillLayer(areaFillLayerId, areaSourceId) {
                    fillColor(context.getColor(R.color.public_event_area))
                    // Opacity 0.12 leaves the map under the area visible, and emissive strength
                    // 1.0 keeps the colour from being dimmed by the style's lighting.
                    fillOpacity(0.12)
                    fillEmissiveStrength(1.0)
                }
            )
        }

        // The outline colour is the area colour with its alpha channel replaced by the value
        // AlphaConverter gives for 70. It is computed on every call but used only when the outline
        // layer is first created, so an existing layer keeps the colour it was built with.
        val layerColor = ColorUtils.setAlphaComponent(
            context.getColor(R.color.public_event_area),
            AlphaConverter.INSTANCE.percentToAlpha(70f)
        )

        if (style.getLayer(areaLineLayerId) == null) {
            style.addPersistentLayer(
                lineLayer(areaLineLayerId, areaSourceId) {
                    lineColor(layerColor)
                    lineWidth(1.0)
                    lineEmissiveStrength(1.0)
                }
            )
        }
    }

    private fun addAreaCenterLayers(style: Style, area: PublicEventArea, context: Context) {
        // The tooltip sits at the area's own tooltip location, not at a point taken from the
        // polygon.
        style.setGeoJsonFeature(areaCenterSourceId, area.tooltip.location.toFeature())

        // A new bitmap is built from the area title on each call. If the factory returns null,
        // only a debug line is logged and any image already registered under this ID stays in use,
        // so the previous title can still show.
        TooltipBitmapFactory.createTooltipBitmap(context, area.tooltip.title, AREA_CENTER_ICON_SIZE)?.let {
            style.addImage(areaCenterIconImageId, it)
        } ?: Timber.d(
            "Bitmap not added to the MapBox style - " +
                "Couldn't create bitmap for image with id [$areaCenterIconImageId]"
        )

        if (style.getLayer(areaCenterTooltipLayerId) == null) {
            style.addPersistentLayer(
                symbolLayer(areaCenterTooltipLayerId, areaCenterSourceId) {
                    iconImage(areaCenterIconImageId)

                    iconAllowOverlap(true)

                    // A bottom anchor puts the bottom centre of the bitmap on the point, so the
                    // tooltip rises above the location. Allowing overlap keeps collision checks
                    // from hiding it.
                    iconAnchor(IconAnchor.BOTTOM)
                }
            )
        }
    }

    private fun addLineStartTooltipLayers(style: Style, start: NamedLocation, context: Context) {
        style.setGeoJsonFeature(lineStartTooltipSourceId, start.location.toFeature())

        // Same null handling as the area tooltip, but with size 16 instead of
        // AREA_CENTER_ICON_SIZE.
        TooltipBitmapFactory.createTooltipBitmap(context, start.title, 16)?.let {
            style.addImage(lineStartTooltipLabelImageId, it)
        } ?: Timber.d(
            "Bitmap not added to the MapBox style - " +
                "Couldn't create bitmap for image with id [$lineStartTooltipLabelImageId]"
        )

        // The layer ID and the image ID are the same string. Mapbox keeps layers and images in
        // separate registries, so the two do not clash.
        if (style.getLayer(lineStartTooltipImageId) == null) {
            style.addPersistentLayer(
                symbolLayer(lineStartTooltipImageId, lineStartTooltipSourceId) {
                    iconImage(lineStartTooltipLabelImageId)

                    iconAllowOverlap(true)

                    iconAnchor(IconAnchor.BOTTOM)
                }
            )
        }
    }

    private fun addLineStartLayers(style: Style, location: GeoPoint, context: Context) {
        style.setGeoJsonFeature(lineStartDotSourceId, location.toFeature())

        // The dot bitmap does not depend on the event, so it is registered only once per style,
        // while the tooltips are replaced on every call.
        if (style.getStyleImage(lineStartDotLabelImageId) == null) {
            createDrawable(context)?.let {
                // toBitmap renders the drawable at the size set in createDrawable.
                style.addImage(lineStartDotLabelImageId, it.toBitmap())
            } ?: Timber.d(
                "Drawable not added to the MapBox style - " +
                    "Couldn't create bitmap for image with id [$lineStartDotLabelImageId]"
            )
        }

        if (style.getLayer(lineStartDotImageId) == null) {
            style.addPersistentLayer(
                symbolLayer(lineStartDotImageId, lineStartDotSourceId) {
                    iconImage(lineStartDotLabelImageId)

                    iconAllowOverlap(true)

                    iconAnchor(IconAnchor.BOTTOM)
                }
            )
        }
    }

    private fun addLineStopTooltipLayers(style: Style, location: NamedLocation, context: Context) {
        style.setGeoJsonFeature(lineStopTooltipSourceId, location.location.toFeature())

        // Works like the start tooltip, except that one constant serves as both the image ID and
        // the layer ID.
        TooltipBitmapFactory.createTooltipBitmap(context, location.title, 16)?.let {
            style.addImage(lineStopTooltipLabelImageIdAlt, it)
        } ?: Timber.d(
            "Bitmap not added to the MapBox style - " +
                "Couldn't create bitmap for image with id [$lineStopTooltipLabelImageIdAlt]"
        )

        if (style.getLayer(lineStopTooltipLabelImageIdAlt) == null) {
            style.addPersistentLayer(
                symbolLayer(lineStopTooltipLabelImageIdAlt, lineStopTooltipSourceId) {
                    iconImage(lineStopTooltipLabelImageIdAlt)

                    iconAllowOverlap(true)

                    iconAnchor(IconAnchor.BOTTOM)
                }
            )
        }
    }

    private fun addLineStopLayers(style: Style, location: GeoPoint, context: Context) {
        style.setGeoJsonFeature(lineStopDotSourceId, location.toFeature())

        // The stop dot has its own image ID, but its bitmap comes from the same createDrawable as
        // the start dot, so both ends look alike.
        if (style.getStyleImage(lineStopDotImageId) == null) {
            createDrawable(context)?.let {
                style.addImage(lineStopDotImageId, it.toBitmap())
            } ?: Timber.d(
                "Drawable not added to the MapBox style - " +
                    "Couldn't create bitmap for image with id [$lineStopDotImageId]"
            )
        }

        // Here the layer ID is lineStopDotLabelImageId and its icon is lineStopDotImageId, which
        // is the reverse of how the start-dot helper pairs its constants by name.
        if (style.getLayer(lineStopDotLabelImageId) == null) {
            style.addPersistentLayer(
                symbolLayer(lineStopDotLabelImageId, lineStopDotSourceId) {
                    iconImage(lineStopDotImageId)

                    iconAllowOverlap(true)

                    iconAnchor(IconAnchor.BOTTOM)
                }
            )
        }
    }

    private fun addLineLayers(style: Style, route: PublicEventLine, context: Context) {
        style.setGeoJsonFeature(
            lineSourceId,
            Feature.fromGeometry(
                LineString.fromLngLats(route.polyline.map { point -> Point.fromLngLat(point.longitude, point.latitude) })
            )
        )

        // The route colour gets the same alpha as the area outline and, as there, takes effect
        // only when the layer is first created.
        val layerColor = ColorUtils.setAlphaComponent(
            context.getColor(R.color.public_event_route),
            AlphaConverter.INSTANCE.percentToAlpha(70f)
        )

        if (style.getLayer(lineLineLayerId) == null) {
            style.addPersistentLayer(
                lineLayer(lineLineLayerId, lineSourceId) {
                    // Dash and gap lengths are multiples of the line width. At width 3 each dash
                    // is 3 px and each gap 6 px, and the round caps make the short dashes look
                    // like dots.
                    lineDasharray(listOf(1.0, 2.0))

                    lineCap(LineCap.ROUND)

                    lineJoin(LineJoin.ROUND)

                    lineColor(layerColor)

                    lineWidth(3.0)

                    lineEmissiveStrength(1.0)
                }
            )
        }
    }

    /**
     * Unlike the IDs below, this is public. Every source, layer and image ID here is built from it
     * with string templates, which remain compile-time constants.
     */
    const val publicEventPrefix = "PUBLIC_EVENT_"
    private const val areaSourceId = "${publicEventPrefix}AREA"
    private const val areaCenterSourceId = "${publicEventPrefix}AREA_CENTER"
    private const val lineSourceId = "${publicEventPrefix}LINE"
    private const val lineStartTooltipSourceId = "${publicEventPrefix}LINE_START_TOOLTIP"
    private const val lineStartDotSourceId = "${publicEventPrefix}LINE_START_DOT"
    private const val lineStopTooltipSourceId = "${publicEventPrefix}LINE_STOP_TOOLTIP"
    private const val lineStopDotSourceId = "${publicEventPrefix}LINE_STOP_DOT"
    private const val areaFillLayerId = "${publicEventPrefix}AREA_FILL_LAYER"
    private const val areaLineLayerId = "${publicEventPrefix}AREA_LINE_LAYER"
    private const val lineLineLayerId = "${publicEventPrefix}LINE_LINE_LAYER"
    /**
     * Layer ID for the start tooltip; it has the same value as lineStartTooltipLabelImageId, the
     * image that layer shows.
     */
    private const val lineStartTooltipImageId = "${publicEventPrefix}LINE_START_TOOLTIPTOOLTIP"
    /**
     * Layer ID for the start dot; it has the same value as lineStartDotLabelImageId, its image.
     */
    private const val lineStartDotImageId = "${publicEventPrefix}LINE_START_DOTDOT"
    private const val lineStopTooltipLabelImageId = "${publicEventPrefix}LINE_STOP_TOOLTIPTOOLTIP"
    /**
     * Image ID for the stop-dot bitmap, which differs from the stop-dot layer ID.
     */
    private const val lineStopDotImageId = "${publicEventPrefix}LINE_STOP_TOOLTIPDOT"
    private const val areaCenterIconImageId = "${publicEventPrefix}AREA_CENTERICON"
    private const val lineStartTooltipLabelImageId = "${publicEventPrefix}LINE_START_TOOLTIPTOOLTIP"
    private const val lineStartDotLabelImageId = "${publicEventPrefix}LINE_START_DOTDOT"
    /**
     * Serves as both the image ID and the layer ID of the stop tooltip.
     */
    private const val lineStopTooltipLabelImageIdAlt = "${publicEventPrefix}LINE_STOP_TOOLTIPTOOLTIP"
    private const val lineStopDotLabelImageId = "${publicEventPrefix}LINE_STOP_DOTDOT"
    /**
     * Layer ID for the area tooltip, whose icon is registered under areaCenterIconImageId.
     */
    private const val areaCenterTooltipLayerId = "${publicEventPrefix}AREA_CENTERTOOLTIP"
}
