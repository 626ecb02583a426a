package no.calvadex.app.feature.map.item

import android.content.Context
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import no.calvadex.app.common.extensions.setGeoJsonFeature
import timber.log.Timber

/**
 * Adds one bitmap icon per tooltip, shown in a symbol layer with a GeoJSON source keyed by the
 * tooltip's suffix.
 */
object MapboxTooltipFactory {
    const val TOOLTIP_ID = "Tooltip"
    private const val TOOLTIP_LAYER_PREFIX = "TooltipLayer"
    const val TOOLTIP_SOURCE_PREFIX = "TooltipSource"
    private const val TOOLTIP_ICON_SOURCE_PREFIX = "TooltipIconSource"

    fun addTooltips(context: Context, style: Style, tooltips: List<MapItem.Tooltip>) {
        for (tooltip in tooltips) {
            val tooltipFeature = Feature.fromGeometry(
                Point.fromLngLat(tooltip.location.longitude, tooltip.location.latitude),
            )

            // The image is keyed by tooltip id, while the layer and source are keyed by
            // suffix.
            val tooltipIconId = "$TOOLTIP_ICON_SOURCE_PREFIX${tooltip.id}"

            // Create the image for the tooltip if it isn't already added
            if (style.getStyleImage(tooltipIconId) == null) {
                // An existing image for this id is kept, so the bitmap is only built the first
                // time an id is seen.
                val tooltipBitmap = TooltipBitmapFactory.createTooltipBitmap(context, tooltip.tooltipText, tooltip.bottomPadding)
                if (tooltipBitmap != null) {
                    style.addImage(tooltipIconId, tooltipBitmap)
                } else {
                    Timber.d("Bitmap not added to the MapBox style - Couldn't create bitmap for image with id [$tooltipIconId]")
                }
            }

            // Tooltips that share a suffix share one source and one layer.
            val sourceId = "$TOOLTIP_SOURCE_PREFIX${tooltip.suffix}"
            val tooltipLayerId = "$TOOLTIP_LAYER_PREFIX${tooltip.suffix}"

            // Create the layer if it isn't already added
            val layer = style.getLayer(tooltipLayerId)
            // An existing layer is pointed at the current tooltip's icon id.
            if (layer == null) {
                style.addPersistentLayer(
                    symbolLayer(
                        layerId = tooltipLayerId,
                        sourceId = sourceId,
                    ) {
                        iconImage(tooltipIconId)
                        iconAllowOverlap(true)
                        // The tooltip sits above its point.
                        iconAnchor(IconAnchor.BOTTOM)
                    },
                )
            } else {
                (layer as? SymbolLayer)?.iconImage(tooltipIconId)
            }

            // Add the source feature to the source
            style.setGeoJsonFeature(sourceId, feature = tooltipFeature)
        }
    }
}
