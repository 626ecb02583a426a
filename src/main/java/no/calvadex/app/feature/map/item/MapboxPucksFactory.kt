/*
 * Draws pucks on a Mapbox map as a symbol layer. Each puck becomes a GeoJSON point feature with a
 * property naming its own style image, and the layer reads that property to pick the icon.
 * addPucksToStyle writes the features into the source, adds bitmaps for icon ids the style lacks,
 * removes images of ids that were present on the previous call but are gone now, and adds the
 * layer once. The set of icon ids lives in the singleton between calls, so every style this object
 * is used with shares it. resetPucks empties the source and then runs the same path.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import camera.Delivery
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import no.calvadex.app.common.extensions.createLinearZoomInterpolation
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import timber.log.Timber

object MapboxPucksFactory {
    const val pucksGroupId: String = "pucks"
    const val puckLayerId: String = "pucksPuckLayer"
    const val puckSourceId: String = "pucksPuckSource"
    /**
     * Name of the feature property that holds each puck's icon id; the layer's iconImage
     * expression reads it.
     */
    private const val puckImageIdKey: String = "pucksPuckImageId"
    private const val puckIconPrefix: String = "pucksPuckIcon"

    /**
     * Holds the icon ids recorded on the previous addPucksToStyle call and is used to find images
     * to remove.
     */
    private val addedPuckIconIds = mutableSetOf<String>()

    private fun createPuckLayer(): SymbolLayer =
        symbolLayer(puckLayerId, puckSourceId) {
            configurePuckLayer(this)
        }

    private fun configurePuckLayer(builder: SymbolLayerDsl) {
        builder.apply {
            // Allows overlap so nearby pucks are all drawn instead of some being hidden by
            // collision.
            iconAllowOverlap(true)
            iconImage(Expression.get(puckImageIdKey))
            // Pucks are invisible at zoom 12 and fully opaque from zoom 12.5.
            iconOpacity(
                createLinearZoomInterpolation(
                    12.0 to 0.0,
                    12.5 to 1.0,
                ),
            )
        }
    }

    /**
     * The id includes the location, so a puck with id 7 and code AB at 59.9, 10.7 gets
     * pucksPuckIcon7AB59.910.7, and it gets a new image whenever it moves or its code changes.
     */
    private fun createPuckIconId(puck: MapItem.Puck): String =
        puckIconPrefix + puck.id + puck.publicCode + puck.location.latitude + puck.location.longitude

    private fun createPucksFeatureCollection(pucks: List<MapItem.Puck>): FeatureCollection {
        val features = mutableListOf<Feature>()

        pucks.forEach { puck ->
            if (puck.publicCode.isBlank()) return@forEach

            val feature = Feature.fromGeometry(
                Point.fromLngLat(
                    puck.location.longitude,
                    puck.location.latitude,
                ),
            )
            feature.addStringProperty(puckImageIdKey, createPuckIconId(puck))
            features.add(feature)
        }

        return FeatureCollection.fromFeatures(features)
    }

    fun addPucksToStyle(
        context: Context,
        style: Style,
        pucks: List<MapItem.Puck>,
    ) {
        style.setGeoJsonFeatureCollection(puckSourceId, createPucksFeatureCollection(pucks))

        pucks.forEach { puck ->
            val imageId = createPuckIconId(puck)

            // Existing images are reused; images of pucks no longer shown are removed below. A failed bitmap is only logged.
            if (style.getStyleImage(imageId) == null) {
                Delivery.createBitmap(puck, context)?.let {
                    style.addImage(imageId, it)
                } ?: run {
                    Timber.d("Bitmap not added to the MapBox style - Couldn't create bitmap for image with id [$imageId]")
                }
            }
        }

        // Images of ids that were recorded last time but are missing now are removed, and then the
        // recorded set is replaced with the current ids.
        val currentIconIds = pucks.map { createPuckIconId(it) }.toSet()
        (addedPuckIconIds - currentIconIds).forEach { style.removeStyleImage(it) }
        addedPuckIconIds.clear()
        addedPuckIconIds.addAll(currentIconIds)

        // The layer is added only once, and as a persistent layer it is kept across style reloads.
        if (style.getLayer(puckLayerId) == null) {
            style.addPersistentLayer(createPuckLayer())
        }
    }

    fun resetPucks(
        context: Context,
        style: Style,
        pucks: List<MapItem.Puck>,
    ) {
        // Clears every feature first and then rebuilds the source, images and layer through
        // addPucksToStyle.
        style.setGeoJsonFeatureCollection(puckSourceId, FeatureCollection.fromFeatures(emptyList()))
        addPucksToStyle(context, style, pucks)
    }
}
