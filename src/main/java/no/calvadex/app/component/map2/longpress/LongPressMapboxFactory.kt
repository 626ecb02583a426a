/*
 * Draws one pin-and-label marker on a Mapbox style at a long-pressed point. addLongPressToStyle
 * registers the pin bitmap under a fixed image id if the style lacks it, then replaces the GeoJSON
 * source's data with a single point feature, and finally adds the symbol layer reading that source
 * only when no layer with its id exists yet. Once the layer is in place, a later call moves the
 * marker by swapping the source's data rather than rebuilding the layer.
 */
package no.calvadex.app.component.map2.longpress

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import location2.GeoPoint
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getDrawableCompat
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import timber.log.Timber

/**
 * Helper object used for creating a long press Mapbox Symbol Layer on the map.
 * The long press feature displays an icon at the long pressed point on the map, labelled with the text of the given result.
 */
object LongPressMapboxFactory {
    const val longPressSourceId = "longpresssource"
    const val longPressId = "longpress"
    private const val selectedImageId = "selectedImage"
    private const val longPressLayerId = "longpressicon_layer"

    /**
     * Builds a one-feature collection; Point.fromLngLat takes longitude first, so the arguments
     * run in the opposite order to GeoPoint's latitude/longitude pair.
     */
    private fun createPointCollection(point: GeoPoint): FeatureCollection {
        return FeatureCollection.fromFeature(
            Feature.fromGeometry(
                Point.fromLngLat(
                    point.longitude,
                    point.latitude
                )
            )
        )
    }

    private fun createSymbolLayer(context: Context, item: ReverseSearchResult?): SymbolLayer {
        return symbolLayer(
            longPressLayerId,
            longPressSourceId
        ) {
            configureSymbolLayer(context, item, this)
        }
    }

    /**
     * Bottom anchoring puts the pin's tip on the pressed point, and the text offset of 0.3 ems
     * moves the label down from it. The icon scales with the system font scale: a fontScale of 1.3
     * draws it at 1.3 times its bitmap size. A null item gives an empty label.
     */
    private fun configureSymbolLayer(context: Context, item: ReverseSearchResult?, symbolLayer: SymbolLayerDsl) {
        with(symbolLayer) {
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconImage(selectedImageId)
            iconSize(context.resources.configuration.fontScale.toDouble())
            textField(item?.name ?: "")
            textColor(context.getColor(R.color.long_press_label))
            textOffset(listOf(0.0, 0.3))
        }
    }

    /**
     * Checking by layer id keeps a single marker layer, so repeated calls only refresh the source
     * data. A persistent layer is kept by Mapbox across style reloads.
     */
    private fun addLayerIfAbsent(style: Style, context: Context, item: ReverseSearchResult?) {
        val alreadyExists = style.getLayer(longPressLayerId) != null
        if (!alreadyExists) {
            val layer = createSymbolLayer(context, item)
            style.addPersistentLayer(layer)
        }
    }

    fun addLongPressToStyle(
        context: Context,
        style: Style,
        point: GeoPoint,
        item: ReverseSearchResult?
    ) {
        // The bitmap is registered once per style; if the drawable or its bitmap is null, the
        // error is logged and the source and layer steps below still run.
        if (style.getStyleImage(selectedImageId) == null) {
            context.getDrawableCompat(R.drawable.ic_long_press_pin)?.toBitmap()?.let { bitmap ->
                style.addImage(
                    selectedImageId,
                    bitmap
                )
            } ?: Timber.e("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$selectedImageId]")
        }

        style.setGeoJsonFeatureCollection(longPressSourceId, createPointCollection(point))
        addLayerIfAbsent(style, context, item)
    }
}
