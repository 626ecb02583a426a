package travel.model

import app.fragments.UpdateTripResultFragment
import java.util.Locale
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.calvadex.lib.api.operations.type.TransportMode

/**
 * Result of updating a stored trip; trip stays null when the update returns none.
 */
data class UpdateTripResult(
    val id: String,
    val status: StoredTripStatus,
    val trip: Trip?
) {
    companion object {
        fun fromFragment(fragment: UpdateTripResultFragment): UpdateTripResult {
            // Null when the fragment carries no trip or no trip fragment; id and status are still
            // set.
            val trip: Trip? = fragment.tripValue
                ?.tripFragmentValue
                ?.let {
                    // Missing start times become null, while end times are required. Status
                    // matching lowercases with Locale.ROOT so the device locale cannot change the
                    // match.
                    Trip(
                        id = it.idValue,
                        departureTimes = TimeRange(
                            startTime = it.departureTimeValue.timesValue.startTimeValue
                                ?.toLocalDateTime(),
                            endTime = it.departureTimeValue.timesValue.endTimeValue.toLocalDateTime()
                        ),
                        arrivalTimes = TimeRange(
                            startTime = it.arrivalTimeValue.timesValue.startTimeValue
                                ?.toLocalDateTime(),
                            endTime = it.arrivalTimeValue.timesValue.endTimeValue.toLocalDateTime()
                        ),
                        duration = it.distanceValue,
                        timeRange = Occupancy.fromValue(it.durationValue),
                        legs = it.legsValue
                            .map { leg -> Leg.fromFragment(leg) },
                        // Walk when all legs are on foot, BicycleRide when the rest are by bicycle
                        mainMode = when {
                            // An empty leg list has no non-foot leg and yields Walk.
                            it.legsValue
                                .any { leg -> leg.transportModeValue.type != TransportMode.Foot } -> when {
                                // Foot legs also count as not Bicycle, so walk plus bicycle legs
                                // give PublicTransport.
                                it.legsValue
                                    .any { leg -> leg.transportModeValue.type != TransportMode.Bicycle } -> MainMode.PublicTransport

                                else -> MainMode.BicycleRide
                            }

                            else -> MainMode.Walk
                        },
                        alerts = it.tagsValue
                            .map { tag -> AlertMapper.fromTag(tag) }
                            .toSet(),
                        // Case-insensitive match on the constant name, Unknown when none matches
                        status = DepartureStatus.values()
                            .firstOrNull { state ->
                                state.name.lowercase(Locale.ROOT) == it.tripStateValue.rawValue
                                    .lowercase(Locale.ROOT)
                            }
                            ?: DepartureStatus.Unknown,
                        encodedTrip = it.encodedTripValue
                    )
                }

            return UpdateTripResult(
                fragment.idValue,
                status = fragment.statusValue,
                trip = trip
            )
        }
    }
}
