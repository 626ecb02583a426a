/*
 * Draws electric-bike vehicles on a Mapbox style as clustered vendor icons, with one chosen bike
 * shown in its own source and layer. setupStyle registers the bitmaps, fills both GeoJSON sources
 * and adds five symbol layers once each, keyed by ids sharing SOURCE_PREFIX. updateSources later
 * swaps only the feature data, splitting the list the same way: unselected vehicles go to the
 * clustered SOURCE_ID and the first selected one goes to SELECTED_SOURCE_ID. removeLayers clears
 * every style entry whose id carries the prefix.
 */
package no.calvadex.app.feature.map.item

import android.content.Context

import androidx.core.graphics.drawable.toBitmap

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor

import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.createStepExpression
import no.calvadex.app.common.extensions.filterPropertyTrue
import no.calvadex.app.common.extensions.getDrawableCompat
import no.calvadex.app.common.extensions.setClusteredFeatureCollection
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.app.component.map2.removeStylesWithPrefix
import no.calvadex.app.feature.map.item.MapItem.EVehicle

import timber.log.Timber

object MapboxEBikeFactory {
    /**
     * Every source, layer and image id below starts with this prefix, which is what lets
     * removeLayers find and delete them all with one prefix match.
     */
    const val SOURCE_PREFIX = "ElectricBike_"
    const val SOURCE_ID = "${SOURCE_PREFIX}Source"
    private const val LAYER_ID = "${SOURCE_PREFIX}Layer"
    private const val ZOOM2_LAYER_ID = "${SOURCE_PREFIX}Zoom2Layer"
    private const val SELECTED_LAYER_ID = "${SOURCE_PREFIX}SelectedLayer"
    private const val ICON_LAYER_ID = "${SOURCE_PREFIX}IconLayer"
    private const val TEXT_LAYER_ID = "${SOURCE_PREFIX}TextLayer"

    const val SELECTED_SOURCE_ID = "${SOURCE_PREFIX}SelectedSource"

    private const val IMAGE_ID = "${SOURCE_PREFIX}Image"
    /**
     * Holds the same string as IMAGE_ID, so the unselected layer's get expression reads the
     * per-feature property that toFeatureCollection writes under IMAGE_ID.
     */
    private const val IMAGE_ID_ALT = "${SOURCE_PREFIX}Image"

    private const val SELECTED_IMAGE_ID = "${SOURCE_PREFIX}SelectedImage"
    private const val CLUSTER_IMAGE_ID = "${SOURCE_PREFIX}ClusterImage"
    private const val CLUSTER_IMAGE_PLUS_ID = "${SOURCE_PREFIX}ClusterImagePlus"
    private const val ONE_DIGIT_IMAGE_ID = "${SOURCE_PREFIX}one_digit"
    private const val TWO_DIGITS_IMAGE_ID = "${SOURCE_PREFIX}two_digits"
    private const val THREE_DIGITS_IMAGE_ID = "${SOURCE_PREFIX}three_digits"

    /**
     * Cluster features in a clustered GeoJSON source carry point_count and cluster properties; the
     * cluster layers filter and pick icons on these.
     */
    private const val POINT_COUNT_PROPERTY = "point_count"
    private const val CLUSTER_PROPERTY = "cluster"
    const val ID_PROPERTY = "${SOURCE_PREFIX}Id"
    /**
     * Caps both the cluster icon choice and the label; counts above this show the plus icon and
     * the text "999+".
     */
    private const val MAX_CLUSTER_COUNT = 999
    private const val MIN_CLUSTER_ZOOM = 12.5

    /**
     * Shifts the cluster count label, which is anchored at its bottom-left corner, away from the
     * icon centre.
     */
    private val TEXT_OFFSET: List<Double> = listOf(0.3, 0.25)

    /**
     * Builds a collection with at most one feature; a null input gives an empty collection, which
     * clears the selected marker when the source is replaced.
     */
    private fun selectedFeatureCollection(selected: EVehicle?) = when {
        selected == null -> FeatureCollection.fromFeatures(emptyList())
        else -> Feature.fromGeometry(
            Point.fromLngLat(
                selected.eVehicle.location.longitude,
                selected.eVehicle.location.latitude,
            ),
        ).apply {
            // The bike came from find(EVehicle::selected), so this is true and the selected
            // layer's filterPropertyTrue check passes.
            addBooleanProperty("is_selected", selected.selected)
            addBooleanProperty("clickable_feature", true)
            // Unlike the unselected features, this one gets no vendor image or tappable_feature_id
            // property, since the selected layer uses a fixed image.
            addStringProperty(ID_PROPERTY, selected.eVehicle.id)
        }.let(FeatureCollection::fromFeature)
    }

    private const val VOI_IMAGE_ID = "${SOURCE_PREFIX}voi"
    private const val BOLT_IMAGE_ID = "${SOURCE_PREFIX}bolt"
    private const val LIME_IMAGE_ID = "${SOURCE_PREFIX}lime"
    private const val RYDE_IMAGE_ID = "${SOURCE_PREFIX}ryde"

    /**
     * Each vendor image is registered only when its id is missing, so repeated style setups do not
     * add it again; a null drawable is only logged and that vendor's icon stays absent.
     */
    private fun addVehicleImages(context: Context, style: Style) {
        if (style.getStyleImage(VOI_IMAGE_ID) == null) {
            context.getDrawableCompat(AppResources.Drawables.ic_voi)?.let { drawable ->
                style.addImage(VOI_IMAGE_ID, drawable.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$VOI_IMAGE_ID]")
        }

        if (style.getStyleImage(BOLT_IMAGE_ID) == null) {
            context.getDrawableCompat(AppResources.Drawables.ic_bolt)?.let { drawable ->
                style.addImage(BOLT_IMAGE_ID, drawable.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$BOLT_IMAGE_ID]")
        }

        if (style.getStyleImage(LIME_IMAGE_ID) == null) {
            context.getDrawableCompat(AppResources.Drawables.ic_lime)?.let { drawable ->
                style.addImage(LIME_IMAGE_ID, drawable.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$LIME_IMAGE_ID]")
        }

        if (style.getStyleImage(RYDE_IMAGE_ID) == null) {
            context.getDrawableCompat(AppResources.Drawables.ic_ryde)?.let { drawable ->
                style.addImage(RYDE_IMAGE_ID, drawable.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$RYDE_IMAGE_ID]")
        }
    }

    /**
     * The filter keeps only cluster features, so single vehicles never reach this layer.
     */
    private fun buildIconLayer(context: Context): SymbolLayer {
        val pointCountExpression = Expression.toNumber(Expression.get(POINT_COUNT_PROPERTY))

        return symbolLayer(ICON_LAYER_ID, SOURCE_ID) {
            configureIconLayer(pointCountExpression, context, this)
        }.filter(
            Expression.all(
                Expression.has(CLUSTER_PROPERTY),
                Expression.eq(Expression.get(CLUSTER_PROPERTY), Expression.literal(true)),
            ),
        )
    }

    private fun configureIconLayer(
        pointCountExpression: Expression,
        context: Context,
        symbolLayerDsl: SymbolLayerDsl,
    ) = symbolLayerDsl.apply {
        // Picks the cluster badge by digit count, for example point_count 7 gives the one-digit
        // image, 42 two digits, 500 three digits and 1200 the plus image.
        iconImage(
            Expression.switchCase(
                Expression.lte(pointCountExpression, Expression.literal(9L)),
                Expression.literal(ONE_DIGIT_IMAGE_ID),
                Expression.lte(pointCountExpression, Expression.literal(99L)),
                Expression.literal(TWO_DIGITS_IMAGE_ID),
                Expression.lte(pointCountExpression, Expression.literal(MAX_CLUSTER_COUNT.toLong())),
                Expression.literal(THREE_DIGITS_IMAGE_ID),
                Expression.literal(CLUSTER_IMAGE_PLUS_ID),
            ),
        )
        // Starts transparent and steps to fully opaque at the 15 stop, matching the unselected and
        // text layers.
        iconOpacity(
            createStepExpression(
                defaultValue = 0.0,
                Pair(15.0, 1.0),
            ),
        )
        iconAllowOverlap(true)
        // Scales the badge with the system font scale so it stays in proportion with the count
        // text, which uses the same factor.
        iconSize(context.resources.configuration.fontScale.toDouble())
        minZoom(MIN_CLUSTER_ZOOM)
    }

    private fun buildTextLayer(context: Context): SymbolLayer {
        // The base size of 14 is multiplied by the font scale, for example 1.3 gives 18.2.
        val textSize = 14.0 * context.resources.configuration.fontScale

        return symbolLayer(TEXT_LAYER_ID, SOURCE_ID) {
            configureTextLayer(textSize, context, this)
        }.filter(
            Expression.all(
                Expression.has(CLUSTER_PROPERTY),
                Expression.eq(Expression.get(CLUSTER_PROPERTY), Expression.literal(true)),
            ),
        )
    }

    private fun configureTextLayer(
        textSize: Double,
        context: Context,
        symbolLayerDsl: SymbolLayerDsl,
    ) = symbolLayerDsl.apply {
        textOpacity(
            createStepExpression(
                defaultValue = 0.0,
                Pair(15.0, 1.0),
            ),
        )
        // Ignoring placement and allowing overlap keeps every count label visible even where the
        // symbols collide.
        textIgnorePlacement(true)
        textAllowOverlap(true)
        textAnchor(TextAnchor.BOTTOM_LEFT)
        textSize(textSize)
        textOffset(TEXT_OFFSET)
        textColor(context.getColor(AppResources.Colors.cluster_text))
        // Shows the raw count up to the cap, otherwise the fixed string, for example 1200 renders
        // as "999+".
        textField(
            Expression.switchCase(
                Expression.lte(
                    Expression.get(POINT_COUNT_PROPERTY),
                    Expression.literal(MAX_CLUSTER_COUNT.toLong()),
                ),
                Expression.get(POINT_COUNT_PROPERTY),
                Expression.literal("$MAX_CLUSTER_COUNT+"),
            ),
        )
        minZoom(MIN_CLUSTER_ZOOM)
    }

    /**
     * Keeps only non-cluster features whose is_selected property is false; the selected bike is
     * drawn from its own source instead.
     */
    private fun buildUnselectedLayer(): SymbolLayer = symbolLayer(LAYER_ID, SOURCE_ID) {
        configureUnselectedLayer(this)
    }.filter(
        Expression.all(
            Expression.not(Expression.has(CLUSTER_PROPERTY)),
            Expression.eq(Expression.get("is_selected"), Expression.literal(false)),
        ),
    )

    private fun configureUnselectedLayer(symbolLayerDsl: SymbolLayerDsl) = symbolLayerDsl.apply {
        iconImage(
            get {
                literal(IMAGE_ID_ALT)
            },
        )
        iconOpacity(
            createStepExpression(
                defaultValue = 0.0,
                Pair(15.0, 1.0),
            ),
        )
        iconAllowOverlap(true)
        minZoom(MIN_CLUSTER_ZOOM)
    }

    /**
     * Reads SELECTED_SOURCE_ID rather than the clustered source, so the selected bike is never
     * merged into a cluster.
     */
    private fun buildSelectedLayer(): SymbolLayer = symbolLayer(SELECTED_LAYER_ID, SELECTED_SOURCE_ID) {
        configureSelectedLayer(this)
    }.apply { filterPropertyTrue("is_selected") }

    private fun configureSelectedLayer(symbolLayerDsl: SymbolLayerDsl) = symbolLayerDsl.apply {
        iconImage(SELECTED_IMAGE_ID)
        iconAllowOverlap(true)
        // Anchoring at the bottom places the icon's lower edge on the vehicle's coordinate.
        iconAnchor(IconAnchor.BOTTOM)
    }

    /**
     * This layer has no filter, so it draws every feature of the clustered source with the generic
     * bike image.
     */
    private fun buildZoom2Layer(): SymbolLayer = symbolLayer(ZOOM2_LAYER_ID, SOURCE_ID) {
        configureZoom2Layer(this)
    }

    private fun configureZoom2Layer(symbolLayerDsl: SymbolLayerDsl) = symbolLayerDsl.apply {
        // Visible only between the 13 and 15 stops, for example opacity is 0.0 below 13, 1.0 from
        // 13 to 15, and 0.0 again from 15, where the vendor icons take over.
        iconOpacity(
            createStepExpression(
                defaultValue = 0.0,
                Pair(13.0, 1.0),
                Pair(15.0, 0.0),
            ),
        )
        iconAllowOverlap(true)
        iconImage(IMAGE_ID)
        minZoom(MIN_CLUSTER_ZOOM)
    }

    /**
     * Every feature is marked clickable and carries the vehicle id twice, under ID_PROPERTY and
     * under tappable_feature_id.
     */
    private fun List<EVehicle>.toFeatureCollection(): FeatureCollection = FeatureCollection.fromFeatures(
        this.map { value ->
            Feature.fromGeometry(
                Point.fromLngLat(
                    value.eVehicle.location.longitude,
                    value.eVehicle.location.latitude,
                ),
            ).apply {
                addBooleanProperty("is_selected", value.selected)
                addBooleanProperty("clickable_feature", true)
                addStringProperty(ID_PROPERTY, value.eVehicle.id)
                // Builds the vendor image id that the unselected layer reads back through its get
                // expression.
                addStringProperty(IMAGE_ID, "$SOURCE_PREFIX${value.eVehicle.vendor.name.lowercase()}")
                addStringProperty("tappable_feature_id", value.eVehicle.id)
            }
        },
    )

    /**
     * Updates the feature collections for both selected and unselected bikes.
     */
    fun updateSources(
        style: Style,
        eBikes: List<EVehicle>,
    ) {
        // Only the first selected vehicle is shown as selected; any further selected vehicles are
        // dropped by filterNot and appear in neither source.
        val selectedBike = eBikes.find(EVehicle::selected)
        val unselectedVehicles = eBikes.filterNot(EVehicle::selected)

        // Only the source data changes here; images and layers come from setupStyle.
        style.setClusteredFeatureCollection(SOURCE_ID, unselectedVehicles.toFeatureCollection())
        style.setGeoJsonFeatureCollection(
            SELECTED_SOURCE_ID,
            selectedFeatureCollection(selectedBike),
        )
    }

    /**
     * Sets up the style for a list of EBike items on the map. This method adds sources and layers
     * to represent EBike items and their selection state.
     *
     * @param context The context used for resource management.
     * @param style The Mapbox [Style] object where sources, layers, and images will be added.
     * @param eBikes A list of EBike items to be styled on the map.
     */
    fun setupStyle(
        context: Context,
        style: Style,
        eBikes: List<EVehicle>,
    ) {
        // Splits the list the same way as updateSources, so both entry points give the same source
        // contents.
        val selectedBike = eBikes.find(EVehicle::selected)
        val unselectedVehicles = eBikes.filterNot(EVehicle::selected)

        // Each image is added only when its id is absent, so calling this again on the same style
        // skips bitmaps that are already registered.
        if (style.getStyleImage(SELECTED_IMAGE_ID) == null) {
            context.getDrawableCompat(AppResources.Drawables.ic_ebike_selected)?.let { drawable ->
                style.addImage(SELECTED_IMAGE_ID, drawable.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$SELECTED_IMAGE_ID]")
        }

        if (style.getStyleImage(IMAGE_ID) == null) {
            context.getDrawableCompat(AppResources.Drawables.ic_ebike)?.let { drawable ->
                style.addImage(IMAGE_ID, drawable.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$IMAGE_ID]")
        }

        // Registers the vendor images that the unselected layer resolves through its per-feature
        // image property.
        addVehicleImages(context, style)

        if (style.getStyleImage(ONE_DIGIT_IMAGE_ID) == null) {
            context.getDrawableCompat(AppResources.Drawables.ic_cluster_one_digit)?.let { drawable ->
                style.addImage(ONE_DIGIT_IMAGE_ID, drawable.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$ONE_DIGIT_IMAGE_ID]")
        }

        if (style.getStyleImage(TWO_DIGITS_IMAGE_ID) == null) {
            context.getDrawableCompat(AppResources.Drawables.ic_cluster_two_digits)?.let { drawable ->
                style.addImage(TWO_DIGITS_IMAGE_ID, drawable.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$TWO_DIGITS_IMAGE_ID]")
        }

        if (style.getStyleImage(THREE_DIGITS_IMAGE_ID) == null) {
            context.getDrawableCompat(AppResources.Drawables.ic_cluster_three_digits)?.let { drawable ->
                style.addImage(THREE_DIGITS_IMAGE_ID, drawable.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$THREE_DIGITS_IMAGE_ID]")
        }

        if (style.getStyleImage(CLUSTER_IMAGE_PLUS_ID) == null) {
            context.getDrawableCompat(AppResources.Drawables.ic_cluster_plus)?.let { drawable ->
                style.addImage(CLUSTER_IMAGE_PLUS_ID, drawable.toBitmap())
            } ?: Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$CLUSTER_IMAGE_PLUS_ID]")
        }

        // Sources are refilled on every call, even when the layers below already exist.
        style.setClusteredFeatureCollection(SOURCE_ID, unselectedVehicles.toFeatureCollection())
        style.setGeoJsonFeatureCollection(
            SELECTED_SOURCE_ID,
            selectedFeatureCollection(selectedBike),
        )

        // Layers are added in this order, and each one added without a position goes on top, so
        // the selected marker ends up above the cluster badges and the count text above its badge.
        if (style.getLayer(LAYER_ID) == null) {
            style.addPersistentLayer(buildUnselectedLayer())
        }

        if (style.getLayer(ZOOM2_LAYER_ID) == null) {
            style.addPersistentLayer(buildZoom2Layer())
        }

        if (style.getLayer(ICON_LAYER_ID) == null) {
            style.addPersistentLayer(buildIconLayer(context))
        }

        if (style.getLayer(TEXT_LAYER_ID) == null) {
            style.addPersistentLayer(buildTextLayer(context))
        }

        if (style.getLayer(SELECTED_LAYER_ID) == null) {
            style.addPersistentLayer(buildSelectedLayer())
        }
    }

    /**
     * Removes everything in the [style] whose id starts with the eBike prefix.
     */
    fun removeLayers(style: Style) {
        // Removes by id prefix, so anything added later under a different prefix is left in place.
        style.removeStylesWithPrefix(MapboxEBikeFactory.SOURCE_PREFIX)
    }
}
