/*
 * Draws e-scooters on a Mapbox style through two GeoJSON sources and a set of symbol layers.
 * addScooterToStyle registers the brand, selected, zoom and cluster-badge images. It then splits
 * the list into one selected scooter and the rest, writes the rest to the clustered SOURCE_ID and
 * the selected one to SELECTED_SOURCE_ID, and adds five layers. updateScooterSources later
 * rewrites only the two sources, so it relies on addScooterToStyle having already run on that
 * Style. Every image and layer is looked up by id before it is added, so calling either method
 * again adds nothing twice.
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
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import no.calvadex.app.R
import no.calvadex.app.common.extensions.createStepExpression
import no.calvadex.app.common.extensions.filterPropertyTrue
import no.calvadex.app.common.extensions.getDrawableCompat
import no.calvadex.app.common.extensions.setClusteredFeatureCollection
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import timber.log.Timber

object MapboxEScooterFactory {

  /**
   * Prefix for every source, layer, image and property id here. A brand image id must equal this
   * prefix plus the lowercased vendor name, because toUnselectedFeatures builds the id the same
   * way.
   */
  const val SCOOTER_PREFIX = "Scooter_"

  const val ID_PROPERTY = "${SCOOTER_PREFIX}Id"

  /**
   * Features that a clustered source creates carry this property. The layer filters use it to tell
   * cluster features apart from single scooters.
   */
  const val CLUSTER_PROPERTY = "cluster"

  const val SOURCE_ID = "${SCOOTER_PREFIX}Source"

  private const val LAYER_ID = "${SCOOTER_PREFIX}Layer"

  private const val ZOOM2_LAYER_ID = "${SCOOTER_PREFIX}Zoom2Layer"

  const val SELECTED_SOURCE_ID = "${SCOOTER_PREFIX}SelectedSource"

  private const val SELECTED_LAYER_ID = "${SCOOTER_PREFIX}SelectedLayer"

  private const val ICON_LAYER_ID = "${SCOOTER_PREFIX}IconLayer"

  private const val TEXT_LAYER_ID = "${SCOOTER_PREFIX}TextLayer"

  /**
   * Used as a feature property key rather than a style image: each unselected feature stores its
   * brand image id under this key, and getPointLayer reads it.
   */
  private const val IMAGE_ID = "${SCOOTER_PREFIX}Image"

  private const val ZOOM2_IMAGE_ID = "${SCOOTER_PREFIX}Zoom2Image"

  private const val SELECTED_IMAGE_ID = "${SCOOTER_PREFIX}SelectedImage"

  private const val CLUSTER_IMAGE_ID = "${SCOOTER_PREFIX}ClusterImage"

  private const val CLUSTER_IMAGE_PLUS_ID = "${SCOOTER_PREFIX}ClusterImagePlus"

  private const val ONE_DIGIT_IMAGE_ID = "${SCOOTER_PREFIX}one_digit"

  private const val TWO_DIGITS_IMAGE_ID = "${SCOOTER_PREFIX}two_digits"

  private const val THREE_DIGITS_IMAGE_ID = "${SCOOTER_PREFIX}three_digits"

  /**
   * Mapbox puts the number of scooters in a cluster into this property on each cluster feature.
   */
  private const val POINT_COUNT_PROPERTY = "point_count"

  /**
   * Highest count with its own badge. Integer division gives the other limits: 999 / 111 = 9 and
   * 999 / 10 = 99.
   */
  private const val MAX_CLUSTER_COUNT = 999

  private const val VOI_IMAGE_ID = "${SCOOTER_PREFIX}voi"

  private const val RYDE_IMAGE_ID = "${SCOOTER_PREFIX}ryde"

  private const val LIME_IMAGE_ID = "${SCOOTER_PREFIX}lime"

  private const val BOLT_IMAGE_ID = "${SCOOTER_PREFIX}bolt"

  /**
   * Zoom from which every layer except the selected one is created. The selected layer has no
   * minimum zoom.
   */
  private const val MIN_ZOOM = 12.5

  /**
   * Offset of the cluster count from its anchor, in ems, with x to the right and y downwards.
   */
  private val TEXT_OFFSETS = listOf(0.3, 0.25)

  /**
   * Adds the brand images of the E-scooters to the style where missing.
   *
   * @param context - Context used to load the drawables.
   * @param style - Mapbox map style.
   */
  private fun addVehicleImages(context: Context, style: Style) {
    // Each brand image is added only when the style lacks it, so repeated calls do not reload
    // bitmaps. A null drawable is logged and skipped, and scooters of that brand then have no icon
    // to draw.
    if (style.getStyleImage(VOI_IMAGE_ID) == null) {
      val drawable = context.getDrawableCompat(R.drawable.scooter_voi)
      if (drawable != null) {
        style.addImage(VOI_IMAGE_ID, drawable.toBitmap())
      } else {
        Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$VOI_IMAGE_ID]")
      }
    }
    if (style.getStyleImage(RYDE_IMAGE_ID) == null) {
      val drawable = context.getDrawableCompat(R.drawable.scooter_ryde)
      if (drawable != null) {
        style.addImage(RYDE_IMAGE_ID, drawable.toBitmap())
      } else {
        Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$RYDE_IMAGE_ID]")
      }
    }
    if (style.getStyleImage(LIME_IMAGE_ID) == null) {
      val drawable = context.getDrawableCompat(R.drawable.scooter_lime)
      if (drawable != null) {
        style.addImage(LIME_IMAGE_ID, drawable.toBitmap())
      } else {
        Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$LIME_IMAGE_ID]")
      }
    }
    if (style.getStyleImage(BOLT_IMAGE_ID) == null) {
      val drawable = context.getDrawableCompat(R.drawable.scooter_bolt)
      if (drawable != null) {
        style.addImage(BOLT_IMAGE_ID, drawable.toBitmap())
      } else {
        Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$BOLT_IMAGE_ID]")
      }
    }
  }

  /**
   * Adds the E-scooter images, sources and layers to the style where missing.
   *
   * @param context - Context used to load resources.
   * @param style - Mapbox map style.
   * @param eScooters - List of translated E-scooter to add to the layer.
   */
  fun addScooterToStyle(
    context: Context,
    style: Style,
    eScooters: List<MapItem.EVehicle>,
  ) {
    // Only the first selected scooter is used, but filterNot removes every selected one. With two
    // selected scooters, the second is in neither source.
    val selectedEscooter = eScooters.firstOrNull { it.selected }
    val unselectedEscooters = eScooters.filterNot { it.selected }

    addVehicleImages(context, style)

    if (style.getStyleImage(SELECTED_IMAGE_ID) == null) {
      val drawable = context.getDrawableCompat(R.drawable.scooter_selected)
      if (drawable != null) {
        style.addImage(SELECTED_IMAGE_ID, drawable.toBitmap())
      } else {
        Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$SELECTED_IMAGE_ID]")
      }
    }

    if (style.getStyleImage(ZOOM2_IMAGE_ID) == null) {
      val drawable = context.getDrawableCompat(R.drawable.scooter_zoom2)
      if (drawable != null) {
        style.addImage(ZOOM2_IMAGE_ID, drawable.toBitmap())
      } else {
        Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$ZOOM2_IMAGE_ID]")
      }
    }

    // Badge backgrounds sized by the number of digits. getIconLayer picks one from the cluster
    // count.
    if (style.getStyleImage(ONE_DIGIT_IMAGE_ID) == null) {
      val drawable = context.getDrawableCompat(R.drawable.map_cluster_one_digit)
      if (drawable != null) {
        style.addImage(ONE_DIGIT_IMAGE_ID, drawable.toBitmap())
      } else {
        Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$ONE_DIGIT_IMAGE_ID]")
      }
    }

    if (style.getStyleImage(TWO_DIGITS_IMAGE_ID) == null) {
      val drawable = context.getDrawableCompat(R.drawable.map_cluster_two_digits)
      if (drawable != null) {
        style.addImage(TWO_DIGITS_IMAGE_ID, drawable.toBitmap())
      } else {
        Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$TWO_DIGITS_IMAGE_ID]")
      }
    }

    if (style.getStyleImage(THREE_DIGITS_IMAGE_ID) == null) {
      val drawable = context.getDrawableCompat(R.drawable.map_cluster_three_digits)
      if (drawable != null) {
        style.addImage(THREE_DIGITS_IMAGE_ID, drawable.toBitmap())
      } else {
        Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$THREE_DIGITS_IMAGE_ID]")
      }
    }

    if (style.getStyleImage(CLUSTER_IMAGE_PLUS_ID) == null) {
      val drawable = context.getDrawableCompat(R.drawable.map_cluster_plus)
      if (drawable != null) {
        style.addImage(CLUSTER_IMAGE_PLUS_ID, drawable.toBitmap())
      } else {
        Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$CLUSTER_IMAGE_PLUS_ID]")
      }
    }

    // This source is clustered, so it produces the cluster features with point_count that the icon
    // and text layers filter for.
    style.setClusteredFeatureCollection(SOURCE_ID, unselectedEscooters.toUnselectedFeatures())

    // With no selected scooter this writes an empty collection, which clears any earlier selection
    // from the map.
    style.setGeoJsonFeatureCollection(SELECTED_SOURCE_ID, selectedEscooter.toSelectedFeatures())

    // Layers are added in this order, and each one without a position goes on top. The selected
    // marker therefore draws above everything, and the counts draw above their badges.
    if (style.getLayer(LAYER_ID) == null) {
      style.addPersistentLayer(layer = getPointLayer())
    }

    if (style.getLayer(ZOOM2_LAYER_ID) == null) {
      style.addPersistentLayer(layer = getZoom2Layer())
    }

    if (style.getLayer(ICON_LAYER_ID) == null) {
      style.addPersistentLayer(layer = getIconLayer(context))
    }

    if (style.getLayer(TEXT_LAYER_ID) == null) {
      style.addPersistentLayer(layer = getTextLayer(context))
    }

    if (style.getLayer(SELECTED_LAYER_ID) == null) {
      style.addPersistentLayer(layer = getSelectedLayer())
    }
  }

  /**
   * Updates the E-scooter sources with the given E-scooters.
   *
   * @param style - Mapbox map style.
   * @param eScooters - List of translated E-scooter to add to the layer.
   */
  fun updateScooterSources(style: Style, eScooters: List<MapItem.EVehicle>) {
    // Same split as in addScooterToStyle, so a scooter moves between the two sources when its
    // selected flag changes.
    val selectedEscooter = eScooters.firstOrNull { it.selected }
    val unselectedEscooters = eScooters.filterNot { it.selected }

    // Only the source data is replaced. Images and layers are left as they are, so they must
    // already exist from addScooterToStyle.
    style.setGeoJsonFeatureCollection(SOURCE_ID, unselectedEscooters.toUnselectedFeatures())
    style.setGeoJsonFeatureCollection(SELECTED_SOURCE_ID, selectedEscooter.toSelectedFeatures())
  }

  /**
   * Transforms list of [MapItem.EVehicle] to [FeatureCollection].
   * Adds an icon image property with eScooter brand on the feature.
   *
   * @return [FeatureCollection] of features each corresponding to a [MapItem.EVehicle]
   */
  private fun List<MapItem.EVehicle>.toUnselectedFeatures(): FeatureCollection =
    map { eScooter ->
      Feature.fromGeometry(
        Point.fromLngLat(
          eScooter.eVehicle.location.longitude,
          eScooter.eVehicle.location.latitude,
        ),
      ).apply {
        // Always false here because callers pass only unselected scooters. The filter in
        // getPointLayer still requires false.
        addBooleanProperty("is_selected", eScooter.selected)
        addBooleanProperty("clickable_feature", true)
        addStringProperty(ID_PROPERTY, eScooter.eVehicle.id)
        // For example, a vendor named VOI gives "Scooter_voi", which equals VOI_IMAGE_ID. A vendor
        // with no image added in addVehicleImages gets an id that matches no image.
        addStringProperty(IMAGE_ID, "$SCOOTER_PREFIX${eScooter.eVehicle.vendor.name.lowercase()}")
        addStringProperty("tappable_feature_id", eScooter.eVehicle.id)
      }
    }.let { FeatureCollection.fromFeatures(it) }

  /**
   * Transforms [MapItem.EVehicle] to [FeatureCollection].
   *
   * @return [FeatureCollection] of [MapItem.EVehicle] if not null. Otherwise an empty [FeatureCollection].
   */
  private fun MapItem.EVehicle?.toSelectedFeatures(): FeatureCollection =
    this?.let { eScooter ->
      Feature.fromGeometry(
        Point.fromLngLat(
          eScooter.eVehicle.location.longitude,
          eScooter.eVehicle.location.latitude,
        )
      ).apply {
        // Always true, because the caller passes only a scooter found with it.selected. That
        // satisfies filterPropertyTrue in getSelectedLayer. No brand image property is set,
        // because the selected layer uses a fixed image.
        addBooleanProperty("is_selected", eScooter.selected)
        addBooleanProperty("clickable_feature", true)
        addStringProperty(ID_PROPERTY, eScooter.eVehicle.id)
      }
    }?.let { FeatureCollection.fromFeature(it) } ?: FeatureCollection.fromFeatures(emptyList<Feature>())

  /**
   * Builds the layer for clustered E-scooters.
   *
   * @return - [SymbolLayer] with the specific config for clustered E-scooters.
   */
  private fun getIconLayer(context: Context): SymbolLayer {
    // point_count is converted to a number so the lte comparisons below compare numbers.
    val pointCount = Expression.toNumber(Expression.get(POINT_COUNT_PROPERTY))

    return symbolLayer(ICON_LAYER_ID, SOURCE_ID) {
      // The first condition that holds decides the badge: 7 gives one digit, 42 gives two digits
      // (more than 9, at most 99), 500 gives three digits, and 1500 gives the plus badge.
      iconImage(
        Expression.switchCase(
          Expression.lte(
            pointCount,
            Expression.literal(MAX_CLUSTER_COUNT.toLong() / 111),
          ),
          Expression.literal(ONE_DIGIT_IMAGE_ID),
          Expression.lte(
            pointCount,
            Expression.literal(MAX_CLUSTER_COUNT.toLong() / 10),
          ),
          Expression.literal(TWO_DIGITS_IMAGE_ID),
          Expression.lte(
            pointCount,
            Expression.literal(MAX_CLUSTER_COUNT.toLong()),
          ),
          Expression.literal(THREE_DIGITS_IMAGE_ID),
          Expression.literal(CLUSTER_IMAGE_PLUS_ID),
        ),
      )
      // Same opacity stops as the text and point layers (0.0, then 1.0 from 15). getZoom2Layer
      // uses stops that end at 15, so the two sets of layers change over at the same value.
      iconOpacity(createStepExpression(0.0, 15.0 to 1.0))
      iconAllowOverlap(true)
      // The badge scales with the system font scale so it still fits the count text. With a font
      // scale of 1.3, the icon is drawn at 1.3 times its size.
      iconSize(context.resources.configuration.fontScale.toDouble())
      minZoom(MIN_ZOOM)
    }.apply {
      // The filter is set on the built layer through apply and keeps only features whose cluster
      // property is true.
      filter(
        Expression.all(
          Expression.has(CLUSTER_PROPERTY),
          Expression.eq(
            Expression.get(CLUSTER_PROPERTY),
            Expression.literal(true),
          ),
        ),
      )
    }
  }

  /**
   * Builds the layer showing the number of E-scooters in each cluster.
   *
   * @return [SymbolLayer] for the given context
   */
  private fun getTextLayer(context: Context): SymbolLayer {
    // Scales the base size of 14 by the font scale. For example, 1.3 gives 18.2.
    val textSize = 14.0 * context.resources.configuration.fontScale

    return symbolLayer(TEXT_LAYER_ID, SOURCE_ID) {
      textOpacity(createStepExpression(0.0, 15.0 to 1.0))
      // Ignoring placement and allowing overlap means each count is always drawn on its badge and
      // never hides other symbols.
      textIgnorePlacement(true)
      textAllowOverlap(true)
      textAnchor(TextAnchor.BOTTOM_LEFT)
      textSize(textSize)
      textOffset(TEXT_OFFSETS)
      textColor(context.getColor(R.color.map_cluster_text))
      // Counts up to 999 are shown as they are. Larger counts show as "999+", which matches the
      // plus badge chosen in getIconLayer.
      textField(
        Expression.switchCase(
          Expression.lte(
            Expression.get(POINT_COUNT_PROPERTY),
            Expression.literal(MAX_CLUSTER_COUNT.toLong()),
          ),
          Expression.get(POINT_COUNT_PROPERTY),
          Expression.literal("${MAX_CLUSTER_COUNT}+"),
        ),
      )
      minZoom(MIN_ZOOM)
    }.apply {
      filter(
        Expression.all(
          Expression.has(CLUSTER_PROPERTY),
          Expression.eq(
            Expression.get(CLUSTER_PROPERTY),
            Expression.literal(true),
          ),
        ),
      )
    }
  }

  /**
   * Builds the layer for unclustered, unselected points.
   *
   * @return [SymbolLayer] for unclustered points
   */
  private fun getPointLayer(): SymbolLayer =
    symbolLayer(LAYER_ID, SOURCE_ID) {
      // Reads each feature's IMAGE_ID property, so the icon varies per feature according to the
      // brand id set in toUnselectedFeatures.
      iconImage(
        get {
          literal(IMAGE_ID)
        },
      )
      iconOpacity(createStepExpression(0.0, 15.0 to 1.0))
      iconAllowOverlap(true)
      minZoom(MIN_ZOOM)
    }.apply {
      // Keeps only single, unselected scooters. Clusters go to the icon and text layers, and the
      // selected scooter goes to its own source.
      filter(
        Expression.all(
          Expression.not(Expression.has(CLUSTER_PROPERTY)),
          Expression.eq(
            Expression.get("is_selected"),
            Expression.literal(false),
          ),
        ),
      )
    }

  /**
   * Builds the layer specific for the selected point.
   *
   * @return [SymbolLayer] for the selected point
   */
  private fun getSelectedLayer(): SymbolLayer =
    symbolLayer(SELECTED_LAYER_ID, SELECTED_SOURCE_ID) {
      // No minZoom is set, so the selected marker shows at every zoom. The bottom anchor puts the
      // lower edge of the image on the scooter's point.
      iconImage(SELECTED_IMAGE_ID)
      iconAllowOverlap(true)
      iconAnchor(IconAnchor.BOTTOM)
    }.apply {
      filterPropertyTrue("is_selected")
    }

  /**
   * Builds the layer showing the zoom image for the E-scooters.
   *
   * @return [SymbolLayer] with the zoom image
   */
  private fun getZoom2Layer(): SymbolLayer =
    symbolLayer(ZOOM2_LAYER_ID, SOURCE_ID) {
      // The stops turn the layer on from 13 and off again from 15, the point where the other
      // layers on SOURCE_ID switch on. With no filter, it draws for clusters and single scooters
      // alike.
      iconOpacity(createStepExpression(0.0, 13.0 to 1.0, 15.0 to 0.0))
      iconAllowOverlap(true)
      iconImage(ZOOM2_IMAGE_ID)
      minZoom(MIN_ZOOM)
    }
}
