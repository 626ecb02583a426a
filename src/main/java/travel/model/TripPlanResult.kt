/*
 * Converts a GraphQL trip-plan response into a parcelable result of app-level Trip models plus
 * paging cursors and search arguments. fromResponse maps each trip fragment: times become
 * TimeRange values, seconds become Duration, legs go through Leg.fromApi, tags go through
 * AlertMapper, and the main mode is chosen from the legs' transport modes.
 */
package travel.model

import android.os.Parcelable
import app.graphql.TripV3Query
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.api.operations.type.TransportMode

@Parcelize
data class TripPlanResult(
    val trips: List<Trip>,
    val encodedSearchArguments: String,
    val nextCursor: String?,
    val previousCursor: String?,
    val hasMultipleCancellations: Boolean,
) : Parcelable {
    companion object {
        fun fromResponse(data: TripV3Query.PlanTrip_v3): TripPlanResult {
            val tripFragments = data.tripPlanFragment
            // Trips keep the response order; cursors, cancellation flag and encoded search
            // arguments are copied through unchanged.
            return TripPlanResult(tripFragments.trips.map { trip ->
                val trip = trip.tripFragment
                // Expected times may be null while aimed times are always converted; tripState
                // matches a DepartureStatus name to the label ignoring case, falling back to
                // Unknown.
                Trip(
                    id = trip.id,
                    departureTime = TimeRange(
                        expected = trip.departureTime.transitTimeFragment.expected?.toLocalDateTime(),
                        aimed = trip.departureTime.transitTimeFragment.aimed.toLocalDateTime(),
                    ),
                    arrivalTime = TimeRange(
                        expected = trip.arrivalTime.transitTimeFragment.expected?.toLocalDateTime(),
                        aimed = trip.arrivalTime.transitTimeFragment.aimed.toLocalDateTime(),
                    ),
                    duration = Duration.fromSeconds(trip.duration),
                    distance = trip.distance,
                    legs = trip.legs.map { leg -> Leg.fromApi(leg) },
                    tripType = when {
                        // A trip whose legs are all Foot, or that has no legs at all, is Walk.
                        trip.legs.any { it.transportMode_v2.transportMode != TransportMode.Foot } -> {
                            // Only all-Bicycle legs give BicycleRide, so a Foot leg alongside
                            // Bicycle legs still yields PublicTransport.
                            if (trip.legs.any { it.transportMode_v2.transportMode != TransportMode.Bicycle }) {
                                MainMode.PublicTransport
                            } else MainMode.BicycleRide
                        }

                        else -> MainMode.Walk
                    },
                    tags = trip.tags.map { AlertMapper.fromTag(it) }.toSet(),
                    tripState = trip.tripState.let { DepartureStatus.entries.firstOrNull { item -> item.name.lowercase() == it.label.lowercase() } }
                        ?: DepartureStatus.Unknown,
                    encodedTrip = trip.encodedTrip,
                )
            },
                encodedSearchArguments = tripFragments.encodedSearchArguments,
                nextCursor = tripFragments.nextCursor,
                previousCursor = tripFragments.previousCursor,
                hasMultipleCancellations = tripFragments.hasMultipleCancellations,
            )
        }
    }
}
