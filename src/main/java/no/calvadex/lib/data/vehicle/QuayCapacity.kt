/*
 * Pairs a quay id with its capacity and prediction-quality statuses so it can be serialized or
 * passed as a Parcelable; instances come either as an all-UNKNOWN placeholder or from a GraphQL
 * quay result.
 */
package no.calvadex.lib.data.vehicle

import android.os.Parcelable
import app.graphql.CapacityAtQuayQuery
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class QuayCapacity(val quayId: String,
                   val capacityIndicator: CapacityStatus,
                   val predictionQuality: VehicleStatus) : Parcelable {

    companion object {
        fun create(quayId: String): QuayCapacity {
            return QuayCapacity(quayId, CapacityStatus.UNKNOWN, VehicleStatus.UNKNOWN)
        }

        fun fromApiModel(apiModel: CapacityAtQuayQuery.Quay): QuayCapacity{
            return QuayCapacity(
                apiModel.quayId,
                CapacityStatus.fromValue(apiModel.capacityIndicator?.rawValue ?: "Unknown"),
                VehicleStatus.fromValue(apiModel.predictionQuality?.rawValue ?: "Unknown")
            )
        }
    }
}
