/*
 * Carries a capacity prediction, its quality and the departure's line, stop and optional
 * identifiers into a capacity feedback flow.
 */
package app.feature.flows

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.calvadex.lib.data.vehicle.VehicleStatus
import java.time.LocalDateTime

/**
 * Parcelize generates the Parcel code, so every property type must be one the plugin can write.
 */
@Parcelize
data class CapacityFeedbackParams(
    val source: JourneyType,
    val predictedCapacity: CapacityStatus,
    val predictionQuality: VehicleStatus,
    val aimedDepartureTime: LocalDateTime?,
    val line: String,
    val stopPlace: String,
    val serviceJourneyId: String?,
    val operatingDate: String?,
) : Parcelable
