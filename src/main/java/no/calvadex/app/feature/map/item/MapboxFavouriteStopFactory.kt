/*
 * Draws favourite stop places on a Mapbox map as two symbol layers that share one GeoJSON source.
 * For each distinct set of modes, updateStyleImages builds a small circle image and a larger
 * selected image, adds only those the style lacks, and then pushes one feature per stop to the
 * source. Each feature carries its joined mode list, so the layers rebuild an image id as a prefix
 * plus that string. addToStyle runs this step first and adds each layer only if it is missing. The
 * is_selected property chooses which image and label each stop shows.
 */
package no.calvadex.app.feature.map.item

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import app.transport.drawable.TransportModeDrawables
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.createLinearZoomInterpolation
import no.calvadex.app.common.extensions.filterPropertyFalse
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import timber.log.Timber
import travel.model.TransportModeDetails

object MapboxFavouriteStopFactory {
    const val STOP_PLACE_PREFIX = "favouriteStopPlace"

    private const val STOP_PLACE_NAME_PROPERTY = "favouriteStopPlaceName"
    private const val STOP_PLACE_ID_PROPERTY = "favouriteStopPlaceId"
    /**
     * Both layers read this source, and updateStyleImages writes the features into it.
     */
    const val SOURCE_ID = "favouriteStopPlaceSource"
    private const val SELECTED_LAYER_ID = "favouriteStopPlaceSelectedLayer"
    private const val ZOOM2_LAYER_ID = "favouriteStopPlaceZoom2Layer"
    /**
     * An image id is one of these prefixes plus the joined mode names. The layers' iconImage
     * expressions concatenate the same parts, so both sides must use identical prefixes.
     */
    private const val SELECTED_IMAGE_PREFIX = "favouriteStopPlaceselected"
    private const val CIRCLE_IMAGE_PREFIX = "favouriteCircle"

    /**
     * Below this zoom the zoom-2 layer is not rendered, so the 12.0 to 12.5 segment of its
     * icon-size curve never shows.
     */
    private const val MIN_ZOOM = 12.5

    // Layer 0 is the background, layer 1 the pointer below it, the remaining layers are the mode icons in a row.
    private fun buildMultiModeIcon(
        resourceProvider: ResourceProvider,
        modes: List<TransportModeDetails>,
    ): Drawable {
        // Mode icons are mapped first. Inserting the background at 0 and the pointer at 1 then
        // moves the icons to indices 2 and up.
        val layers = modes.map { mode -> resourceProvider.getDrawable(mode.transportMode.getModeIconRes()) }.toMutableList()
        layers.add(0, resourceProvider.getDrawable(AppResources.drawable.favourite_stop_selected_background))
        layers.add(1, resourceProvider.getDrawable(AppResources.drawable.favourite_stop_selected_pointer))
        val iconSize = resourceProvider.getColorAttr(AppResources.dimen.transport_mode_icon_size)
        val iconSpacing = resourceProvider.getColorAttr(AppResources.dimen.transport_mode_icon_spacing)
        val circleVerticalInset = resourceProvider.getColorAttr(AppResources.dimen.favourite_stop_padding)
        val circleHorizontalInset =
            resourceProvider.getColorAttr(AppResources.dimen.favourite_stop_selected_horizontal_padding)
        val layerDrawable = LayerDrawable(layers.toTypedArray())
        // With inset h, spacing s, icon size i and n modes, one mode gives 2h + i and more modes
        // give 2h + n·s + n·i. For example, h=4, s=2, i=16 gives 24 for one mode and 62 for three.
        val circleWidth =
            if (modes.size == 1) {
                circleHorizontalInset * 2
            } else {
                circleHorizontalInset * 2 + iconSpacing * modes.size
            } +
                iconSize * modes.size
        val circleHeight = circleVerticalInset * 2 + iconSize
        layerDrawable.setLayerWidth(0, circleWidth)
        layerDrawable.setLayerHeight(0, circleHeight)
        val bangWidth = resourceProvider.getColorAttr(AppResources.dimen.favourite_stop_selected_pointer_width)
        // The pointer is placed from the background's horizontal centre. Its top sits one spacing
        // above the background's bottom edge, so the two overlap by that amount.
        val bangLeft = circleWidth / 2 - resourceProvider.getColorAttr(AppResources.dimen.favourite_stop_inner_padding)
        val bangTop = circleHeight - resourceProvider.getColorAttr(AppResources.dimen.transport_mode_icon_spacing)
        layerDrawable.setLayerWidth(1, bangWidth)
        layerDrawable.setLayerInsetLeft(1, bangLeft)
        layerDrawable.setLayerInsetTop(1, bangTop)
        // Icon k, at layer index k+2, starts at h + k(i + s) and shares the background's top
        // padding. With h=4, i=16, s=2, three icons start at 4, 22 and 40.
        layers.forEachIndexed { index, _ ->
            if (index > 1) {
                layerDrawable.setLayerWidth(index, iconSize)
                layerDrawable.setLayerHeight(index, iconSize)
                layerDrawable.setLayerInsetTop(index, circleVerticalInset)
                layerDrawable.setLayerInsetLeft(
                    index,
                    circleHorizontalInset + (index - 2) * (iconSize + iconSpacing),
                )
            }
        }
        return layerDrawable
    }

    private fun buildSelectedLayer(resourceProvider: ResourceProvider): SymbolLayer =
        symbolLayer(SELECTED_LAYER_ID, SOURCE_ID) { applySelectedLayerStyle(resourceProvider) }

    private fun SymbolLayerDsl.applySelectedLayerStyle(resourceProvider: ResourceProvider) {
        iconAllowOverlap(true)
        textAllowOverlap(true)
        textField(get(STOP_PLACE_NAME_PROPERTY))
        textSize(literal(12.0))
        textColor(resourceProvider.getDimen(AppResources.color.map_label_text))
        // Only features whose is_selected is exactly true get opacity 1. All other features in the
        // source are still laid out but stay invisible.
        iconOpacity(
            Expression.switchCase(
                Expression.eq(Expression.get("is_selected"), literal(true)),
                Expression.literal(1L),
                Expression.literal(0L),
            ),
        )
        // Builds the same id that updateStyleImages registers under the selected prefix.
        iconImage(
            Expression.concat(
                Expression.literal(SELECTED_IMAGE_PREFIX),
                Expression.get(MapBoxTransportModeFactory.TRANSPORT_MODE_LIST),
            ),
        )
        // The image sits above the stop's coordinate, not centred on it.
        iconAnchor(IconAnchor.BOTTOM)
        textOpacity(
            Expression.switchCase(
                Expression.eq(Expression.get("is_selected"), literal(true)),
                Expression.literal(1L),
                Expression.literal(0L),
            ),
        )
        textOffset(listOf(0.0, 0.3))
    }

    /**
     * A single mode uses the shared layered drawable and honours isAlpha. Any other count,
     * including zero, goes to buildMultiModeIcon, which ignores isAlpha.
     */
    private fun createStopIcon(
        resourceProvider: ResourceProvider,
        isAlpha: Boolean,
        transportModeDetails: List<TransportModeDetails>,
    ): Drawable? =
        if (transportModeDetails.size == 1) {
            transportModeDetails.single().let { transportModeDetails ->
                TransportModeDrawables.createLayeredDrawable(
                    resourceProvider,
                    isAlpha,
                    transportModeDetails,
                )
            }
        } else {
            buildMultiModeIcon(resourceProvider, transportModeDetails)
        }

    private fun buildZoom2Layer(resourceProvider: ResourceProvider): SymbolLayer =
        symbolLayer(ZOOM2_LAYER_ID, SOURCE_ID) { applyZoom2LayerStyle(resourceProvider) }
            .filterPropertyFalse("is_selected")

    private fun SymbolLayerDsl.applyZoom2LayerStyle(resourceProvider: ResourceProvider) {
        iconAllowOverlap(true)
        // Each feature picks its image prefix from is_selected. The suffix is the feature's joined
        // mode list.
        iconImage(
            Expression.switchCase(
                Expression.eq(Expression.get("is_selected"), literal(true)),
                Expression.concat(
                    Expression.literal(SELECTED_IMAGE_PREFIX),
                    Expression.get(MapBoxTransportModeFactory.TRANSPORT_MODE_LIST),
                ),
                Expression.concat(
                    Expression.literal(CIRCLE_IMAGE_PREFIX),
                    Expression.get(MapBoxTransportModeFactory.TRANSPORT_MODE_LIST),
                ),
            ),
        )
        // Icons grow from nothing at zoom 12 to full size at 14.5. For example, zoom 12.75 lies
        // halfway between 0.3 and 0.5, so it gives 0.4.
        iconSize(
            createLinearZoomInterpolation(
                12.0 to 0.0,
                12.5 to 0.3,
                13.0 to 0.5,
                14.5 to 1.0,
            ),
        )
        // Icons fade in over the first half zoom level the layer is visible. Labels appear later,
        // between 14 and 14.5.
        iconOpacity(createLinearZoomInterpolation(12.5 to .0, 13.0 to 1.0))
        minZoom(MIN_ZOOM)
        textSize(literal(12.0))
        textAnchor(TextAnchor.TOP)
        // Anchoring the text at its top and moving it 2 ems down puts the name below the icon.
        textOffset(listOf(0.0, 2.0))
        textAllowOverlap(true)
        textOpacity(createLinearZoomInterpolation(14.0 to .0, 14.5 to 1.0))
        textField(Expression.get(STOP_PLACE_NAME_PROPERTY))
        textColor(resourceProvider.getDimen(AppResources.color.map_label_text))
    }

    // Layer 0 is the circle background, the remaining layers are the tinted mode icons in a row.
    private fun buildCircleIcon(
        resourceProvider: ResourceProvider,
        modes: List<TransportModeDetails>,
    ): Drawable {
        // Each mode icon is tinted with the vehicle colour for that mode's colour. getDrawable may
        // return null, and that null stays in the list.
        val layers =
            modes.map { mode ->
                resourceProvider
                    .getDrawable(mode.transportMode.getModeIconRes())
                    ?.let(DrawableCompat::wrap)
                    ?.also { icon ->
                        DrawableCompat.setTint(icon, resourceProvider.getVehicleColor(mode.color))
                    }
            }.toMutableList()
        // The background goes in at index 0, which moves the icons to indices 1 to n.
        layers.add(0, resourceProvider.getDrawable(AppResources.drawable.favourite_stop_circle_background))
        val iconSize = resourceProvider.getColorAttr(AppResources.dimen.transport_mode_icon_size)
        val iconSpacing = resourceProvider.getColorAttr(AppResources.dimen.transport_mode_icon_spacing)
        // This icon takes its vertical padding from the inner padding and its horizontal padding
        // from the stop padding. buildMultiModeIcon uses the stop padding vertically instead.
        val circleVerticalInset = resourceProvider.getColorAttr(AppResources.dimen.favourite_stop_inner_padding)
        val circleHorizontalInset = resourceProvider.getColorAttr(AppResources.dimen.favourite_stop_padding)
        val layerDrawable = LayerDrawable(layers.toTypedArray())
        val circleWidth =
            if (modes.size == 1) {
                circleHorizontalInset * 2
            } else {
                circleHorizontalInset * 2 + iconSpacing * modes.size
            } +
                iconSize * modes.size
        val circleHeight = circleVerticalInset * 2 + iconSize
        layerDrawable.setLayerWidth(0, circleWidth)
        layerDrawable.setLayerHeight(0, circleHeight)
        // The icon at layer index k starts at h + (k-1)(i + s). A single icon starts at h, which
        // centres it because the width is then 2h + i.
        layers.forEachIndexed { index, _ ->
            if (index > 0) {
                layerDrawable.setLayerWidth(index, iconSize)
                layerDrawable.setLayerHeight(index, iconSize)
                layerDrawable.setLayerInsetTop(index, circleVerticalInset)
                layerDrawable.setLayerInsetLeft(
                    index,
                    circleHorizontalInset + (index - 1) * (iconSize + iconSpacing),
                )
            }
        }
        return layerDrawable
    }

    /**
     * Each feature gets the properties the layers read: is_selected, the joined mode list used in
     * image ids, and the name used for labels. The stop id is written under two keys. Null mode
     * details become an empty list here, so the id is then the bare prefix.
     */
    private fun toFeatureCollection(favouriteStopPlaces: List<MapItem.FavouriteStopPlace>): FeatureCollection =
        FeatureCollection.fromFeatures(
            favouriteStopPlaces.map { favouriteStopPlace ->
                val stopPlace = favouriteStopPlace.favourite.place
                // GeoJSON points take longitude first, then latitude.
                val point = Point.fromLngLat(stopPlace.location.longitude, stopPlace.location.latitude)

                Feature.fromGeometry(point).apply {
                    addBooleanProperty("is_selected", favouriteStopPlace.selected)
                    addStringProperty(
                        MapBoxTransportModeFactory.TRANSPORT_MODE_LIST,
                        MapBoxTransportModeFactory.joinModeNames(stopPlace.transportModeDetails.orEmpty()),
                    )
                    addBooleanProperty("clickable_feature", true)
                    addStringProperty(STOP_PLACE_NAME_PROPERTY, stopPlace.name)
                    addStringProperty(STOP_PLACE_ID_PROPERTY, stopPlace.id)
                    addStringProperty("tappable_feature_id", stopPlace.id)
                }
            },
        )

    /**
     * Sorting decides the left-to-right order of icons in the drawables. The image id does not
     * depend on it, because joinModeNames sorts again.
     */
    class ModeOrdinalComparator : Comparator<TransportModeDetails> {
        override fun compare(
            a: TransportModeDetails,
            b: TransportModeDetails,
        ) = compareValues(a.transportMode.ordinal, b.transportMode.ordinal)
    }

    /**
     * Rejects ids already queued in this pass and ids the style already holds. Each distinct mode
     * set is therefore built at most once per call, and an image already in the style is never
     * rebuilt.
     */
    private fun shouldAddImage(
        stylesImages: MutableMap<String, Drawable?>,
        style: Style,
        transportMode: String,
    ): Boolean = !stylesImages.containsKey(transportMode) && style.getStyleImage(transportMode) == null

    fun addToStyle(
        resourceProvider: ResourceProvider,
        style: Style,
        favouriteStopPlaces: List<MapItem.FavouriteStopPlace>,
        isToggleMapLayersEnabled: Boolean,
    ) {
        // Images and features are refreshed on every call. The persistent layers are added only
        // when missing, so repeated calls do not stack duplicate layers.
        updateStyleImages(style, resourceProvider, favouriteStopPlaces, isToggleMapLayersEnabled)
        if (style.getLayer(ZOOM2_LAYER_ID) == null) {
            style.addPersistentLayer(buildZoom2Layer(resourceProvider))
        }
        if (style.getLayer(SELECTED_LAYER_ID) == null) {
            style.addPersistentLayer(buildSelectedLayer(resourceProvider))
        }
    }

    fun updateStyleImages(
        style: Style,
        resourceProvider: ResourceProvider,
        favouriteStopPlaces: List<MapItem.FavouriteStopPlace>,
        isToggleMapLayersEnabled: Boolean,
    ) {
        // Drawables are first collected by image id, so stops that share a mode set reuse one
        // entry.
        val stylesImages = mutableMapOf<String, Drawable?>()
        favouriteStopPlaces.forEach { favouriteStopPlace ->
            val transportModeDetails = favouriteStopPlace.favourite.place.transportModeDetails
            // A stop with null mode details gets no images, but it still appears in the feature
            // collection below.
            if (transportModeDetails != null) {
                val sortedModes = transportModeDetails.sortedWith(ModeOrdinalComparator())
                val transportModesName = MapBoxTransportModeFactory.joinModeNames(sortedModes)
                val selectedTransportMode = SELECTED_IMAGE_PREFIX + transportModesName
                val circleTransportMode = CIRCLE_IMAGE_PREFIX + transportModesName
                if (shouldAddImage(stylesImages, style, circleTransportMode)) {
                    stylesImages[circleTransportMode] = buildCircleIcon(resourceProvider, sortedModes)
                }
                if (shouldAddImage(stylesImages, style, selectedTransportMode)) {
                    // When no stop icon can be made, the case is only logged, and no selected
                    // image exists for that id.
                    createStopIcon(resourceProvider, isToggleMapLayersEnabled, sortedModes)
                        ?.let { drawable -> stylesImages[selectedTransportMode] = drawable }
                        ?: Timber.d("Could not create drawable for selected transport mode for stop")
                }
            }
        }
        stylesImages.entries.forEach { entry ->
            val imageId = entry.key
            if (style.getStyleImage(imageId) == null) {
                if (entry.value != null) {
                    // With no arguments, toBitmap uses the drawable's intrinsic size. For the
                    // LayerDrawables built above, that size follows from the layer widths and
                    // insets.
                    style.addImage(imageId, entry.value!!.toBitmap())
                } else {
                    Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$imageId]")
                }
            }
        }
        // Sends features for every given stop to the shared source after the images are in place.
        style.setGeoJsonFeatureCollection(SOURCE_ID, toFeatureCollection(favouriteStopPlaces))
    }
}
