package no.calvadex.lib.api.operations.type

import adapters.StringEnumAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2
import kotlin.reflect.KProperty

/**
 * Builder for a FailedFavoritePlace object.
 */
@N_2
class FailedFavoritePlaceData(customScalarAdapters: CustomScalarAdapters) : C0_2<VehicleRentalFeedbackData>(customScalarAdapters) {
    init {
        g("FailedFavoritePlace")
    }

    override fun b(): VehicleRentalFeedbackData = VehicleRentalFeedbackData(
        c(),
    )

    /**
     * getValue throws NoSuchElementException until setDescription is called. A null that has been
     * set is stored under the key, so it reads back as null.
     */
    private val descriptionCache: MutableMap<String, Any?> = c()
    /**
     * Description of the place.
     */
    val description: String?
        get() = descriptionCache.getValue("description") as String?
    fun setDescription(description: String?) {
        descriptionCache["description"] = description
    }

    private val placeIdCache: MutableMap<String, Any?> = c()
    /**
     * The id of the favorite place.
     */
    val placeId: String
        get() = placeIdCache.getValue("placeId") as String
    /**
     * placeId is non-null, and reading it before this setter runs throws NoSuchElementException.
     */
    fun setPlaceId(placeId: String) {
        placeIdCache["placeId"] = placeId
    }

    /**
     * Index 2 in properties must stay failedReason. The getter and setter reach this field only
     * through that index.
     */
    private val failedReasonCache: r_2<FailedFavoriteReasons> = r_2(StringEnumAdapter)
    /**
     * The reason the place failed.
     */
    val failedReason: FailedFavoriteReasons
        get() = failedReasonCache.b(this, properties[2])
    fun setFailedReason(failedReason: FailedFavoriteReasons) {
        failedReasonCache.c(this, properties[2], failedReason)
    }

    companion object {
        /**
         * The order is relied on by index: description 0, placeId 1, failedReason 2.
         */
        private val properties: Array<KProperty<*>> = arrayOf(
            FailedFavoritePlaceData::description,
            FailedFavoritePlaceData::placeId,
            FailedFavoritePlaceData::failedReason,
        )
    }
}
