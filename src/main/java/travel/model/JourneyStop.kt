package travel.model

import android.os.Parcelable
import app.fragments.JourneyStopFragmentV2
import location2.GeoPoint
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.zone.ZoneV2

/**
 * Journey stop data model
 *
 * @property id ID of the stop.
 * @property name Human-readable name (e.g., Jernbanetorget).
 * @property description Description of the stop.
 * @property publicCode Code that is displayed/announced publicly.
 * @property arrivalTime Arrival time.
 * @property departureTime Departure time.
 * @property location Geo coordinates of the stop.
 * @property zoneV2 Fare zone of the stop.
 * @property boarding Boarding allowed at this stop.
 * @property quayId Identifier of the quay.
 * @property state State of the journey at this stop.
 * @property stopPositionInJourney Position of this stop within the journey.
 */
@Parcelize
@Serializable
data class JourneyStop(
    val id: String,
    val name: String,
    val description: String?,
    val publicCode: String?,
    val arrivalTime: TimeRange?,
    val departureTime: TimeRange?,
    val location: GeoPoint,
    val zoneV2: ZoneV2?,
    val boarding: Boarding,
    val quayId: String?,
    val state: DepartureStatus,
    val stopPositionInJourney: Int,
) : Parcelable {
    /**
     * Check if the journey stop data model matches the provided journey stop data model.
     *
     * @param updatedStop The journey stop data model to compare against.
     * @return `true` if the journey stop data model matches the provided journey stop data model, `false` otherwise.
     */
    fun matchesStop(updatedStop: JourneyStop): Boolean =
        id == updatedStop.id &&
            publicCode == updatedStop.publicCode &&
            state == updatedStop.state

    /**
     * Return the journey stop data model as a string.
     *
     * @return The journey stop data model as a string.
     */
    override fun toString(): String =
        "journeyStop.id: $id" +
            ", journeyStop.name: $name" +
            ", journeyStop.description: $description" +
            ", journeyStop.publicCode: $publicCode" +
            ", journeyStop.arrivalTime: $arrivalTime" +
            ", journeyStop.departureTime: $departureTime" +
            ", journeyStop.location: $location" +
            ", journeyStop.boarding: ${boarding.name}" +
            " journeyStop.state: ${state.name} "

    /**
     * Conversion from the fetched fragment type lives here.
     */
    companion object {
        /**
         * Builds a stop from the fragment. Boarding and state are matched to enum names ignoring
         * case, so "ALL" and "all" both give Boarding.All. Any unmatched value falls back to
         * Boarding.All or TransitState.Unknown instead of throwing. Kotlin's lowercase() uses the
         * invariant locale, so matching does not depend on the device language. A missing arrival
         * or departure time gives null. The zone is null if either the zone reference or its inner
         * fragment is absent. Location, id, name and position are always read.
         */
        fun fromData(data: JourneyStopFragmentV2): JourneyStop =
            JourneyStop(
                id = data.id,
                name = data.name,
                description = data.description,
                publicCode = data.publicCode,
                arrivalTime = data.arrivalTime?.let { TimeRange.fromApiModel(it.transitTimeFragment) },
                departureTime = data.departureTime?.let { TimeRange.fromApiModel(it.transitTimeFragment) },
                boarding = Boarding.entries
                    .find { it.name.lowercase() == data.boarding.rawValue.lowercase() }
                    ?: Boarding.All,
                location = GeoPoint(data.location.latitude, data.location.longitude),
                zoneV2 = data.zone_v2?.zoneFragmentV2?.let { ZoneV2.fromFragment(it) },
                quayId = data.quayId,
                state = DepartureStatus.entries
                    .find { it.name.lowercase() == data.state.label.lowercase() }
                    ?: DepartureStatus.Unknown,
                stopPositionInJourney = data.stopPositionInJourney,
            )
    }
}
