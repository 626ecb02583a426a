/*
 * Turns a stored-trip API fragment into a parcelable model that holds the stored trip's id,
 * status, the search parameters that produced it, a compact summary and, when present, the full
 * trip. The companion factory reads the fragment once and builds each nested model directly, so
 * there is no shared state and no call order to keep. Missing place fields become empty strings
 * and 0.0 coordinates, and missing optional lists become empty lists. Leg and tag conversion is
 * handed to Leg.fromApi and AlertMapper.fromTag, and times pass through toLocalDateTime.
 */
package vellevo

import android.os.Parcelable
import app.fragments.StoredTripFragment
import location2.GeoPoint
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.api.operations.type.DirectModes
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.calvadex.lib.api.operations.type.TransportMode
import no.calvadex.lib.data.place.Place
import travel.model.AlertMapper
import travel.model.DepartureStatus
import travel.model.Leg
import travel.model.ThemeColor
import travel.model.toTransportMode
import travel.model.MainMode
import travel.model.Duration
import travel.model.TimeRange
import travel.model.Trip
import travel.model.TransportModeDetails

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each property type,
 * including the nullable Trip, must be one that Parcelize can write and read back.
 */
@Parcelize
data class StoredTripResult(
    val id: String,
    val status: StoredTripStatus,
    val arguments: SearchParametersOtp2,
    val tripSummary: TripSummary,
    val trip: Trip?,
) : Parcelable {
    /**
     * Holds only the factory; there is no public way to build this class from API data other than
     * calling it directly with the constructor.
     */
    companion object {
        /**
         * A missing from or to place still yields a Place with an empty name and id at latitude
         * and longitude 0.0. A missing walk speed falls back to 4.7f, and a missing arriveBy falls
         * back to false. Null entries are dropped from the direct-mode and transport-mode lists
         * before they are copied. Direct modes are rebuilt from their raw values, and summary legs
         * copy empty strings when a leg has no transit line.
         */
        fun fromVelleVoFragment(velleVoFragment: StoredTripFragment): StoredTripResult {
            // trip is null whenever trip or its tripFragment is null; id, status, arguments and
            // tripSummary are always filled.
            return StoredTripResult(
                id = velleVoFragment.id,
                status = velleVoFragment.status,
                arguments = SearchParametersOtp2(
                    from = Place(
                        name = velleVoFragment.arguments.destinations.from?.ownName ?: "",
                        id = velleVoFragment.arguments.destinations.from?.placeId ?: "",
                        location = GeoPoint(
                            latitude = velleVoFragment.arguments.destinations.from?.latitude ?: 0.0,
                            longitude = velleVoFragment.arguments.destinations.from?.longitude ?: 0.0
                        )
                    ),
                    to = Place(
                        name = velleVoFragment.arguments.destinations.to?.ownName ?: "",
                        id = velleVoFragment.arguments.destinations.to?.placeId ?: "",
                        location = GeoPoint(
                            latitude = velleVoFragment.arguments.destinations.to?.latitude ?: 0.0,
                            longitude = velleVoFragment.arguments.destinations.to?.longitude ?: 0.0
                        )
                    ),
                    includeDirectModes = velleVoFragment.arguments.includeDirectModes?.filterNotNull()?.map { DirectModes.fromRawValue(it.rawValue) } ?: listOf(),
                    transportModes = velleVoFragment.arguments.publicTransport?.transportModes?.filterNotNull() ?: listOf(),
                    walkSpeed = velleVoFragment.arguments.timeAdjustments.walkSpeed?.toFloat() ?: 4.7f,
                    isArriveBy = velleVoFragment.arguments.timeAdjustments.arriveBy ?: false,
                    date = velleVoFragment.arguments.timeAdjustments.date.toLocalDateTime()
                ),
                tripSummary = TripSummary(
                    aimedDepartureTime = velleVoFragment.tripSummary.aimedDepartureTime.toLocalDateTime(),
                    duration = velleVoFragment.tripSummary.duration,
                    fromName = velleVoFragment.tripSummary.fromName,
                    toName = velleVoFragment.tripSummary.toName,
                    legs = velleVoFragment.tripSummary.legs.map { leg ->
                        LegSummary(
                            duration = leg.duration,
                            transportModeDetails = TransportModeDetails(
                                transportMode = leg.transportMode_v2.transportMode.toTransportMode(),
                                color = ThemeColor.fromApiColor(leg.transportMode_v2.colors.color.colorFragment),
                                textColor = ThemeColor.fromApiColor(leg.transportMode_v2.colors.textColor.colorFragment)
                            ),
                            lineColor = leg.onTransitLegSummary?.line?.color ?: "",
                            publicCode = leg.onTransitLegSummary?.line?.publicCode ?: "",
                            textColor = leg.onTransitLegSummary?.line?.textColor ?: ""
                        )
                    }
                ),
                trip = velleVoFragment.trip?.tripFragment?.let { tripFragment ->
                    Trip(
                        id = tripFragment.id,
                        departureTime = TimeRange(
                            expected = tripFragment.departureTime.transitTimeFragment.expected?.toLocalDateTime(),
                            aimed = tripFragment.departureTime.transitTimeFragment.aimed.toLocalDateTime()
                        ),
                        arrivalTime = TimeRange(
                            expected = tripFragment.arrivalTime.transitTimeFragment.expected?.toLocalDateTime(),
                            aimed = tripFragment.arrivalTime.transitTimeFragment.aimed.toLocalDateTime()
                        ),
                        duration = Duration.fromSeconds(tripFragment.duration),
                        distance = tripFragment.distance,
                        legs = tripFragment.legs.map { leg ->
                            Leg.fromApi(leg)
                        },
                        // Walk if every leg is on foot, bicycle ride if every leg is by bike
                        tripType = when {
                            // The Foot check runs first, and all() is true on an empty list, so a
                            // trip with no legs is classified as Walk. For example, legs [Foot,
                            // Foot] give Walk, and legs [Foot, Bus] pass neither check and give
                            // PublicTransport.
                            tripFragment.legs.all { it.transportMode_v2.transportMode == TransportMode.Foot } -> MainMode.Walk
                            // This check is reached only when at least one leg is not on foot. A
                            // mix such as [Foot, Bicycle] fails both checks and becomes
                            // PublicTransport, not BicycleRide.
                            tripFragment.legs.all { it.transportMode_v2.transportMode == TransportMode.Bicycle } -> MainMode.BicycleRide
                            else -> MainMode.PublicTransport
                        },
                        tags = tripFragment.tags.map {
                            // Each tag is mapped on its own. toSet then keeps only one copy of
                            // mapped values that are equal, in the order they first appear, so two
                            // tags that map to the same alert appear once.
                            AlertMapper.fromTag(it)
                        }.toSet(),
                        // Case-insensitive match on the state name, Unknown if none matches
                        tripState = DepartureStatus.values().firstOrNull { it.name.lowercase() == tripFragment.tripState.label.lowercase() } ?: DepartureStatus.Unknown,
                        encodedTrip = tripFragment.encodedTrip
                    )
                }
            )
        }
    }
}
