/*
 * Draws favourite places on a Mapbox map as one symbol layer that reads from a GeoJSON source.
 * addToStyle registers the icon bitmaps, adds the layer once, and then fills the source.
 * updateSource can later refresh the features on its own, without touching the images or the
 * layer. Each favourite becomes a point feature whose properties drive the layer's expressions:
 * the type name picks the icon, the selected flag picks the size and icon variant, and the name
 * feeds the label.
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
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.concat
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.switchCase
import com.mapbox.maps.extension.style.layers.addPersistentLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.createLinearZoomInterpolation
import no.calvadex.app.common.extensions.getDrawableCompat as getDrawableExtension
import no.calvadex.app.common.extensions.setGeoJsonFeatureCollection
import timber.log.Timber

/**
 * Factory to handle favourite related map items
 * */
object MapboxFavouriteFactory {
    /**
     * The layer reads from the source with this id, and updateSource writes to it, so both must
     * use the same value.
     */
    const val favouriteSourceId: String = "favouritesource"

    /**
     * Key under which each feature stores its place id.
     */
    const val idProperty: String = "favouriteid"
    const val favouriteProperty: String = "favourite"

    /**
     * Key for the place type's enum name, which the layer appends to an image prefix to pick an
     * icon.
     */
    private const val typeProperty: String = "favouritetype"
    private const val imageId: String = "favouriteimage"
    /**
     * Each per-type id is imageId followed by a type name, so the layer's concat resolves to it;
     * for example, "favouriteimage" + "HOME" gives this id. A new type needs a matching id and
     * drawable here.
     */
    private const val homeImageId: String = "favouriteimageHOME"
    private const val workImageId: String = "favouriteimageWORK"
    private const val otherImageId: String = "favouriteimageOTHER"

    private const val nameProperty: String = "favouritename"

    private const val selectedImageId: String = "selectedImage"
    /**
     * Same scheme as the unselected ids: selectedImageId followed by the type name.
     */
    private const val selectedHomeImageId: String = "selectedImageHOME"
    private const val selectedWorkImageId: String = "selectedImageWORK"
    private const val selectedOtherImageId: String = "selectedImageOTHER"

    private const val zoom2LayerId: String = "favouriteZoom2Layer"

    private const val selectedLayerId: String = "favouriteSelectedLayer"

    /**
     * Same zoom at which the icon opacity ramp starts, so icons appear while still fully
     * transparent.
     */
    private const val minZoom = 9.0

    /**
     * Add the favourite images and layer to the style
     * */
    fun addToStyle(
        context: Context,
        style: Style,
        items: List<MapItem.Favourite>,
    ) {
        // Images are registered before the layer, so the ids that its icon-image expression builds
        // already exist.
        addImages(context, style)
        // This guard stops a second copy of the layer from being added when addToStyle runs again
        // on the same style.
        if (style.getLayer(zoom2LayerId) == null) {
            style.addPersistentLayer(createLayer(context))
        }
        // Runs on every call, even when the layer already existed, so the features always match
        // the given items.
        updateSource(style, items)
    }

    private fun addImages(
        context: Context,
        style: Style,
    ) {
        // Each image is added only if the style lacks it, so repeated calls neither replace nor
        // duplicate it. A missing drawable is only logged, and features of that type then have no
        // icon.
        if (style.getStyleImage(homeImageId) == null) {
            val drawable = context.getDrawableExtension(AppResources.Dimens.favouriteHome)
            if (drawable != null) {
                style.addImage(homeImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$homeImageId]")
            }
        }
        if (style.getStyleImage(workImageId) == null) {
            val drawable = context.getDrawableExtension(AppResources.Dimens.favouriteWork)
            if (drawable != null) {
                style.addImage(workImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$workImageId]")
            }
        }

        if (style.getStyleImage(otherImageId) == null) {
            val drawable = context.getDrawableExtension(AppResources.Dimens.favouriteOther)
            if (drawable != null) {
                style.addImage(otherImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$otherImageId]")
            }
        }
        if (style.getStyleImage(selectedHomeImageId) == null) {
            val drawable = context.getDrawableExtension(AppResources.Dimens.favouriteHomeSelected)
            if (drawable != null) {
                style.addImage(selectedHomeImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$selectedHomeImageId]")
            }
        }
        if (style.getStyleImage(selectedWorkImageId) == null) {
            val drawable = context.getDrawableExtension(AppResources.Dimens.favouriteWorkSelected)
            if (drawable != null) {
                style.addImage(selectedWorkImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$selectedWorkImageId]")
            }
        }
        if (style.getStyleImage(selectedOtherImageId) == null) {
            val drawable = context.getDrawableExtension(AppResources.Dimens.favouriteOtherSelected)
            if (drawable != null) {
                style.addImage(selectedOtherImageId, drawable.toBitmap())
            } else {
                Timber.d("Drawable not added to the MapBox style - Couldn't create bitmap for image with id [$selectedOtherImageId]")
            }
        }
    }

    /**
     * Binds the layer to favouriteSourceId, the same source that updateSource fills.
     */
    private fun createLayer(context: Context): SymbolLayer =
        symbolLayer(zoom2LayerId, favouriteSourceId) {
            configureLayer(context, this)
        }

    private fun configureLayer(
        context: Context,
        it: SymbolLayerDsl,
    ) {
        // Places the bottom of the icon on the point.
        it.iconAnchor(IconAnchor.BOTTOM)
        // Selected favourites are shown at full size, the others scaled down
        it.iconSize(
            switchCase(
                eq(get("is_selected"), Expression.literal(true)),
                Expression.literal(1.0),
                Expression.literal(0.4),
            ),
        )
        // Icons fade in between zoom 9 (opacity 0) and 9.5 (opacity 1); at zoom 9.25 they are half
        // visible.
        it.iconOpacity(
            createLinearZoomInterpolation(
                9.0 to 0.0,
                9.5 to 1.0,
            ),
        )
        // Favourites near each other are all drawn rather than hidden by collision.
        it.iconAllowOverlap(true)
        // A selected WORK place resolves to "selectedImageWORK" and an unselected one to
        // "favouriteimageWORK".
        it.iconImage(
            switchCase(
                eq(get("is_selected"), literal(true)),
                concat(
                    Expression.literal(selectedImageId),
                    get(typeProperty),
                ),
                concat(
                    Expression.literal(imageId),
                    get(typeProperty),
                ),
            ),
        )
        it.minZoom(minZoom)
        it.textAnchor(TextAnchor.TOP)
        // Anchored at its top and pushed slightly down, the label sits just below the icon's
        // anchor point.
        it.textOffset(listOf(0.0, 0.3))
        it.textAllowOverlap(true)
        // Labels only fade in from zoom 14 to 14.5, well after the icons, so they are fully
        // transparent below 14.
        it.textOpacity(
            createLinearZoomInterpolation(
                14.0 to 0.0,
                14.5 to 1.0,
            ),
        )
        it.textColor(context.getColor(AppResources.ResourceIdsGroupThree.favouriteLabelText))
        it.textField(
            get(nameProperty),
        )
    }

    /**
     * Replaces the whole feature collection. An empty list leaves no favourites drawn.
     */
    fun updateSource(
        style: Style,
        items: List<MapItem.Favourite>,
    ) {
        style.setGeoJsonFeatureCollection(
            favouriteSourceId,
            items.toFeatureCollection(),
        )
    }

    /**
     * Transforms the [MapItem]s to a [FeatureCollection]
     * */
    private fun List<MapItem.Favourite>.toFeatureCollection(): FeatureCollection =
        FeatureCollection.fromFeatures(
            this.map {
                // Point.fromLngLat takes longitude first, so the argument order matters.
                Feature
                    .fromGeometry(
                        Point.fromLngLat(
                            it.place.location.coordinates.longitude,
                            it.place.location.coordinates.latitude,
                        ),
                    ).apply {
                        // Hidden names give an empty label. Otherwise the place name is used,
                        // falling back to lokaliseString when the name is null.
                        addStringProperty(
                            nameProperty,
                            if (it.place.isNameHidden) "" else it.place.name ?: it.lokaliseString,
                        )
                        // The enum name must match the suffix of an image id added in addImages.
                        addStringProperty(typeProperty, it.place.type.name)
                        addStringProperty(idProperty, it.place.id)
                        addBooleanProperty("clickable_feature", true)
                        // Both the icon size and the icon variant switch on this flag.
                        addBooleanProperty("is_selected", it.selected)
                        // Holds the location id, not the place id stored under idProperty.
                        addStringProperty("tappable_feature_id", it.place.location.id)
                    }
            },
        )
}
