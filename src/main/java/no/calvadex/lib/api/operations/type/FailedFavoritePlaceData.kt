/*
 * Collects FailedFavoritePlace fields into the shared __fields map and wraps that map as
 * VehicleRentalFeedbackData on build. The plain string fields are written straight into the map by
 * key, while failedReason goes through a BuilderProperty with StringEnumAdapter, reached by its
 * index in the companion's properties array. A map-backed getter read before its setter throws,
 * since Map.getValue fails on a missing key.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.StringEnumAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import kotlin.reflect.KProperty

/**
 * Builder for a FailedFavoritePlace object.
 */
@DataBuilderDsl
class FailedFavoritePlaceData(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<VehicleRentalFeedbackData>(customScalarAdapters) {
    init {
        __typename = "FailedFavoritePlace"
    }

    override fun build(): VehicleRentalFeedbackData = VehicleRentalFeedbackData(
        __fields,
    )

    /**
     * This is an alias of __fields, not a copy; every cache in this class writes to the same map.
     */
    private val descriptionCache: MutableMap<String, Any?> = __fields
    /**
     * Description of the place.
     */
    val description: String?
        get() = descriptionCache.getValue("description") as String?
    fun setDescription(description: String?) {
        descriptionCache["description"] = description
    }

    private val placeIdCache: MutableMap<String, Any?> = __fields
    /**
     * The id of the favorite place.
     */
    val placeId: String
        get() = placeIdCache.getValue("placeId") as String
    fun setPlaceId(placeId: String) {
        placeIdCache["placeId"] = placeId
    }

    private val failedReasonCache: BuilderProperty<FailedFavoriteReasons> = BuilderProperty(StringEnumAdapter)
    /**
     * The reason the place failed.
     */
    val failedReason: FailedFavoriteReasons
        get() = failedReasonCache.getValue(this, properties[2])
    /**
     * Index 2 must stay in step with failedReason's slot in properties; reordering that array
     * breaks this.
     */
    fun setFailedReason(failedReason: FailedFavoriteReasons) {
        failedReasonCache.setValue(this, properties[2], failedReason)
    }

    companion object {
        private val properties: Array<KProperty<*>> = arrayOf(
            FailedFavoritePlaceData::description,
            FailedFavoritePlaceData::placeId,
            FailedFavoritePlaceData::failedReason,
        )
    }
}
