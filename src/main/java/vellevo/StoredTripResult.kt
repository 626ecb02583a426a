package vellevo

import android.os.Parcelable
import app.fragments.StoredTripFragment
import location2.GeoPoint
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.calvadex.lib.api.operations.type.TransportMode
import no.calvadex.lib.data.place.Place
import travel.model.AlertMapper
import travel.model.Color2
import travel.model.DepartureStatus
import travel.model.Leg
import travel.model.LegStatusMapper
import travel.model.MainMode
import travel.model.Duration
import travel.model.TimeRange
import travel.model.Trip
import travel.model.TransportModeDetails

/**
 * Parcelable so a stored trip can be passed between screens inside a Bundle; every field type must
 * be parcelable as well.
 */
@Parcelize
data class StoredTripResult(
    val id: String,
    val status: StoredTripStatus,
    val arguments: WalkRequest,
    val tripSummary: TripSummary,
    val trip: Trip?,
) : Parcelable {
    companion object {
        /**
         * Maps the API fragment into the app model. Missing request fields get fallbacks: empty
         * names and place ids, 0.0 coordinates, empty mode lists, walk speed 4.7 and bicycle off.
         */
        fun fromVelleVoFragment(velleVoFragment: StoredTripFragment): StoredTripResult {
            // trip is null whenever trip2 or its tripFragment is null; id, status, arguments and
            // tripSummary are always filled.
            return StoredTripResult(
                id = velleVoFragment.id,
                status = velleVoFragment.status2,
                arguments = WalkRequest(
                    from = Place(
                        ownName = velleVoFragment.arguments2.locations.from?.ownName ?: "",
                        placeId = velleVoFragment.arguments2.locations.from?.placeId ?: "",
                        coordinates = GeoPoint(
                            latitude = velleVoFragment.arguments2.locations.from?.latitude ?: 0.0,
                            longitude = velleVoFragment.arguments2.locations.from?.longitude ?: 0.0
                        )
                    ),
                    to = Place(
                        ownName = velleVoFragment.arguments2.locations.to?.ownName ?: "",
                        placeId = velleVoFragment.arguments2.locations.to?.placeId ?: "",
                        coordinates = GeoPoint(
                            latitude = velleVoFragment.arguments2.locations.to?.latitude ?: 0.0,
                            longitude = velleVoFragment.arguments2.locations.to?.longitude ?: 0.0
                        )
                    ),
                    directModes = velleVoFragment.arguments2.directModes ?: listOf(),
                    transportModes = velleVoFragment.arguments2.publicTransport?.transportModes ?: listOf(),
                    walkSpeed = velleVoFragment.arguments2.options.walkSpeed?.toFloat() ?: 4.7f,
                    allowBicycle = velleVoFragment.arguments2.options.allowBike ?: false,
                    departureTime = velleVoFragment.arguments2.options.departure.toLocalDateTime()
                ),
                tripSummary = TripSummary(
                    aimedDepartureTime = velleVoFragment.tripSummary2.departureTime.toLocalDateTime(),
                    duration = velleVoFragment.tripSummary2.duration,
                    fromName = velleVoFragment.tripSummary2.fromName,
                    toName = velleVoFragment.tripSummary2.toName,
                    legs = velleVoFragment.tripSummary2.legs.map { leg ->
                        RenteBex(
                            durationSeconds = leg.duration,
                            transportationDetails = TransportModeDetails(
                                mode = LegStatusMapper.map(leg.transportMode.mode),
                                backgroundColor = Color2.fromHex(leg.transportMode.colors.start.hex),
                                textColor = Color2.fromHex(leg.transportMode.colors.end.hex)
                            ),
                            frontText = leg.onTransitLegSummary?.line?.color ?: "",
                            lineNumber = leg.onTransitLegSummary?.line?.publicCode ?: "",
                            lineTextColor = leg.onTransitLegSummary?.line?.textColor ?: ""
                        )
                    }
                ),
                trip = velleVoFragment.trip2?.tripFragment?.let { tripFragment ->
                    Trip(
                        tripId = tripFragment.idValue,
                        aimedStartTimeRange = TimeRange(
                            fromDateTime = tripFragment.departureTimeValue.bounds.start?.toLocalDateTime(),
                            toDateTime = tripFragment.departureTimeValue.bounds.end.toLocalDateTime()
                        ),
                        expectedStartTimeRange = TimeRange(
                            fromDateTime = tripFragment.arrivalTimeValue.bounds.start?.toLocalDateTime(),
                            toDateTime = tripFragment.arrivalTimeValue.bounds.end.toLocalDateTime()
                        ),
                        duration = Duration.fromSeconds(tripFragment.durationValue),
                        distance = tripFragment.distanceValue,
                        legs = tripFragment.legsValue.map { leg2 ->
                            Leg.fromFragment(leg2)
                        },
                        // Walk if every leg is on foot, bicycle ride if every leg is by bike
                        mainMode = when {
                            // all() is true for an empty list, so a trip with no legs becomes
                            // Walk. Foot is checked before Bicycle, so that case never reaches
                            // BicycleRide.
                            tripFragment.legsValue.all { it.transportModeValue.mode == TransportMode.Foot } -> MainMode.Walk
                            // A trip mixing foot and bicycle legs matches neither branch and falls
                            // through to PublicTransport.
                            tripFragment.legsValue.all { it.transportModeValue.mode == TransportMode.Bicycle } -> MainMode.BicycleRide
                            else -> MainMode.PublicTransport
                        },
                        alerts = tripFragment.tagsValue.map {
                            // toSet() drops alerts that map to equal values and keeps the
                            // first-seen order.
                            AlertMapper.fromApi(it)
                        }.toSet(),
                        // Case-insensitive match on the state name, Unknown if none matches
                        tripStatus = DepartureStatus.values().firstOrNull { it.name.lowercase() == tripFragment.tripStateValue.value.lowercase() } ?: DepartureStatus.Unknown,
                        encodedGeometry = tripFragment.encodedTripValue
                    )
                }
            )
        }
    }
}
