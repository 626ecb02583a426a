/*
 * Holds one early-access feature as a serializable value built from the GraphQL query result. It
 * derives from the user's enablement and spot counts which availability state applies.
 */
package earlyaccess.model

import app.graphql.EarlyAccessFeaturesQuery
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer

/**
 * The explicit serial name, not the Kotlin package, identifies this class in serialized form, so
 * moving the class leaves that name unchanged.
 */
@Serializable
@SerialName("no.calvadex.lib.data.earlyaccess.model.EarlyAccessFeature")
data class EarlyAccessFeature(
    val id: String,
    val name: String,
    @Serializable(with = LocalDateTimeSerializer::class)
    val startDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val endDate: LocalDateTime? = null,
    val spots: Int? = null,
    val spotsRemaining: Int? = null,
    val isEnabledForUser: Boolean,
    val showNewTag: Boolean = false,
) {
    companion object {
        /**
         * Converts both dates with toLocalDateTime and leaves showNewTag at its default of false.
         */
        fun fromApiModel(apiModel: EarlyAccessFeaturesQuery.EarlyAccessFeature) = EarlyAccessFeature(
            id = apiModel.id,
            name = apiModel.name,
            startDate = apiModel.startDate.toLocalDateTime(),
            endDate = apiModel.endDate?.toLocalDateTime(),
            spots = apiModel.spots,
            spotsRemaining = apiModel.spotsRemaining,
            isEnabledForUser = apiModel.isEnabledForUser,
        )
    }

    val availability: FeatureAvailability
        get() = when {
            // Checked first, so a user who already has the feature sees Enabled even when
            // spotsRemaining is 0.
            isEnabledForUser -> FeatureAvailability.Enabled
            // If either count is missing, the result is Unavailable; for example, spots 10 with
            // spotsRemaining null.
            spotsRemaining == null || spots == null -> FeatureAvailability.Unavailable
            // Only exactly zero means sold out; any other count, such as 3, becomes
            // RemainingSpots(3).
            spotsRemaining == 0 -> FeatureAvailability.SoldOut
            else -> FeatureAvailability.RemainingSpots(spotsRemaining)
        }

    sealed class FeatureAvailability {
        object Available : FeatureAvailability()
        object SoldOut : FeatureAvailability()
        object Enabled : FeatureAvailability()
        object Unavailable : FeatureAvailability()
        object Waiting : FeatureAvailability()
        object Error : FeatureAvailability()
        data class RemainingSpots(val remainingSpots: Int) : FeatureAvailability()
    }
}
