/*
 * Turns travel-related GraphQL queries from TransitQueries into the app's travel models. Most
 * methods build Apollo input objects from domain values, call one TransitQueries operation, and
 * convert the reply. The conversion either passes a private mapper to mapSuccess or matches
 * ApiResponse.RetryContext (carrying data) against ApiResponse.ErrorResult (carrying an error
 * code). The departure-watching methods instead turn a query into a Flow with toDataFlow and map
 * each emission. The only state is the two injected collaborators, and the login state is read on
 * every call to getDeparturesFromTime.
 */
package no.calvadex.lib.data.travel

import app.data.api.TransitQueries
import com.apollographql.apollo.api.Optional
import location2.GeoPoint
import app.graphql.FavoriteLinesOnStopPlaceQuery
import app.graphql.JourneyQuery
import app.graphql.MapTripV3Query
import app.graphql.StopPlaceDeparturesForWidgetQuery
import app.graphql.StopPlaceFavouriteQuery
import app.graphql.TripV3Query
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import travel.model.Departure2
import travel.model.DepartureGroup
import travel.model.DepartureStopPlace
import travel.model.Journey
import travel.model.LineFavouriteToggleGroup
import travel.model.MapTrip
import travel.model.StopPlaceDepartureWidgetDepartures
import travel.model.TimeRange
import travel.model.Trip
import travel.model.TripPlanResult
import travel.model.UpdateTripResult
import no.calvadex.lib.api.operations.type.DestinationInput
import no.calvadex.lib.api.operations.type.Destinations
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.api.operations.type.TransitTimeInput
import no.calvadex.lib.api.operations.type.TransportMode2
import no.calvadex.lib.api.operations.type.UpdateLegInput
import no.calvadex.lib.api.operations.type.UpdateTripInput
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.common.toDataFlow
import no.calvadex.lib.data.common.toUtcOffsetDateTime
import no.calvadex.lib.data.place.Place
import app.api.models.ApiResponse

/**
 * Stateless apart from the injected query service and login-state provider, so each call builds
 * its own inputs and any ordering between calls is left to the caller.
 */
class TravelRepositoryImpl(
    private val travelService: TransitQueries,
    private val userContext: LoginStateProvider
) : TravelRepository {
    // Favourite lines are only requested for authenticated users
    override suspend fun getDeparturesFromTime(
        placeId: String,
        departuresPerLine: Int?,
        includeCancelledTrips: Boolean?,
        startTime: OffsetDateTime?
    ): Outcome<DepartureStopPlace?>? {
        // When the user is not authenticated, the safe call skips mapSuccess and the method
        // returns null instead of an Outcome, so callers must treat null as "not logged in" rather
        // than as an error.
        return if (userContext.isAuthenticated()) {
            travelService.favoriteLinesOnStopPlace(
                placeId,
                departuresPerLine,
                includeCancelledTrips,
                startTime
            )
        } else {
            null
        }?.mapSuccess(::mapFavouriteLines)
    }

    /**
     * The return type is inferred from mapSuccess applied to mapDeparture, so changing that mapper
     * changes this method's signature.
     */
    override suspend fun getJourneyDetails(placeId: String) = travelService
        .stopPlaceDeparturesForWidget(placeId)
        .mapSuccess(::mapDeparture)

    /**
     * Sends the given trip's legs and departure time to updateTrip together with the search
     * destinations. The two encoded strings are forwarded unchanged, in the order search arguments
     * then trip.
     */
    override suspend fun planTrip(
        from: Place,
        to: Place,
        includeDirectModes: List<DirectMode>,
        transportModes: List<TransportMode2>?,
        walkSpeed: Double,
        isArriveBy: Boolean,
        dateTime: LocalDateTime,
        trip: Trip,
        encodedTrip: String,
        encodedSearchArguments: String,
    ): Outcome<UpdateTripResult> {
        // ifEmpty turns an empty id or name into null, and presentIfNotNull then leaves it absent.
        // For example, a place with id "" and name "Home" is sent with ownName and coordinates but
        // no placeId.
        val fromDest = DestinationInput(
            placeId = Optional.presentIfNotNull(from.id.ifEmpty { null }),
            latitude = Optional.presentIfNotNull(from.location.latitude),
            longitude = Optional.presentIfNotNull(from.location.longitude),
            ownName = Optional.presentIfNotNull(from.name.ifEmpty { null })
        )

        val toDest = DestinationInput(
            placeId = Optional.presentIfNotNull(to.id.ifEmpty { null }),
            latitude = Optional.presentIfNotNull(to.location.latitude),
            longitude = Optional.presentIfNotNull(to.location.longitude),
            ownName = Optional.presentIfNotNull(to.name.ifEmpty { null })
        )

        // Transfer time is fixed at 0 and realtime cancellations are always requested here,
        // whereas planTripV3 takes both from its caller; maxNumberOfTrips is left at the
        // constructor's default.
        val publicTransport = PublicTransportAdjustments(
            transportModes = Optional.presentIfNotNull(transportModes),
            transferTime = Optional.presentIfNotNull(0),
            includeRealtimeCancellations = Optional.presentIfNotNull(true)
        )

        // The aimed time is required and converted to UTC; the expected time is sent only when the
        // trip has one.
        val newStart = TransitTimeInput(
            aimed = trip.departureTime.aimed.toUtcOffsetDateTime(),
            expected = Optional.presentIfNotNull(trip.departureTime.expected?.toUtcOffsetDateTime())
        )

        // Legs keep their original order. A leg whose origin lacks a departure time or an aimed
        // value makes the `!!` throw NullPointerException before any request is made, so every leg
        // must carry one.
        val legs = trip.legs.map { leg ->
            UpdateLegInput(
                transportMode = leg.transportModeDetails.transportMode.toApiTransportMode(),
                aimedDepartureTime = leg.from.departureTime?.aimed?.toUtcOffsetDateTime()!!,
                lineId = Optional.presentIfNotNull(leg.lineId),
                fromStopId = Optional.presentIfNotNull(leg.from.id),
                toStopId = Optional.presentIfNotNull(leg.to.id),
                serviceJourneyId = Optional.presentIfNotNull(leg.serviceJourneyId),
                operatingDate = Optional.presentIfNotNull(leg.operatingDate)
            )
        }

        val tripInput = UpdateTripInput(
            id = trip.id,
            legs = legs,
            departureTime = newStart
        )

        val timeAdjustments = TimeAdjustments(
            date = dateTime.toUtcOffsetDateTime(),
            arriveBy = Optional.presentIfNotNull(isArriveBy),
            walkSpeed = Optional.presentIfNotNull(walkSpeed)
        )

        val destinations = Destinations(
            to = toDest,
            from = fromDest
        )

        // On success, the updateTripResultFragment is converted and wrapped with
        // Outcome.ofNullable. On error, only errorCodeValue is kept.
        return when (val result = travelService.updateTrip(
            destinations,
            includeDirectModes,
            publicTransport,
            timeAdjustments,
            tripInput,
            encodedSearchArguments,
            encodedTrip
        )) {
            is ApiResponse.RetryContext ->
                Outcome.ofNullable(UpdateTripResult.fromFragment(result.data.updateTrip.updateTripResultFragment))

            is ApiResponse.ErrorResult -> Outcome.Error(errorCode = result.errorCodeValue)
        }
    }

    /**
     * Unlike planTrip, the caller supplies the complete TimeAdjustments, the transfer time and the
     * cancellation flag. The cursor and context strings are forwarded as given.
     */
    override suspend fun planTripV3(
        cursor: String?,
        from: Place,
        to: Place,
        includeDirectModes: List<DirectMode>,
        transportModes: List<TransportMode2>?,
        maxNumberOfTrips: Int?,
        timeAdjustments: TimeAdjustments,
        includeRealtimeCancellations: Boolean,
        context: String,
        transferTime: Int,
    ): Outcome<TripPlanResult> {
        // Same destination rule as in planTrip: empty id or name are omitted, and the coordinates
        // are sent whenever they are non-null.
        val fromDest = DestinationInput(
            placeId = Optional.presentIfNotNull(from.id.ifEmpty { null }),
            latitude = Optional.presentIfNotNull(from.location.latitude),
            longitude = Optional.presentIfNotNull(from.location.longitude),
            ownName = Optional.presentIfNotNull(from.name.ifEmpty { null })
        )

        val toDest = DestinationInput(
            placeId = Optional.presentIfNotNull(to.id.ifEmpty { null }),
            latitude = Optional.presentIfNotNull(to.location.latitude),
            longitude = Optional.presentIfNotNull(to.location.longitude),
            ownName = Optional.presentIfNotNull(to.name.ifEmpty { null })
        )

        // A null transportModes or maxNumberOfTrips is omitted from the request rather than sent
        // as null.
        val publicTransport = PublicTransportAdjustments(
            transportModes = Optional.presentIfNotNull(transportModes),
            transferTime = Optional.presentIfNotNull(transferTime),
            maxNumberOfTrips = Optional.presentIfNotNull(maxNumberOfTrips),
            includeRealtimeCancellations = Optional.presentIfNotNull(includeRealtimeCancellations)
        )

        return travelService.tripV3(
            cursor,
            Destinations(
                to = toDest,
                from = fromDest
            ),
            includeDirectModes,
            publicTransport,
            timeAdjustments,
            context
        ).mapSuccess(::mapTrip)
    }

    override suspend fun getDepartures(
        placeId: String,
        departuresPerLine: Int?,
        includeCancelledTrips: Boolean?
    ): Outcome<DepartureStopPlace> {
        // Maps the success data directly instead of using mapSuccess, so a successful reply always
        // yields Outcome.Success with a DepartureGroup.
        return when (val result = travelService.stopPlace(placeId, departuresPerLine, includeCancelledTrips)) {
            is ApiResponse.RetryContext -> Outcome.Success(data = DepartureGroup.fromDepartureModel(result.data))
            is ApiResponse.ErrorResult -> Outcome.Error(errorCode = result.errorCodeValue)
        }
    }

    /**
     * Not a suspend function, because it only assembles a Flow. Each emission from
     * observeDepartures is mapped to the full list of estimated calls as Departure2 values,
     * keeping the order in which the calls arrive.
     */
    override fun watchDepartures(
        placeId: String,
        departuresPerLine: Int?,
        includeCancelledTrips: Boolean?
    ): Flow<List<Departure2>> = travelService
        .observeDepartures(placeId, departuresPerLine, includeCancelledTrips)
        .toDataFlow()
        .map { data -> data.departuresByLine.estimatedCalls.map { Departure2.fromApiModel(it.estimatedCallFragment) } }

    /**
     * Resolves a stop place into a Place through mapPlace, with the result type inferred as in
     * getJourneyDetails.
     */
    override suspend fun getPlace(id: String) = travelService
        .stopPlaceFavourite(id)
        .mapSuccess(::mapPlace)

    override suspend fun getStopPlaces(placeId: String): Outcome<List<LineFavouriteToggleGroup>> {
        // The second and third arguments to stopPlaceLines are fixed at 1 and true instead of
        // being taken from the caller.
        return when (val result = travelService.stopPlaceLines(placeId, 1, true)) {
            is ApiResponse.RetryContext ->
                Outcome.Success(data = LineFavouriteToggleGroup.fromLineApiModel(result.data))

            is ApiResponse.ErrorResult -> Outcome.Error(errorCode = result.errorCodeValue)
        }
    }

    /**
     * Each emission becomes a single-entry map keyed by the requested id. For example, transportId
     * "A" with two estimated calls gives {"A": [range1, range2]}.
     */
    override suspend fun getDeparturesByLine(
        transportId: String,
        departuresPerLine: Int?,
        includeCancelledTrips: Boolean?,
    ): Flow<Map<String, List<TimeRange>>> =
        travelService.departureTimeByLineForWidget(
            transportId,
            departuresPerLine,
            includeCancelledTrips
        ).toDataFlow()
            .map { data -> mapOf(transportId to data.departuresByLine.estimatedCalls.map { TimeRange.fromApiModel(it.departureTime.transitTimeFragment) }) }

    override suspend fun getTripRoutes(
        from: GeoPoint,
        to: GeoPoint,
        includeDirectModes: List<DirectMode>,
        transportModes: List<TransportMode2>?,
        timeAdjustments: TimeAdjustments
    ): Outcome<List<MapTrip>> {

        // Route search here uses coordinates only, so no placeId or name is sent for either end.
        val fromDest = DestinationInput(
            latitude = Optional.presentIfNotNull(from.latitude),
            longitude = Optional.presentIfNotNull(from.longitude)
        )

        val toDest = DestinationInput(
            latitude = Optional.presentIfNotNull(to.latitude),
            longitude = Optional.presentIfNotNull(to.longitude)
        )

        // Only transport modes and a zero transfer time are set; every other adjustment keeps its
        // constructor default.
        val publicTransport = PublicTransportAdjustments(
            transportModes = Optional.presentIfNotNull(transportModes),
            transferTime = Optional.presentIfNotNull(0)
        )

        // The fixed string "walkPath" fills the same argument position that planTripV3 fills with
        // its caller's context.
        return travelService.mapTripV3(
            Destinations(
                to = toDest,
                from = fromDest
            ),
            includeDirectModes,
            publicTransport,
            timeAdjustments,
            "walkPath"
        ).mapSuccess(::mapMapTrips)
    }

    /**
     * Looks up one service journey by its id and operating date and converts the reply with
     * mapServiceJourney.
     */
    override suspend fun getRouteDetails(serviceId: String, operatingDate: String) =
        travelService
            .journey(serviceId, operatingDate)
            .mapSuccess(::mapServiceJourney)

    /**
     * These private mappers are handed to mapSuccess as function references by the methods above,
     * one mapper per query type. This one converts every planned trip in order.
     */
    private fun mapMapTrips(it: MapTripV3Query.Data) = it.planTrip_v3.trips.map { trip -> MapTrip.fromTripData(trip) }

    private fun mapTrip(it: TripV3Query.Data) = TripPlanResult.fromResponse(it.planTrip_v3)

    /**
     * Passes the whole query data, not a nested field, to DepartureGroup.fromQuayModel.
     */
    private fun mapFavouriteLines(it: FavoriteLinesOnStopPlaceQuery.Data) = DepartureGroup.fromQuayModel(it)

    private fun mapPlace(it: StopPlaceFavouriteQuery.Data) = Place.fromSearchData(it)

    private fun mapDeparture(it: StopPlaceDeparturesForWidgetQuery.Data) = StopPlaceDepartureWidgetDepartures.fromApiModel(it)

    private fun mapServiceJourney(it: JourneyQuery.Data) = Journey.from(it)

}
