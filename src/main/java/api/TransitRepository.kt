package api

import app.data.api.TransitQueries
import com.apollographql.apollo.api.Optional
import app.graphql.DepartureTimeByLineForWidgetSubscription
import app.graphql.DeparturesByLineSubscription
import app.graphql.FavoriteLinesOnStopPlaceQuery
import app.graphql.JourneyQuery
import app.graphql.MapTripV3Query
import app.graphql.StopPlaceDeparturesForWidgetQuery
import app.graphql.StopPlaceFavouriteQuery
import app.graphql.StopPlaceLinesQuery
import app.graphql.StopPlaceQuery
import app.graphql.TripV3Query
import app.graphql.UpdateTripQuery
import java.time.OffsetDateTime
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.watchQuery
import no.calvadex.lib.api.operations.type.Destinations
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.api.operations.type.UpdateTripInput

class TransitRepository(
    private val apolloClient: GraphqlClient,
) : TransitQueries {

    /**
     * Get the favourite lines on a stop place.
     *
     * @param stopPlaceId The StopPlaceId we want to get departures for.
     * @param departuresPerLine The number of departures we want for each line. Omitted from the request if null.
     * @param includeCancelledTrips Whether we should include data for cancelled departures in the response, or not.
     * @param startTime The time we want departures from. Omitted from the request if null.
     */
    override suspend fun favoriteLinesOnStopPlace(
        stopPlaceId: String,
        departuresPerLine: Int?,
        includeCancelledTrips: Boolean?,
        startTime: OffsetDateTime?
    ) = apolloClient.executeQuery(
        FavoriteLinesOnStopPlaceQuery(
            stopPlaceId = stopPlaceId,
            departuresPerLine = Optional.presentIfNotNull(departuresPerLine),
            includeCancelledTrips = Optional.presentIfNotNull(includeCancelledTrips),
            startTime = Optional.presentIfNotNull(startTime)
        )
    )

    /**
     * Get the departures of a stop place for the widget.
     *
     * @param queryId the query id for getting result
     */
    override suspend fun stopPlaceDeparturesForWidget(
        queryId: String,
    ) = apolloClient.executeQuery(
        StopPlaceDeparturesForWidgetQuery(
            id = queryId,
        )
    )

    /**
     * Watch a stop place.
     *
     * @param stopPlaceId The StopPlaceId we want to get departures for.
     * @param departuresPerLine The number of departures we want for each line. Omitted from the request if null.
     * @param includeCancelledTrips Not passed on to the query.
     */
    override fun observeDepartures(
        stopPlaceId: String,
        departuresPerLine: Int?,
        includeCancelledTrips: Boolean?
    ) = apolloClient.watchQuery(
        DeparturesByLineSubscription(
            stopPlaceId,
            departuresPerLine = Optional.presentIfNotNull(departuresPerLine),
        ),
        false
    )

    /**
     * Update a trip.
     *
     * @param destinations The possible destinations the trip can have.
     * @param directModes Direct transport modes for the trip.
     * @param publicTransport Configures when the public transport should start and end for a given trip.
     * @param timeAdjustments Adjust the time parameters for a new trip.
     * @param trip The input parameters needed for an update a trip.
     * @param encodedSearchArguments Encoded search arguments.
     * @param encodedTrip Encoded trip.
     */
    override suspend fun updateTrip(
        destinations: Destinations,
        directModes: List<DirectMode>,
        publicTransport: PublicTransportAdjustments?,
        timeAdjustments: TimeAdjustments,
        trip: UpdateTripInput,
        encodedSearchArguments: String,
        encodedTrip: String
    ) = apolloClient.executeQuery(
        UpdateTripQuery(
            destinations = destinations,
            includeDirectModes = Optional.presentIfNotNull(directModes),
            publicTransport = Optional.presentIfNotNull(publicTransport),
            timeAdjustments = timeAdjustments,
            trip = trip,
            encodedSearchArguments = Optional.presentIfNotNull(encodedSearchArguments),
            encodedTrip = Optional.presentIfNotNull(encodedTrip)
        ),
        false
    )

    /**
     * Fetches a journey.
     *
     * @param journeyId The JourneyId we want to get a journey to.
     * @param operatingDate The service date we want to get a journey within.
     */
    override suspend fun journey(journeyId: String, operatingDate: String) =
        apolloClient.executeQuery(
            JourneyQuery(
                journeyId,
                Optional.presentIfNotNull(operatingDate)
            )
        )

    /**
     * Give me a journey from here to there.
     *
     * @param cursor Used for paging. For initial search this is not needed.
     * @param directModes Direct transport modes for the trip.
     * @param destinations The possible destinations the trip can have.
     * @param publicTransport Configures when the public transport should start and end for a given trip.
     * @param timeAdjustments Adjust the time parameters for a new trip.
     * @param clientContext Client hints.
     */
    override suspend fun tripV3(
        cursor: String?,
        destinations: Destinations,
        directModes: List<DirectMode>,
        publicTransport: PublicTransportAdjustments,
        timeAdjustments: TimeAdjustments,
        clientContext: String
    ) = apolloClient.executeQuery(
        TripV3Query(
            Optional.presentIfNotNull(cursor),
            destinations,
            Optional.presentIfNotNull(directModes),
            publicTransport,
            timeAdjustments,
            Optional.presentIfNotNull(clientContext)
        ),
        false
    )

    /**
     * Get a stop place.
     *
     * @param stopPlaceId The StopPlaceId we want to get departures for.
     * @param departuresPerLine The number of departures we want for each line. Omitted from the request if null.
     * @param includeCancelledTrips Whether we should include data for cancelled departures in the response, or not.
     */
    override suspend fun stopPlace(
        stopPlaceId: String,
        departuresPerLine: Int?,
        includeCancelledTrips: Boolean?
    ) = apolloClient.executeQuery(
        StopPlaceQuery(
            stopPlaceId,
            Optional.presentIfNotNull(departuresPerLine),
            includeCancelledTrips = Optional.presentIfNotNull(
                includeCancelledTrips
            )
        ),
        false
    )

    /**
     * Get the stop place favourite.
     *
     * @param stopPlaceId The StopPlaceId we want to get departures for.
     */
    override suspend fun stopPlaceFavourite(stopPlaceId: String) =
        apolloClient.executeQuery(
            StopPlaceFavouriteQuery(stopPlaceId)
        )

    /**
     * Get the stop place lines.
     *
     * @param stopPlaceId The StopPlaceId we want to get departures for.
     * @param departuresPerLine The number of departures we want for each line. Omitted from the request if null.
     * @param includeCancelledTrips Whether we should include data for cancelled departures in the response, or not.
     */
    override suspend fun stopPlaceLines(
        stopPlaceId: String,
        departuresPerLine: Int?,
        includeCancelledTrips: Boolean?
    ) =
        apolloClient.executeQuery(
            StopPlaceLinesQuery(
                Optional.presentIfNotNull(departuresPerLine),
                stopPlaceId,
                includeCancelledTrips = Optional.presentIfNotNull(
                    includeCancelledTrips
                )
            )
        )

    /**
     * Watch departure times for a stop place.
     *
     * @param stopPlaceId The StopPlaceId we want to get departures for.
     * @param departuresPerLine The number of departures we want for each line. Omitted from the request if null.
     * @param includeCancelledTrips Not passed on to the subscription.
     * @see [DepartureTimeByLineForWidgetSubscription]
     */
    override suspend fun departureTimeByLineForWidget(
        stopPlaceId: String,
        departuresPerLine: Int?,
        includeCancelledTrips: Boolean?
    ) =
        apolloClient.watchQuery(
            DepartureTimeByLineForWidgetSubscription(
                stopPlaceId,
                Optional.presentIfNotNull(departuresPerLine)
            ),
            false
        )

    /**
     * Get all possible trips between 2 destinations.
     *
     * @param destinations The possible destinations the trip can have.
     * @param directModes Direct transport modes for the trip.
     * @param publicTransport Configures when the public transport should start and end for a given trip.
     * @param timeAdjustments Adjust the time parameters for a new trip.
     * @param clientContext Client hints.
     */
    override suspend fun mapTripV3(
        destinations: Destinations,
        directModes: List<DirectMode>,
        publicTransport: PublicTransportAdjustments,
        timeAdjustments: TimeAdjustments,
        clientContext: String,
    ) =
        apolloClient.executeQuery(
            MapTripV3Query(
                destinations = destinations,
                includeDirectModes = Optional.presentIfNotNull(directModes),
                publicTransport = publicTransport,
                timeAdjustments = timeAdjustments,
                clientContext = Optional.presentIfNotNull(clientContext)
            ),
            false
        )
}
