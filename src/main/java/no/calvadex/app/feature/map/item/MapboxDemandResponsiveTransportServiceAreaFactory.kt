/*
 * Draws a demand-responsive transport service area on a Mapbox style as a translucent fill with a
 * thin outline. The geometry is written as a single GeoJSON feature into the source under
 * areaSourceId, and both layers read from that source. On repeated calls only the source data is
 * replaced, and the existing layers redraw the new geometry.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import androidx.core.graphics.ColorUtils
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import app.animation.AlphaConverter
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.setGeoJsonFeature

object MapboxDemandResponsiveTransportServiceAreaFactory {

    const val areaPrefix = "DRT_AREA"

    /**
     * The constants are joined without a separator, so this id is DRT_AREASOURCE and the layer ids
     * follow the same pattern.
     */
    const val areaSourceId = areaPrefix + "SOURCE"

    private const val fillLayerId = areaPrefix + "FILL_LAYER"

    private const val lineLayerId = areaPrefix + "LINE_LAYER"

    fun addServiceArea(context: Context, style: Style, area: Geometry) {
        style.setGeoJsonFeature(
            id = areaSourceId,
            feature = Feature.fromGeometry(area)
        )

        // The layer is added only when it is absent, so its fill color comes from the first call's
        // context and later calls change only the source data.
        if (style.getLayer(fillLayerId) == null) {
            style.addPersistentLayer(
                fillLayer(
                    layerId = fillLayerId,
                    sourceId = areaSourceId
                ) {
                    fillColor(context.getColor(AppResources.ResourceIdsGroupThree.primary))

                    // The fill is drawn at a quarter opacity, while the outline below uses 70 % of
                    // the same color.
                    fillOpacity(0.25)

                    // An emissive strength of 1.0 keeps the color from being changed by the
                    // style's lighting.
                    fillEmissiveStrength(1.0)
                }
            )
        }

        // Outline in the fill color at 70 % opacity
        val lineColor = ColorUtils.setAlphaComponent(
            context.getColor(AppResources.ResourceIdsGroupThree.primary),
            AlphaConverter.INSTANCE.percentToAlpha(70f)
        )

        // The outline follows the same add-once rule as the fill, so a later call never replaces
        // the line color.
        if (style.getLayer(lineLayerId) == null) {
            style.addPersistentLayer(
                lineLayer(
                    lineLayerId,
                    sourceId = areaSourceId
                ) {
                    lineColor(lineColor)

                    lineWidth(1.0)

                    lineEmissiveStrength(1.0)
                }
            )
        }
    }
}
