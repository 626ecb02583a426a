/*
 * Holds one trip as a serializable, parcelable value and derives its arrival moment, a summed leg
 * total and a log string from the stored fields.
 */
package travel.model

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Trip(
    val id: String,
	val departureTime: TimeRange,
	val arrivalTime: TimeRange,
	val duration: Duration,
	val distance: Int,
	val legs: List<Leg>,
	val tripType: MainMode,
	val tags: Set<AlertMapper>,
	val tripState: DepartureStatus,
	val encodedTrip: String
):Parcelable {
    // Derived from the legs: not parceled, and left out of equals, hashCode and copy
    @IgnoredOnParcel
    val firstStop: JourneyStop? = legs.filter { it.isVehicleTransport}.firstOrNull()?.from
    /**
     * Prefers the expected time and falls back to the aimed time when expected is null.
     */
    val arrivalDateTime: LocalDateTime get() = arrivalTime.expected ?: arrivalTime.aimed
    /**
     * A leg with a null walkingStepEstimate counts as zero, and an empty legs list gives 0.
     */
    val totalDistance get() = legs.sumOf { it.walkingStepEstimate ?: 0 }
    override fun toString(): String {
        // Duration is flattened to seconds, so 1 h 2 min 3 s prints as 3723.
        return "trip.id: $id," +
                "trip.duration: ${duration.seconds + duration.minutes * 60 + duration.hours * 3600}," +
                "trip.distance: $distance," +
                "trip.legs: ${legs.map {it.toString()}}," +
                "trip.type: ${tripType.name}"
    }
}
