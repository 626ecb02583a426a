package no.calvadex.app.feature.map.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import com.mapbox.turf.TurfMeasurement
import infobubble.InfoBubbleBitmapCreator
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.pointToLatLng
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import no.calvadex.app.common.extensions.toMapboxPoint
import no.calvadex.lib.data.evehicle.model.EVehicleZoneType
import timber.log.Timber

/**
 * Factory class for creating info-bubble style layers in Mapbox
 * Only one bubble can be shown at any given moment
 */
internal object MapboxInfoBubbleFactory {
    /**
     * The source, the typeId property and the layer id share this prefix. Bubble images are the
     * exception: they are added under the zone type code.
     */
    const val INFO_BUBBLE_PREFIX = "INFO_BUBBLE_"
    const val sourceId = INFO_BUBBLE_PREFIX + "SOURCE_ID"

    private const val typeId = INFO_BUBBLE_PREFIX + "TYPE_ID"
    private const val layerId = INFO_BUBBLE_PREFIX + "LAYER_ID"

    /** Creates the [SymbolLayer] of the info-bubble */
    private fun createLayer(): SymbolLayer = symbolLayer(layerId, sourceId) {
        configureLayer(this)
    }

    private fun configureLayer(
        dsl: SymbolLayerDsl,
    ) = dsl.run {
        // The image name is read per feature from the typeId property, which holds the zone type
        // code. addBubble registers the image under that same code, so the two ids must stay in
        // step.
        iconImage(Expression.get(typeId))
    }

    /** Creates the [Bitmap] for the info-bubble */
    private fun createBitmap(
        context: Context,
        type: EVehicleZoneType,
    ): Bitmap? = InfoBubbleBitmapCreator.create(
        context,
        getLabelRes(type),
        getIconRes(type),
    )

    /**
     * Creates a feature collection containing a single feature.
     * The feature has a geometry representing a point and the type of the zone as metadata
     */
    @SuppressLint("ResourceType")
    private fun toFeatureCollection(
        type: EVehicleZoneType,
        point: Point,
    ): FeatureCollection {
        val feature = Feature.fromGeometry(point).apply {
            addStringProperty(typeId, type.code)
        }

        return FeatureCollection.fromFeature(feature)
    }

    @DrawableRes
    private fun getIconRes(type: EVehicleZoneType): Int = when (type) {
        EVehicleZoneType.SpeedReduction -> AppResources.Dimens.ic_info_bubble_speed_reduction
        EVehicleZoneType.Parking -> AppResources.Dimens.ic_info_bubble_parking
        // NoOperationArea shares the forbidden icon with NoRiding, but getLabelRes gives it the
        // out-of-bounds label.
        EVehicleZoneType.NoRiding, EVehicleZoneType.NoOperationArea -> AppResources.Dimens.ic_info_bubble_forbidden
        else -> AppResources.Dimens.ic_info_bubble_default
    }

    @StringRes
    private fun getLabelRes(type: EVehicleZoneType): Int = when (type) {
        EVehicleZoneType.SpeedReduction -> AppResources.StringIds.info_bubble_speed_warning_message
        EVehicleZoneType.Parking -> AppResources.StringIds.info_bubble_information_parking_message
        EVehicleZoneType.NoRiding -> AppResources.StringIds.info_bubble_speed_warning_forbidden_message
        else -> AppResources.StringIds.info_bubble_out_of_bounds_message
    }

    /** Initializes the [Style] with an empty [FeatureCollection] */
    fun initSource(style: Style) {
        // The source is registered but holds no features, so no bubble is drawn.
        val selectedFeatures = FeatureCollection.fromFeatures(emptyList())

        style.setGeoJsonFeatureCollection(sourceId, selectedFeatures)
    }

    /**
     * Create a bitmap associated to the given type if it hasn't been created before
     * and set the geojson feature collection of the source to display the info bubble at the desired position
     * and create the style layer if it hasn't been created already
     */
    fun addBubble(context: Context, style: Style, infoBubble: MapItem.InfoBubbleMapItem) {
        val bubbleId = infoBubble.eVehicleZoneType.code

        // Add the image to the style if it hasn't been added before
        if (style.getStyleImage(bubbleId) == null) {
            val bitmap = createBitmap(context, infoBubble.eVehicleZoneType)

            if (bitmap != null) {
                style.addImage(bubbleId, bitmap)
            } else {
                // The feature is still placed below, so the layer then refers to an image id that
                // was never added.
                Timber.d("Bitmap not added to the MapBox style - Couldn't create bitmap for image with id [$bubbleId]")
            }
        }

        val point = infoBubble.location.toMapboxPoint()
        // The collection always holds exactly one feature, so replacing the source data moves the
        // bubble instead of adding a second one.
        val featureCollection = toFeatureCollection(infoBubble.eVehicleZoneType, point)

        style.setGeoJsonFeatureCollection(sourceId, featureCollection)

        // This guard keeps repeated calls from adding a second layer with the same id.
        if (style.getLayer(layerId) == null) {
            style.addPersistentLayer(createLayer())
        }
    }

    fun addZoneBubble(context: Context, style: Style, zone: MapItem.Zone, zoneType: EVehicleZoneType) {
        // Turf's center is the middle of the geometry's bounding box. If the result is not a
        // Point, the call ends without showing a bubble.
        val center = TurfMeasurement.center(Feature.fromGeometry(zone.geometry)).geometry() as? Point ?: return
        val centerGeoPoint = center.pointToLatLng()
        addBubble(
            context = context,
            style = style,
            infoBubble = MapItem.InfoBubbleMapItem(
                location = centerGeoPoint,
                eVehicleZoneType = zoneType,
            ),
        )
    }
}
