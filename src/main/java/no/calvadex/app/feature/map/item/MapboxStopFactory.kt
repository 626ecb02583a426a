/*
 * Puts stop places on a Mapbox style: it registers icon images, fills the shared GeoJSON source
 * with one point feature per stop, and adds three symbol layers that read that source. addToStyle
 * first runs updateStyleImages, which builds the drawables and pushes the features, and only then
 * adds any of the layers that are still missing. Each layer picks its icon by joining an image
 * prefix with the feature's TransportModeList property. Image ids and feature properties must
 * therefore both come from MapBoxTransportModeFactory.joinModeNames. The circle and box layers
 * carry a filterPropertyFalse filter on is_selected and show at different zooms, while the
 * selected layer shows a stop only when is_selected is true.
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
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.utils.ColorUtils
import app.transport.drawable.TransportModeDrawables
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
// logging.log: the log called below is AppLogger's own member
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.createStepExpression
import no.calvadex.app.common.extensions.filterPropertyFalse
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.lib.data.place.PlaceDetails
import timber.log.Timber
import travel.model.TransportModeDetails

/**
 * Holds no state of its own. Every image, layer and feature it creates lives in the Style passed
 * in, so ids must stay stable across calls.
 */
object MapboxStopFactory {
    /**
     * Public because all three layers and the feature update target this source id, and callers
     * outside the object refer to it too.
     */
    const val STOP_PLACE_SOURCE_ID = "stopPlaceSource"
    private const val SELECTED_LAYER_ID = "stopPlaceSelectedLayer"
    private const val ZOOM2_LAYER_ID = "stopPlaceZoom2Layer"
    private const val ZOOM3_LAYER_ID = "stopPlaceZoom3Layer"
    /**
     * The circle, box and selected prefixes are joined with the same mode key in updateStyleImages
     * and in the layers' iconImage expressions. Renaming one side alone leaves the layers pointing
     * at images that don't exist.
     */
    private const val CIRCLE_IMAGE_PREFIX = "Circle"
    private const val BOX_IMAGE_PREFIX = "Box"
    private const val STOP_PLACE_NAME_PROPERTY = "stopPlaceName"
    const val STOP_PLACE_ID_PROPERTY = "stopPlaceId"
    const val STOP_PLACE_KEY = "stopPlace"
    /**
     * Used as minZoom for all three layers, so no stop icon or label is drawn below zoom 12.5.
     */
    const val MIN_LABEL_ZOOM = 12.5
    private const val SELECTED_IMAGE_PREFIX = "stopPlaceselected"

    fun addToStyle(
        style: Style,
        resourceProvider: ResourceProvider,
        stopPlaces: List<MapItem.StopPlace>,
        appLogger: AppLogger,
        isDarkMode: Boolean,
    ) {
        // Images and features go first so that layers added below already find their images and
        // data on the first call.
        updateStyleImages(style, resourceProvider, stopPlaces, appLogger, isDarkMode)

        // Each layer is added only if absent, so repeated calls don't stack duplicate layers.
        // Mapbox draws later layers on top, so the selected layer ends up above the circle and box
        // layers.
        if (style.getLayer(ZOOM2_LAYER_ID) == null) {
            style.addPersistentLayer(buildZoom2Layer())
        }
        if (style.getLayer(ZOOM3_LAYER_ID) == null) {
            style.addPersistentLayer(buildZoom3Layer(resourceProvider))
        }
        if (style.getLayer(SELECTED_LAYER_ID) == null) {
            style.addPersistentLayer(buildSelectedLayer(resourceProvider))
        }
    }

    private fun buildZoom2Layer(): SymbolLayer {
        val filter = "is_selected"
        return symbolLayer(
            layerId = ZOOM2_LAYER_ID,
            sourceId = STOP_PLACE_SOURCE_ID,
        ) {
            // The step stops give a default of 0.0, 1.0 from 12.5 and 0.0 again from 14.5. This
            // hands the circles over to the box layer, whose stops turn on at 14.5.
            iconOpacity(createStepExpression(0.0, 12.5 to 1.0, 14.5 to 0.0))
            iconAllowOverlap(literal(true))
            // A feature whose TransportModeList holds key K resolves to the image "CircleK", which
            // updateStyleImages registered under the same key.
            iconImage(Expression.concat(Expression.literal(CIRCLE_IMAGE_PREFIX), Expression.get("TransportModeList")))
            minZoom(MIN_LABEL_ZOOM)
        }.filterPropertyFalse(propertyId = filter)
    }

    private fun buildZoom3Layer(resourceProvider: ResourceProvider): SymbolLayer {
        val filter = "is_selected"
        return symbolLayer(
            layerId = ZOOM3_LAYER_ID,
            sourceId = STOP_PLACE_SOURCE_ID,
        ) {
            // Zero until 14.5, then 1.0. Together with the circle layer's stops, only one of the
            // two icon styles shows at any zoom.
            iconOpacity(createStepExpression(0.0, 14.5 to 1.0))
            // The box sits above the point while the name, anchored at TOP and offset by 0.3 ems,
            // sits below it, so icon and label don't cover each other.
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconImage(Expression.concat(Expression.literal(BOX_IMAGE_PREFIX), Expression.get("TransportModeList")))

            textAllowOverlap(true)
            textOffset(listOf(0.0, 0.3))
            textField(get(STOP_PLACE_NAME_PROPERTY))
            textAnchor(TextAnchor.TOP)
            textSize(12.0)
            textColor(MapBoxTransportModeFactory.getTextColorExpression(resourceProvider))
            textHaloColor(Expression.color(resourceProvider.getDimen(R.color.background_default)))
            textHaloWidth(literal(1.0))
            textHaloBlur(literal(0.0))
            textOpacity(createStepExpression(0.0, 14.5 to 1.0))

            minZoom(MIN_LABEL_ZOOM)
        }.filterPropertyFalse(propertyId = filter)
    }

    /**
     * No filter is applied here, so every feature is in this layer. The two opacity switches show
     * icon and text only where is_selected is true, and with no zoom step this holds from
     * MIN_LABEL_ZOOM upward.
     */
    private fun buildSelectedLayer(resourceProvider: ResourceProvider) = symbolLayer(
        layerId = SELECTED_LAYER_ID,
        sourceId = STOP_PLACE_SOURCE_ID,
    ) {
        iconAllowOverlap(true)
        textAllowOverlap(true)
        textField(get(STOP_PLACE_NAME_PROPERTY))

        textSize(literal(12.0))
        textColor(MapBoxTransportModeFactory.getTextColorExpression(resourceProvider))
        textHaloColor(Expression.color(resourceProvider.getDimen(R.color.background_default)))
        textHaloWidth(literal(1.0))
        textHaloBlur(literal(0.0))

        // is_selected true gives opacity 1, and anything else, including false, gives 0.
        iconOpacity(
            Expression.switchCase(
                Expression.eq(Expression.get("is_selected"), literal(true)),
                Expression.literal(1L),
                Expression.literal(0L),
            ),
        )

        // Uses the image created by createSelectedIcon. If that returned null for a mode key, no
        // image exists under this id.
        iconImage(Expression.concat(Expression.literal(SELECTED_IMAGE_PREFIX), Expression.get("TransportModeList")))
        iconAnchor(IconAnchor.BOTTOM)

        textOpacity(
            Expression.switchCase(
                Expression.eq(Expression.get("is_selected"), literal(true)),
                Expression.literal(1L),
                Expression.literal(0L),
            ),
        )
        textOffset(listOf(0.0, 0.3))

        minZoom(MIN_LABEL_ZOOM)
    }

    private fun buildStopFeatures(
        stopPlaces: List<MapItem.StopPlace>,
        resourceProvider: ResourceProvider,
    ) = FeatureCollection.fromFeatures(
        stopPlaces.map {
            // GeoJSON points take longitude first, so the order of these two arguments matters.
            Feature.fromGeometry(
                Point.fromLngLat(
                    it.stopPlace.place.location.longitude,
                    it.stopPlace.place.location.latitude,
                ),
            ).apply {
                addBooleanProperty("is_selected", it.selected)
                // Must equal the modesKey built in updateStyleImages, because the layers
                // concatenate this value with an image prefix to find the icon.
                addStringProperty("TransportModeList", MapBoxTransportModeFactory.joinModeNames(it.stopPlace.transportModesDetails))
                addBooleanProperty("clickable_feature", true)
                addStringProperty(STOP_PLACE_NAME_PROPERTY, it.stopPlace.place.name)
                addStringProperty(STOP_PLACE_ID_PROPERTY, it.stopPlace.place.id)
                addStringProperty("TransportModeColor", ColorUtils.colorToRgbaString(resourceProvider.getDimen(R.color.transport_mode_default)))
                // Carries the same place id as STOP_PLACE_ID_PROPERTY under a second property
                // name.
                addStringProperty("tappable_feature_id", it.stopPlace.place.id)
                // TransportMode is set only when there is exactly one mode. Features for
                // multi-mode stops have no TransportMode property at all.
                if (it.stopPlace.transportModesDetails.size == 1) {
                    addStringProperty("TransportMode", it.stopPlace.transportModesDetails.first().transportMode.name)
                }
            }
        },
    )

    /**
     * Checks if an image needs to be added to the style
     *
     * @param images The images we're going to add the image to if needed
     * @param style The MapBox style we might need to add it to
     * @param imageId The ID of the image
     * @return Returns True if the image should be added to the list & style
     */
    private fun needsImage(images: MutableMap<String, Drawable?>, style: Style, imageId: String) = !images.contains(imageId) && style.getStyleImage(imageId) == null

    /** Checks which images we need to add to the view, adds them, and updates the stop place features */
    fun updateStyleImages(
        style: Style,
        resourceProvider: ResourceProvider,
        stopPlaces: List<MapItem.StopPlace>,
        appLogger: AppLogger,
        isDarkMode: Boolean,
    ) {
        // Keep the images in an insertion-ordered map.
        val images = mutableMapOf<String, Drawable?>()
        // Stops with no modes are logged and skipped only for image creation. The feature build at
        // the end still receives the full stopPlaces list.
        for (stopPlace in stopPlaces) {
            if (stopPlace.stopPlace.transportModesDetails.isEmpty()) {
                appLogger.log(
                    message = "Received StopPlace with no transportModes",
                    level = LogLevel.Error,
                    attributes = mapOf("stopPlaceId" to stopPlace.stopPlace.place.id),
                )
                continue
            }
            val modesKey = MapBoxTransportModeFactory.joinModeNames(stopPlace.stopPlace.transportModesDetails)
            val imageId = "$CIRCLE_IMAGE_PREFIX$modesKey"
            // needsImage checks both this call's map and the style. For two stops with the same
            // mode key, the second finds the id already in images and builds nothing.
            if (needsImage(images, style, imageId)) {
                images[imageId] = createCircleIcon(resourceProvider, isDarkMode, stopPlace.stopPlace)
            }

            if (needsImage(images, style, "$BOX_IMAGE_PREFIX$modesKey")) {
                images["$BOX_IMAGE_PREFIX$modesKey"] = createBoxIcon(resourceProvider, isDarkMode, stopPlace.stopPlace)
            }

            // A null selected icon is logged and not stored, so a later stop with the same key
            // tries to build it again.
            if (needsImage(images, style, "$SELECTED_IMAGE_PREFIX$modesKey")) {
                val selectedIcon = createSelectedIcon(resourceProvider, isDarkMode, stopPlace.stopPlace.transportModesDetails)
                if (selectedIcon == null) {
                    Timber.d("Could not create drawable for selected transport mode for stop")
                } else {
                    images["$SELECTED_IMAGE_PREFIX$modesKey"] = selectedIcon
                }
            }
        }

        // Add all the missing icons to the MapBox style
        for ((imageName, drawable) in images) {
            // Checked again at insert time, and null drawables are only logged. toBitmap sizes the
            // bitmap from the drawable's intrinsic size, which the LayerDrawable derives from its
            // layer widths and insets.
            if (style.getStyleImage(imageName) == null) {
                if (drawable != null) {
                    style.addImage(imageName, drawable.toBitmap())
                } else {
                    Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$imageName]")
                }
            }
        }

        // Add all the stop places as features to the existing source
        style.setGeoJsonFeatureCollection(STOP_PLACE_SOURCE_ID, buildStopFeatures(stopPlaces, resourceProvider))
    }

    /**
     * One mode gives the layered drawable from TransportModeDrawables. Two or more modes give the
     * boxed row from createMultiModeIcon.
     */
    private fun createSelectedIcon(
        resourceProvider: ResourceProvider,
        isDarkMode: Boolean,
        transportModes: List<TransportModeDetails>,
    ): Drawable? = if (transportModes.size == 1) {
        TransportModeDrawables.createLayeredDrawable(
            resourceProvider = resourceProvider,
            isDark = isDarkMode,
            transportModeDetails = transportModes.first(),
        )
    } else {
        createMultiModeIcon(resourceProvider, transportModes)
    }

    /**
     * Layer order is fixed: index 0 is the background, 1 is the arrow, and 2 onward are the mode
     * icons in list order. The index-based setters below rely on that order.
     */
    private fun createMultiModeIcon(resourceProvider: ResourceProvider, transportModes: List<TransportModeDetails>): Drawable? {
        // Each mode icon is tinted with its vehicle colour. A mode whose drawable can't be loaded
        // yields null in this list rather than being dropped.
        val modeDrawables = transportModes.map { detail ->
            resourceProvider.getDrawable(detail.transportMode.getModeIconRes())?.let { drawable ->
                DrawableCompat.wrap(drawable).apply {
                    DrawableCompat.setTint(this, resourceProvider.getVehicleColor(detail.color))
                }
            }
        }.toMutableList()

        // Add the background for the box
        modeDrawables.add(0, resourceProvider.getDrawable(resId = R.drawable.stop_box_background))
        // Add the icon for the triangle at the bottom center of the box
        modeDrawables.add(1, resourceProvider.getDrawable(resId = R.drawable.stop_box_arrow))

        // The four sizes feed both the box geometry and each icon's position, so changing one
        // shifts the whole layout.
        val iconSize = resourceProvider.getColorAttr(R.dimen.stop_mode_icon_size)
        val iconSpacing = resourceProvider.getColorAttr(R.dimen.stop_mode_icon_spacing)
        val verticalPadding = resourceProvider.getColorAttr(R.dimen.stop_box_vertical_padding)
        val horizontalPadding = resourceProvider.getColorAttr(R.dimen.stop_box_horizontal_padding)
        return LayerDrawable(modeDrawables.toTypedArray()).apply {
            // Spacing is counted between modes. Example: 3 modes, icon 24, spacing 4, padding 8
            // gives 4*2 + 8*2 = 24, and a box width of 24 + 24*3 = 96.
            val spacingWidth = iconSpacing * (transportModes.size - 1) + horizontalPadding * 2
            val boxWidth = spacingWidth + iconSize * transportModes.size

            // Make the background box wider depending on how many transport modes there are
            setLayerWidth(0, boxWidth)

            // Make the top [iconSize + 2 * verticalPadding] pixels of the icon the whole box
            setLayerHeight(0, iconSize + verticalPadding * 2)

            // Setup the bottom triangle of the box
            setLayerWidth(1, resourceProvider.getColorAttr(R.dimen.stop_box_arrow_width))
            // Centres the arrow under the box. With a box width of 96 and an arrow offset of 6,
            // the arrow starts at 42.
            setLayerInsetLeft(1, boxWidth / 2 - resourceProvider.getColorAttr(R.dimen.stop_box_arrow_offset))
            // Starts the arrow one spacing above the box's bottom edge, so the two overlap. With
            // icon 24, padding 8 and spacing 4, the arrow's top is at 40 - 4 = 36.
            setLayerInsetTop(1, (iconSize + verticalPadding * 2) - resourceProvider.getColorAttr(R.dimen.stop_mode_icon_spacing))

            // Starts at 2 so that only mode icons are positioned and the background and arrow
            // layers keep the geometry set above.
            for (i in 2..modeDrawables.lastIndex) {
                val layerPosition = i - 2 // i = 2 is also 0-based index 0. This offsets that, and its next layers
                // Using the numbers above, icons sit at 8, 36 and 64. The last one ends at 88,
                // leaving 8 pixels before the box edge.
                val subLayerLeftInset = iconSize * layerPosition + iconSpacing * layerPosition + horizontalPadding

                // Make each layer the same width as the mode icon, with the vertical padding as a top inset
                setLayerWidth(i, iconSize)
                // Height equals width, so icons stay square, and the top inset of verticalPadding
                // centres them in a box of height iconSize + 2 * verticalPadding.
                setLayerHeight(i, iconSize)
                setLayerInsetTop(i, verticalPadding)
                setLayerInsetLeft(i, subLayerLeftInset)
            }
        }
    }

    /**
     * mapNotNull drops modes whose scaled drawable is null. Positions are then counted over the
     * kept icons, so a stop with three modes and one failure gets a two-icon row.
     */
    private fun createBoxIcon(resourceProvider: ResourceProvider, isDarkMode: Boolean, stopPlace: PlaceDetails.StopPlace): LayerDrawable {
        val modeIcons = stopPlace.transportModesDetails
            .mapNotNull { detail ->
                TransportModeDrawables.createScaledDrawable(
                    resourceProvider = resourceProvider,
                    isDark = isDarkMode,
                    transportModeDetails = detail,
                )
            }
            .toTypedArray()
        return LayerDrawable(modeIcons).apply {
            for (i in 0..modeIcons.lastIndex) {
                // The dimensions are read once per layer but are the same for every iteration.
                val iconSize = resourceProvider.getColorAttr(R.dimen.stop_mode_icon_size)
                val iconSpacing = resourceProvider.getColorAttr(R.dimen.stop_mode_icon_spacing)
                // Icons sit side by side without padding. With icon 24 and spacing 4, three icons
                // start at 0, 28 and 56, so the drawable is 80 wide.
                val leftInset = (iconSize + iconSpacing) * i
                setLayerWidth(i, iconSize)
                setLayerHeight(i, resourceProvider.getColorAttr(R.dimen.stop_mode_icon_size))
                setLayerInsetLeft(i, leftInset)
            }
        }
    }

    /**
     * Every mode yields one stroked background, laid out in a row like the box icon but sized by
     * stop_circle_size.
     */
    private fun createCircleIcon(resourceProvider: ResourceProvider, isDarkMode: Boolean, stopPlace: PlaceDetails.StopPlace): LayerDrawable {
        val modeIcons = stopPlace.transportModesDetails
            .map { detail ->
                TransportModeDrawables.createStrokeBackground(
                    resourceProvider = resourceProvider,
                    isDark = isDarkMode,
                    transportModeDetails = detail,
                )
            }
            .toTypedArray()
        return LayerDrawable(modeIcons).apply {
            for (i in 0..modeIcons.lastIndex) {
                val iconSize = resourceProvider.getColorAttr(R.dimen.stop_circle_size)
                val iconSpacing = resourceProvider.getColorAttr(R.dimen.stop_mode_icon_spacing)
                // With a circle size of 12 and spacing 4, circles start at 0, 16 and 32. Height
                // isn't set, so each layer keeps its drawable's own height.
                val leftOffset = (iconSize + iconSpacing) * i
                setLayerWidth(i, iconSize)
                setLayerInsetLeft(i, leftOffset)
            }
        }
    }
}
