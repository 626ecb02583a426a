/*
 * Renders city bike stations as Mapbox symbol layers that all read from one GeoJSON source.
 * addStations registers five images once, writes the stations as point features and then ensures
 * the layers exist. refreshStations only replaces the source data and ensures the layers again, so
 * it relies on addStations having already added the images to the same style. Each feature carries
 * an is_selected flag: unselected stations are drawn by three zoom-dependent layers, and selected
 * ones by a single marker layer. Images and layers are added only when missing, so repeated calls
 * update the data without duplicating anything.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.utils.ColorUtils
import timber.log.Timber
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.filterPropertyFalse
import no.calvadex.app.common.extensions.filterPropertyTrue
import no.calvadex.app.common.extensions.createStepExpression
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.app.common.extensions.getDrawableCompat

object MapboxPelbeTecStationFactory {

    const val prefix = "city_bike_"

    const val sourceId = prefix + "source"

    const val stationIdProperty = prefix + "station_id"
    /**
     * The icon and text layer expressions read this property as a number to pick the image and the
     * label color.
     */
    private const val numAvailableProperty = prefix + "num_of_city_bike_available"

    private const val stationZoom2ImageId = prefix + "station_zoom2_image_id"

    private const val emptyStationImageId = prefix + "empty_station"
    private const val oneDigitImageId = prefix + "station_one_digit"
    private const val twoDigitsImageId = prefix + "station_two_digits"
    private const val selectedImageId = prefix + "selected_image_id"

    private const val iconLayerId = prefix + "icon_layer"
    private const val textLayerId = prefix + "text_layer"
    private const val zoom2LayerId = prefix + "zoom2_layer"
    private const val selectedLayerId = prefix + "selected_layer"

    /**
     * Applied to the zoom2, text and icon layers but not to the selected layer, so an unselected
     * station disappears below zoom 12.5.
     */
    private const val minZoom = 12.5

    /**
     * Offset in ems: 0.3 to the right and 1.35 upward, which places the count above the
     * bottom-anchored icon.
     */
    private val textOffsets = listOf(0.3, -1.35)

    fun addStations(context: Context, style: Style, pelbeTecStations: List<MapItem.PelbeTecStation>) {
        // Each image is decoded only if the style lacks it. A null drawable is only logged, which
        // leaves that image id unregistered in the style.
        if (style.getStyleImage(emptyStationImageId) == null) {
            val drawable = context.getDrawableCompat(AppResources.Dimens.pelbeTecEmptyStation)
            if (drawable != null) {
                style.addImage(emptyStationImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$emptyStationImageId]")
            }
        }

        if (style.getStyleImage(oneDigitImageId) == null) {
            val drawable = context.getDrawableCompat(AppResources.Dimens.pelbeTecStationOneDigit)
            if (drawable != null) {
                style.addImage(oneDigitImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$oneDigitImageId]")
            }
        }

        if (style.getStyleImage(twoDigitsImageId) == null) {
            val drawable = context.getDrawableCompat(AppResources.Dimens.pelbeTecStationTwoDigits)
            if (drawable != null) {
                style.addImage(twoDigitsImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$twoDigitsImageId]")
            }
        }

        if (style.getStyleImage(selectedImageId) == null) {
            val drawable = context.getDrawableCompat(AppResources.Dimens.pelbeTecSelected)
            if (drawable != null) {
                style.addImage(selectedImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$selectedImageId]")
            }
        }

        // The source is filled before the layers are added, so the layers have data from their
        // first frame.
        style.setGeoJsonFeatureCollection(sourceId, toFeatureCollection(pelbeTecStations))

        addZoom2Image(context = context, style = style)
        addPersistentLayers(style = style, context = context)
    }

    /**
     * Unlike addStations, this method registers no images.
     */
    fun refreshStations(style: Style, context: Context, stations: List<MapItem.PelbeTecStation>) {
        style.setGeoJsonFeatureCollection(sourceId, toFeatureCollection(stations))
        addPersistentLayers(style = style, context = context)
    }

    private fun addZoom2Image(context: Context, style: Style) {
        if (style.getStyleImage(stationZoom2ImageId) == null) {
            val drawable = context.getDrawableCompat(AppResources.Dimens.pelbeTecStationZoom2)
            if (drawable != null) {
                style.addImage(stationZoom2ImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$stationZoom2ImageId]")
            }
        }
    }

    // Adds each city bike layer only if the style doesn't have it yet
    private fun addPersistentLayers(style: Style, context: Context) {
        // Layers are added in the order icon, text, zoom2, selected, so later layers draw above
        // earlier ones and the selected marker ends up on top.
        if (style.getLayer(iconLayerId) == null) {
            style.addPersistentLayer(
                createIconLayer(context)
            )
        }

        if (style.getLayer(textLayerId) == null) {
            style.addPersistentLayer(
                createTextLayer(context)
            )
        }

        if (style.getLayer(zoom2LayerId) == null) {
            style.addPersistentLayer(
                createZoom2Layer()
            )
        }

        if (style.getLayer(selectedLayerId) == null) {
            style.addPersistentLayer(
                createSelectedLayer()
            )
        }
    }

    /**
     * createStepExpression receives a base opacity of 0.0 and zoom-to-opacity pairs at 13 and 15.
     * This gives the layer the zoom band just before the icon and text layers, which only reach
     * full opacity at zoom 15.
     */
    private fun createZoom2Layer() = symbolLayer(zoom2LayerId, sourceId) {
        iconOpacity(
            createStepExpression(0.0, 13.0 to 1.0, 15.0 to 0.0)
        )
        iconAllowOverlap(true)
        iconImage(stationZoom2ImageId)
        minZoom(minZoom)
    }.filterPropertyFalse("is_selected")

    private fun createTextLayer(context: Context) = symbolLayer(textLayerId, sourceId) {
        textOpacity(
            createStepExpression(0.0, 15.0 to 1.0)
        )

        // Ignoring placement and allowing overlap keep every count label visible, even when
        // stations are close together.
        textIgnorePlacement(true)
        textAllowOverlap(true)
        // The size scales with the system font scale; for example, a scale of 1.3 gives 14 × 1.3 =
        // 18.2.
        textAnchor(TextAnchor.BOTTOM_LEFT).textSize(context.resources.configuration.fontScale * 14.0)
        textOffset(textOffsets)
        // Stations without bikes get the primary color, others the secondary one
        textColor(
            Expression.switchCase(
                Expression.eq(
                    Expression.get(numAvailableProperty),
                    Expression.literal(0L)
                ),
                Expression.literal(getPrimaryColorRgba(context)),
                Expression.literal(getSecondaryColorRgba(context))
            )
        )
        // The label shows the raw available count, so an empty station shows 0 in the primary
        // color.
        textField(Expression.get(numAvailableProperty))
        minZoom(minZoom)
    }.filterPropertyFalse("is_selected")

    private fun createIconLayer(context: Context) = symbolLayer(iconLayerId, sourceId) {
        iconOpacity(
            createStepExpression(0.0, 15.0 to 1.0)
        )

        // Anchoring at the bottom puts the icon's lower edge on the station point, so the icon
        // sits above the location.
        iconAnchor(IconAnchor.BOTTOM)
        // For the image choice below: 0 bikes uses the empty image, 7 is below 10 and uses the
        // one-digit image, and 10 or 123 fall through to the two-digit image.
        iconAllowOverlap(true)
        // Picks the icon by how many digits the available count has
        iconImage(
            Expression.switchCase(
                Expression.eq(
                    Expression.get(numAvailableProperty),
                    Expression.literal(0L)
                ),

                Expression.literal(emptyStationImageId),

                Expression.lt(
                    Expression.get(numAvailableProperty),
                    Expression.literal(10L)
                ),

                Expression.literal(oneDigitImageId),

                Expression.literal(twoDigitsImageId)
            )
        )
        minZoom(minZoom)
        // The icon scales by the same font scale as the label text, which keeps the count inside
        // its icon.
        iconSize(context.resources.configuration.fontScale)
    }.filterPropertyFalse("is_selected")

    /**
     * This layer has no opacity step and no minZoom, so a selected station stays visible at every
     * zoom.
     */
    private fun createSelectedLayer() = symbolLayer(selectedLayerId, sourceId) {
        iconAnchor(IconAnchor.BOTTOM)
        iconAllowOverlap(true)
        iconImage(selectedImageId)
    }.filterPropertyTrue("is_selected")

    private fun toFeatureCollection(stations: List<MapItem.PelbeTecStation>): FeatureCollection {
        // Each station becomes one point feature, built with longitude first as GeoJSON requires.
        val features = stations.map { item ->
            Feature.fromGeometry(
                Point.fromLngLat(
                    item.pelbeTecStation.location.longitude,
                    item.pelbeTecStation.location.latitude
                )
            ).apply {
                // The layer filters split features on this flag, so each station is drawn either
                // by the three unselected layers or by the selected layer, never by both.
                addBooleanProperty("is_selected", item.selected)
                addNumberProperty(numAvailableProperty, item.pelbeTecStation.bikesAvailable)
                // The station id is stored under two property names: the generic tappable key and
                // the prefixed stationIdProperty.
                addStringProperty("tappable_feature_id", item.pelbeTecStation.id)
                addStringProperty(stationIdProperty, item.pelbeTecStation.id)
            }
        }

        return FeatureCollection.fromFeatures(features)
    }

    /**
     * The int color is converted to an rgba string so it can be passed as a literal in the
     * textColor expression.
     */
    private fun getPrimaryColorRgba(context: Context): String =
        ColorUtils.colorToRgbaString(context.getColor(AppResources.ResourceIdsGroupThree.primary))

    private fun getSecondaryColorRgba(context: Context): String =
        ColorUtils.colorToRgbaString(context.getColor(AppResources.ResourceIdsGroupThree.secondary))
}
