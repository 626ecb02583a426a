/*
 * Draws city bike dock stations on a Mapbox style. A list of station items becomes one GeoJSON
 * source whose features carry a selected flag, the number of free docks and the station id. Five
 * station images are registered once, and four symbol layers are added once, all reading that
 * source. The selected layer shows only features with is_selected true; the icon, text and zoom2
 * layers show only the others. addStations registers the images, while updateStations only
 * replaces the data and restores missing layers, so it relies on an earlier addStations call on
 * the same style.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.lt
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.switchCase
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.utils.ColorUtils
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.createLinearZoomInterpolation
import no.calvadex.app.common.extensions.filterPropertyFalse
import no.calvadex.app.common.extensions.filterPropertyTrue
import no.calvadex.app.common.extensions.getDrawableCompat
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.app.component.map2.removeStylesWithPrefix
import timber.log.Timber

internal object MapboxPelbeTecDockStationInfoFactory {
    /**
     * Shared by all four layers; the value itself starts with CITY_BIKE_PREFIX, so the
     * prefix-based removal in removeStations also matches it.
     */
    const val sourceId = "city_bike_dock_station_source"
    const val CITY_BIKE_PREFIX = "city_bike_dock_station_"
    private const val stationIdProperty = CITY_BIKE_PREFIX + "station_id"
    /**
     * Read by three expressions: the icon choice, the text colour and the text shown.
     */
    private const val docksAvailableProperty = CITY_BIKE_PREFIX + "num_of_docks_available"
    private const val emptyStationImageId = CITY_BIKE_PREFIX + "empty_station_dock"
    private const val oneDigitImageId = CITY_BIKE_PREFIX + "station_one_digit_dock"
    private const val twoDigitsImageId = CITY_BIKE_PREFIX + "station_two_digits_dock"
    private const val selectedImageId = CITY_BIKE_PREFIX + "selected_image_id"
    private const val selectedLayerId = CITY_BIKE_PREFIX + "selected_layer"
    private const val iconLayerId = CITY_BIKE_PREFIX + "icon_layer"
    private const val textLayerId = CITY_BIKE_PREFIX + "text_layer"
    private const val zoom2ImageId = CITY_BIKE_PREFIX + "station_zoom2_image_id"
    private const val zoom2LayerId = CITY_BIKE_PREFIX + "zoom2_layer"
    /**
     * Zoom at which the compact zoom2 icon starts fading in.
     */
    private const val zoom2MinZoom = 12.5
    /**
     * Offset in ems with the BOTTOM_LEFT text anchor: it moves the count right by 0.3 and up by
     * 1.33 so it sits on the icon instead of at the point.
     */
    private val textOffset = listOf(0.3, -1.33)

    /**
     * Bottom anchoring puts the icon's lower edge on the station point. Allowing overlap keeps the
     * selected marker from being dropped in symbol collisions.
     */
    private fun createSelectedLayer(): SymbolLayer {
        return symbolLayer(selectedLayerId, sourceId) {
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconImage(selectedImageId)
        }.filterPropertyTrue("is_selected")
    }

    /**
     * Icon size follows the system font scale so the badge keeps room for the larger count text.
     * For example, fontScale 1.3 gives iconSize 1.3.
     */
    private fun createIconLayer(context: Context): SymbolLayer {
        val fontScale = context.resources.configuration.fontScale

        return symbolLayer(iconLayerId, sourceId) {
            // Fully transparent up to zoom 14.9, linear fade-in to fully visible at 15.4.
            iconOpacity(
                createLinearZoomInterpolation(
                    14.9 to 0.0,
                    15.4 to 1.0,
                ),
            )
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            // switchCase tests the conditions in order. For example, 0 docks gives the empty
            // image, 7 fails the first test and passes lt 10 to give the one-digit image, and 12
            // falls through to the two-digit image.
            iconImage(
                switchCase(
                    // No docks are available
                    eq(get(docksAvailableProperty), literal(0L)),
                    literal(emptyStationImageId),
                    // If less than 10 docks are available
                    // a single digit icon is needed to make room for the number of available docks
                    // From 10 docks available a double digit icon is used
                    lt(get(docksAvailableProperty), literal(10L)),
                    literal(oneDigitImageId),
                    literal(twoDigitsImageId),
                ),
            )
            iconSize(fontScale.toDouble())
        }.filterPropertyFalse("is_selected")
    }

    private fun createTextLayer(context: Context): SymbolLayer {
        // Base size 14 scaled by font scale, for example 1.15 × 14.0 = 16.1.
        val textSize = context.resources.configuration.fontScale * 14.0

        return symbolLayer(textLayerId, sourceId) {
            textOpacity(
                createLinearZoomInterpolation(
                    14.9 to 0.0,
                    15.4 to 1.0,
                ),
            )
            // Ignoring placement and allowing overlap draw the count whenever its icon is drawn.
            // The text never hides other symbols or gets hidden by them.
            textIgnorePlacement(true)
            textAllowOverlap(true)
            textAnchor(TextAnchor.BOTTOM_LEFT).textSize(textSize)
            textOffset(textOffset)
            // Stations with zero free docks use the empty-station text colour; every other count
            // uses the default colour.
            textColor(
                switchCase(
                    eq(get(docksAvailableProperty), literal(0L)),
                    literal(getEmptyTextColor(context)),
                    literal(getDefaultTextColor(context)),
                ),
            )
            // Shows the numeric dock count taken from each feature's property.
            textField(get(docksAvailableProperty))
        }.filterPropertyFalse("is_selected")
    }

    /**
     * Opacity is 0 at 12.5, full from 13 to 14.5 and 0 again at 15. The icon and text layers start
     * fading in at 14.9, so the two styles cross over only between 14.9 and 15.
     */
    private fun createZoom2Layer(): SymbolLayer {
        return symbolLayer(zoom2LayerId, sourceId) {
            iconOpacity(
                createLinearZoomInterpolation(
                    zoom2MinZoom to 0.0,
                    13.0 to 1.0,
                    14.5 to 1.0,
                    15.0 to 0.0,
                ),
            )
            iconAllowOverlap(true)
            iconImage(zoom2ImageId)
        }.filterPropertyFalse("is_selected")
    }

    /**
     * Resolves the colour resource and converts it to an rgba string, which can be used as a
     * literal colour value in the text colour expression.
     */
    private fun getDefaultTextColor(context: Context): String {
        return ColorUtils.colorToRgbaString(context.getColor(AppResources.ResourceIdsGroupThree.city_bike_dock_station_text))
    }

    private fun getEmptyTextColor(context: Context): String {
        return ColorUtils.colorToRgbaString(context.getColor(AppResources.ResourceIdsGroupThree.city_bike_dock_station_text_empty))
    }

    /**
     * Point.fromLngLat takes longitude first, so the arguments are swapped relative to
     * latitude/longitude order. The station id is stored twice: under tappable_feature_id and
     * under the prefixed station id property. An empty list yields an empty collection, which
     * clears every station from the map.
     */
    private fun List<MapItem.PelbeTecStation>.toFeatureCollection() = FeatureCollection.fromFeatures(
        map { item ->
            val feature = Feature.fromGeometry(
                Point.fromLngLat(item.pelbeTecStation.location.longitude, item.pelbeTecStation.location.latitude),
            )
            feature.addBooleanProperty("is_selected", item.selected)
            feature.addNumberProperty(docksAvailableProperty, item.pelbeTecStation.docksAvailable)
            feature.addStringProperty("tappable_feature_id", item.pelbeTecStation.id)
            feature.addStringProperty(stationIdProperty, item.pelbeTecStation.id)

            feature
        },
    )

    /**
     * Each image is looked up by id and added only when absent, so repeated calls do not
     * re-register it. When a drawable cannot be loaded, the image is only logged and skipped; a
     * later call tries again because the lookup still returns null.
     */
    fun addStations(context: Context, style: Style, pelbeTecStations: List<MapItem.PelbeTecStation>) {
        if (style.getStyleImage(zoom2ImageId) == null) {
            val drawable = context.getDrawableCompat(AppResources.Dimens.ic_city_bike_dock_station_zoom2)

            if (drawable != null) {
                style.addImage(zoom2ImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$zoom2ImageId]")
            }
        }

        if (style.getStyleImage(emptyStationImageId) == null) {
            val drawable = context.getDrawableCompat(AppResources.Dimens.ic_city_bike_dock_station_empty)

            if (drawable != null) {
                style.addImage(emptyStationImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$emptyStationImageId]")
            }
        }

        if (style.getStyleImage(oneDigitImageId) == null) {
            val drawable = context.getDrawableCompat(AppResources.Dimens.ic_city_bike_dock_station_one_digit)

            if (drawable != null) {
                style.addImage(oneDigitImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$oneDigitImageId]")
            }
        }

        if (style.getStyleImage(twoDigitsImageId) == null) {
            val drawable = context.getDrawableCompat(AppResources.Dimens.ic_city_bike_dock_station_two_digits)

            if (drawable != null) {
                style.addImage(twoDigitsImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$twoDigitsImageId]")
            }
        }

        if (style.getStyleImage(selectedImageId) == null) {
            val drawable = context.getDrawableCompat(AppResources.Dimens.ic_city_bike_dock_station_selected)

            if (drawable != null) {
                style.addImage(selectedImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$selectedImageId]")
            }
        }

        // The source is filled before any layer is added, since every layer refers to sourceId.
        val collection = pelbeTecStations.toFeatureCollection()

        style.setGeoJsonFeatureCollection(sourceId, collection)

        // Layers are added in this order: selected, icon, text, zoom2. Each later layer is stacked
        // on top of the earlier ones. Each layer is added only if missing, so calling this again
        // just replaces the data.
        if (style.getLayer(selectedLayerId) == null) {
            style.addPersistentLayer(createSelectedLayer())
        }

        if (style.getLayer(iconLayerId) == null) {
            style.addPersistentLayer(createIconLayer(context))
        }

        if (style.getLayer(textLayerId) == null) {
            style.addPersistentLayer(createTextLayer(context))
        }

        if (style.getLayer(zoom2LayerId) == null) {
            style.addPersistentLayer(createZoom2Layer())
        }
    }

    /**
     * Delegates removal by the shared CITY_BIKE_PREFIX, which begins every source, layer and image
     * id defined here.
     */
    fun removeStations(style: Style) {
        style.removeStylesWithPrefix(CITY_BIKE_PREFIX)
    }

    /**
     * Same data and layer steps as addStations but without registering images. The layers still
     * work only if those images were already added to this style.
     */
    fun updateStations(context: Context, style: Style, stations: List<MapItem.PelbeTecStation>) {
        val collection = stations.toFeatureCollection()

        style.setGeoJsonFeatureCollection(sourceId, collection)

        if (style.getLayer(selectedLayerId) == null) {
            style.addPersistentLayer(createSelectedLayer())
        }

        if (style.getLayer(iconLayerId) == null) {
            style.addPersistentLayer(createIconLayer(context))
        }

        if (style.getLayer(textLayerId) == null) {
            style.addPersistentLayer(createTextLayer(context))
        }

        if (style.getLayer(zoom2LayerId) == null) {
            style.addPersistentLayer(createZoom2Layer())
        }
    }
}
