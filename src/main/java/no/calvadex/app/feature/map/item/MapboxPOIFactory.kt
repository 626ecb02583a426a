/*
 * Turns POI map items into a GeoJSON feature collection, writes it to the source named by
 * SOURCE_ID, and draws it through two symbol layers that both read that source. addPoiLayers is
 * the setup call: it sets the data, registers the two marker images and adds each layer only if
 * the style lacks it, so repeat calls do not duplicate them. updatePois only replaces the source
 * data, so it relies on addPoiLayers having run on the same style. Both layers pick icon, size and
 * opacity from each feature's "is_selected" property.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.createLinearZoomInterpolation
import no.calvadex.app.common.extensions.getDrawableCompat
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import timber.log.Timber

object MapboxPOIFactory {
    const val POI_TYPE = "poi"
    const val SOURCE_ID = "poisource"
    private const val NAME_PROPERTY = "poiname"
    const val ID_PROPERTY = "poiid"
    private const val ZOOM2_LAYER_ID = "poiZoom2Layer"
    private const val SELECTED_LAYER_ID = "poiSelectedLayer"
    private const val SELECTED_IMAGE_ID = "selectedImage"
    private const val POI_IMAGE_ID = "poiimage"

    /**
     * Zoom level at which the zoom-faded layer's icon opacity stop is 0; its other stop, 9.5, is
     * 1.
     */
    private const val ZOOM_THRESHOLD = 9.0

    private fun addPoiImages(context: Context, style: Style) {
        // Default POI icon
        val defaultImageId = POI_IMAGE_ID
        // Images are registered once per style; a style that already holds an image with this id
        // keeps it.
        if (style.getStyleImage(defaultImageId) == null) {
            // When the drawable cannot be resolved, no image is added and only a debug log is
            // written, so layers referencing this id have no icon to draw.
            context.getDrawableCompat(AppResources.Dimens.poiMarker)?.let {
                style.addImage(defaultImageId, it.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$defaultImageId]")
        }

        // POI icon when selected
        val selectedImageId = SELECTED_IMAGE_ID
        if (style.getStyleImage(selectedImageId) == null) {
            context.getDrawableCompat(AppResources.Dimens.poiMarkerSelected)?.let {
                style.addImage(selectedImageId, it.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$selectedImageId]")
        }
    }

    /**
     * Base layer for every POI: icons appear only from around zoom 9 and labels only from around
     * zoom 14, using the opacity stops set below.
     */
    private fun buildZoom2Layer(context: Context): SymbolLayer {
        return symbolLayer(ZOOM2_LAYER_ID, SOURCE_ID) {
            iconAnchor(IconAnchor.BOTTOM)

            // Selected features draw at full icon size (1.0), all others at half size (0.5).
            iconSize(
                Expression.switchCase(
                    Expression.eq(Expression.get("is_selected"), Expression.literal(true)),
                    Expression.literal(1.0),
                    Expression.literal(0.5),
                ),
            )
            iconOpacity(createLinearZoomInterpolation(ZOOM_THRESHOLD to 0.0, 9.5 to 1.0))
            iconAllowOverlap(true)
            // Picks the selected marker image when "is_selected" is true, otherwise the default
            // marker, by the ids registered in addPoiImages.
            iconImage(
                Expression.switchCase(
                    Expression.eq(Expression.get("is_selected"), literal(true)),
                    Expression.literal(SELECTED_IMAGE_ID),
                    Expression.literal(POI_IMAGE_ID),
                ),
            )
            textAnchor(TextAnchor.TOP)
            // Shifts the label down under the point, since icons are anchored at their bottom and
            // text at its top.
            textOffset(listOf(0.0, 0.3))
            textAllowOverlap(true)
            textOpacity(createLinearZoomInterpolation(14.0 to 0.0, 14.5 to 1.0))
            textColor(context.getColor(AppResources.ResourceIdsGroupThree.poiLabel))
            textField(Expression.get(NAME_PROPERTY))
        }
    }

    /**
     * Second layer over the same source with no zoom-based opacity, so a selected POI stays
     * visible at any zoom, including below ZOOM_THRESHOLD where the base layer hides icons.
     */
    private fun buildSelectedLayer(context: Context): SymbolLayer {
        return symbolLayer(SELECTED_LAYER_ID, SOURCE_ID) {
            iconAnchor(IconAnchor.BOTTOM)
            iconSize(
                Expression.switchCase(
                    Expression.eq(Expression.get("is_selected"), Expression.literal(true)),
                    Expression.literal(1.0),
                    Expression.literal(0.5),
                ),
            )
            iconAllowOverlap(true)
            iconImage(
                Expression.switchCase(
                    Expression.eq(Expression.get("is_selected"), literal(true)),
                    Expression.concat(Expression.literal(SELECTED_IMAGE_ID)),
                    Expression.concat(Expression.literal(POI_IMAGE_ID)),
                ),
            )
            textAnchor(TextAnchor.TOP)
            textOffset(listOf(0.0, 0.3))
            textAllowOverlap(true)
            textField(Expression.get(NAME_PROPERTY))
            // Only visible when selected
            iconOpacity(
                Expression.switchCase(
                    Expression.eq(Expression.get("is_selected"), literal(true)),
                    Expression.literal(1L),
                    Expression.literal(0L),
                ),
            )
            textOpacity(
                Expression.switchCase(
                    Expression.eq(Expression.get("is_selected"), literal(true)),
                    Expression.literal(1L),
                    Expression.literal(0L),
                ),
            )
            textColor(context.getColor(AppResources.ResourceIdsGroupThree.poiLabel))
        }
    }

    /**
     * An empty list yields an empty collection, which clears every POI from both layers.
     */
    private fun toFeatureCollection(pois: List<MapItem.POI>): FeatureCollection {
        val features = pois.map {
            // Point.fromLngLat takes longitude first; swapping the arguments would place markers
            // at the wrong position.
            Feature.fromGeometry(
                Point.fromLngLat(it.poi.location.longitude, it.poi.location.latitude),
            ).apply {
                addStringProperty(NAME_PROPERTY, it.poi.name)
                addStringProperty(ID_PROPERTY, it.poi.id)
                addBooleanProperty("clickable_feature", true)
                addStringProperty("tappable_feature_id", it.poi.id)
                // Both layers' switchCase expressions read this flag; features without it fall to
                // the unselected branch.
                addBooleanProperty("is_selected", it.selected)
            }
        }

        return FeatureCollection.fromFeatures(features)
    }

    fun addPoiLayers(
        context: Context,
        style: Style,
        pois: List<MapItem.POI>,
    ) {
        val features = toFeatureCollection(pois = pois)
        // The source data is set before the layers are added, so the layers find the source when
        // they are created.
        style.setGeoJsonFeatureCollection(SOURCE_ID, features)
        addPoiImages(context, style)
        if (style.getLayer(ZOOM2_LAYER_ID) == null) {
            style.addPersistentLayer(buildZoom2Layer(context))
        }
        if (style.getLayer(SELECTED_LAYER_ID) == null) {
            style.addPersistentLayer(buildSelectedLayer(context))
        }
    }

    fun updatePois(style: Style, pois: List<MapItem.POI>) {
        // Layers and images are left untouched; only the features, and thus selection and
        // positions, change.
        style.setGeoJsonFeatureCollection(SOURCE_ID, toFeatureCollection(pois))
    }
}
