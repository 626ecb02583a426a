/*
 * Turns an API update-trip fragment into an UpdateTripResult, rebuilding the optional trip as a
 * domain Trip. fromFragment is the only entry point and is called on the companion, so no instance
 * is needed first. Times, legs, tags and trip state each go through their own mappers. The main
 * mode is derived from the transport modes of the legs.
 */
package travel.model

import app.fragments.UpdateTripResultFragment
import java.util.Locale
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.calvadex.lib.api.operations.type.TransportMode

/**
 * Holds the id and status from the fragment, plus a Trip that is null when the response carried
 * none.
 */
data class UpdateTripResult(
    val id: String,
    val status: StoredTripStatus,
    val trip: Trip?
) {
    companion object {
        fun fromFragment(fragment: UpdateTripResultFragment): UpdateTripResult {
            // The safe-call chain gives null when either fragment.trip or its tripFragment is
            // null, so no Trip is built from a partial fragment.
            val trip: Trip? = fragment.trip
                ?.tripFragment
                ?.let {
                    // Missing expected times become null, while aimed times are required. Status
                    // matching lowercases with Locale.ROOT so the device locale cannot change the
                    // match.
                    Trip(
                        id = it.id,
                        departureTime = TimeRange(
                            expected = it.departureTime.transitTimeFragment.expected?.toLocalDateTime(),
                            aimed = it.departureTime.transitTimeFragment.aimed.toLocalDateTime()
                        ),
                        arrivalTime = TimeRange(
                            expected = it.arrivalTime.transitTimeFragment.expected?.toLocalDateTime(),
                            aimed = it.arrivalTime.transitTimeFragment.aimed.toLocalDateTime()
                        ),
                        duration = Duration.fromSeconds(it.duration),
                        distance = it.distance,
                        legs = it.legs
                            .map { leg -> Leg.fromApi(leg) },
                        // Walk when all legs are on foot, BicycleRide when the rest are by bicycle
                        tripType = when {
                            // Trace: an empty leg list fails this any and yields Walk; legs [Foot,
                            // Bicycle] pass it, and the inner check below also passes on the Foot
                            // leg, giving PublicTransport.
                            it.legs
                                .any { leg -> leg.transportMode_v2.transportMode != TransportMode.Foot } -> when {
                                // Reached only when at least one leg is not on foot; BicycleRide
                                // results only if every leg is Bicycle.
                                it.legs
                                    .any { leg -> leg.transportMode_v2.transportMode != TransportMode.Bicycle } -> MainMode.PublicTransport

                                else -> MainMode.BicycleRide
                            }

                            else -> MainMode.Walk
                        },
                        tags = it.tags
                            .map { tag -> AlertMapper.fromTag(tag) }
                            .toSet(),
                        // Case-insensitive match on the constant name, Unknown when none matches
                        tripState = DepartureStatus.values()
                            .firstOrNull { state ->
                                state.name.lowercase(Locale.ROOT) == it.tripState.label
                                    .lowercase(Locale.ROOT)
                            }
                            ?: DepartureStatus.Unknown,
                        encodedTrip = it.encodedTrip
                    )
                }

            // The id and status are copied even when trip is null.
            return UpdateTripResult(
                fragment.id,
                status = fragment.status,
                trip = trip
            )
        }
    }
}
