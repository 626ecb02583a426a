/*
 * Keeps a user's stored trips in step between a remote trip service and a local cache. Reads come
 * either straight from the service or from the current value of the cache's observable list.
 * Refreshing and storing write into the cache only after the service reports success. Deleting
 * removes the cached entry only once the service confirms it. Storing turns two places, search
 * options and a Trip into GraphQL input objects and returns the id of the saved trip.
 */
package no.calvadex.lib.data.storetrip

import com.apollographql.apollo.api.Optional
import app.api.models.ApiResponse
import app.graphql.VelleVoQuery
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import no.calvadex.lib.api.operations.type.Destinations
import no.calvadex.lib.api.operations.type.DestinationInput
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments
import no.calvadex.lib.api.operations.type.StoreLegInput
import no.calvadex.lib.api.operations.type.StoreTripInput
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.api.operations.type.TransitTimeInput
import no.calvadex.lib.api.operations.type.TransportMode2
import no.calvadex.lib.api.service.storetrip.StoreTripService
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.common.toUtcOffsetDateTime
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIf
import vellevo.StoredTripResult
import travel.model.Trip

/**
 * The service is asked first for every change. The cache serves the count, snapshot and observe
 * methods, so those show only what earlier successful calls wrote.
 */
class StoreTripRepository(private val storeTripService: StoreTripService, private val savedTripCache: StoreTripLocalSource) {
    /**
     * Maps the service's fragments without writing them to the cache, so the cached list and
     * observers are unaffected. The `!!` throws a NullPointerException if the service returns
     * null.
     */
    suspend fun fetchStoreTrips(): Outcome<List<StoredTripResult>> =
        storeTripService.getVelleVo()!!
            .mapSuccess { data: VelleVoQuery.Data ->
                data.getVelleVo.map { StoredTripResult.fromVelleVoFragment(it.storedTripFragment) }
            }

    /**
     * Each RetryResult case becomes an Outcome. Only a successful data response replaces the
     * cache, so a failed refresh leaves the cached trips as they were.
     */
    suspend fun refreshStoreTrips(): Outcome<List<StoredTripResult>> =
        when (
            val result =
                retry(
                    attempts = 3,
                    // Retry as long as the API answers with an error.
                    condition = retryIf { it is ApiResponse.ErrorResult },
                ) {
                    // Up to 3 attempts are made, and a new attempt is made only when the previous
                    // one came back as an ApiResponse.ErrorResult.
                    storeTripService.refreshVelleVo()
                }
        ) {
            is RetryResult.Success -> {
                // A Success can still carry an ErrorResult, so the payload is checked again here.
                when (val response = result.result!!) {
                    is ApiResponse.ErrorResult -> {
                        // An error payload is passed on as an Outcome.Error carrying its message,
                        // and the cache is not touched.
                        Outcome.Error(errorMessage = response.errorMessageValue)
                    }

                    is ApiResponse.RetryContext -> {
                        val trips =
                            response.data.getVelleVo
                                .map { StoredTripResult.Companion.fromVelleVoFragment(it.storedTripFragment) }
                        // The cache is written before returning, so observers of
                        // observeStoreTripFlow get the refreshed list.
                        savedTripCache.saveStoreTrips(trips)
                        Outcome.Success(trips)
                    }
                }
            }

            is RetryResult.Failure -> {
                // A null failure message falls back to an empty string.
                Outcome.Error(errorMessage = result.errorMessage ?: "")
            }

            is RetryResult.Exhausted -> {
                // Exhausted is reported as an error without any message from the retry.
                Outcome.Error(errorMessage = "")
            }
        }

    /**
     * Asks the service to delete the trip and returns its answer. The cached copy is removed only
     * when the service answers true, so a false answer leaves the cache unchanged.
     */
    suspend fun hasStoreTrip(id: String): Boolean =
        with(storeTripService.deleteStoredTrip(id)!!) {
            if (this) {
                savedTripCache.deleteStoreTrip(id)
            }
            this
        }

    /**
     * Counts the cache's current list value, not the server's list, so trips stored elsewhere are
     * not counted until a refresh.
     */
    suspend fun getStoreTripCount(): Int = savedTripCache.observeStoreTrips().value.size

    suspend fun observeStoreTripFlow(): Flow<List<StoredTripResult>> =
        savedTripCache.observeStoreTrips()

    /**
     * Returns a one-time snapshot of the cached list; use observeStoreTripFlow to follow later
     * changes.
     */
    suspend fun getCachedStoreTrips(): List<StoredTripResult> =
        savedTripCache.observeStoreTrips().value

    suspend fun storeTrip(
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
    ): Outcome<String> {
        // An empty id or name becomes absent through ifEmpty, so the service never receives empty
        // strings. Coordinates are sent whenever they are not null.
        val fromInput =
            DestinationInput(
                placeId = Optional.presentIfNotNull(from.id.ifEmpty { null }),
                latitude = Optional.presentIfNotNull(from.location.latitude),
                longitude = Optional.presentIfNotNull(from.location.longitude),
                ownName = Optional.presentIfNotNull(from.name.ifEmpty { null }),
            )

        val toInput =
            DestinationInput(
                placeId = Optional.presentIfNotNull(to.id.ifEmpty { null }),
                latitude = Optional.presentIfNotNull(to.location.latitude),
                longitude = Optional.presentIfNotNull(to.location.longitude),
                ownName = Optional.presentIfNotNull(to.name.ifEmpty { null }),
            )

        // Transfer time is fixed at 0 and realtime cancellations are always included. A null
        // transportModes list is sent as absent.
        val publicTransportAdjustments =
            PublicTransportAdjustments(
                transportModes = Optional.presentIfNotNull(transportModes),
                transferTime = Optional.presentIfNotNull(0),
                includeRealtimeCancellations = Optional.presentIfNotNull(true),
            )

        // A missing expected time becomes absent, while the aimed time is always sent, converted
        // with toUtcOffsetDateTime.
        val departureTime =
            TransitTimeInput(
                aimed = trip.departureTime.aimed.toUtcOffsetDateTime(),
                expected = Optional.presentIfNotNull(trip.departureTime.expected?.toUtcOffsetDateTime()),
            )
        val arrivalTime =
            TransitTimeInput(
                aimed = trip.arrivalTime.aimed.toUtcOffsetDateTime(),
                expected = Optional.presentIfNotNull(trip.arrivalTime.expected?.toUtcOffsetDateTime()),
            )
        // Each leg needs an aimed departure time. The `!!` throws if a leg's from has no departure
        // time or no aimed value.
        val legs =
            trip.legs.map { leg ->
                StoreLegInput(
                    transportMode = leg.transportModeDetails.transportMode.toApiTransportMode(),
                    aimedDepartureTime = leg.from.departureTime?.aimed?.toUtcOffsetDateTime()!!,
                    lineId = Optional.presentIfNotNull(leg.lineId),
                    serviceJourneyId = Optional.presentIfNotNull(leg.serviceJourneyId),
                    operatingDate = Optional.presentIfNotNull(leg.operatingDate),
                    fromStopId = Optional.presentIfNotNull(leg.from.id),
                    toStopId = Optional.presentIfNotNull(leg.to.id),
                )
            }

        val storeTripInput =
            StoreTripInput(
                id = trip.id,
                legs = legs,
                departureTime = departureTime,
                arrivalTime = arrivalTime,
            )

        // dateTime is the search time, which is separate from the trip's own departure and arrival
        // times.
        val timeAdjustments =
            TimeAdjustments(
                date = dateTime.toUtcOffsetDateTime(),
                arriveBy = Optional.presentIfNotNull(isArriveBy),
                walkSpeed = Optional.presentIfNotNull(walkSpeed),
            )

        val destinations =
            Destinations(
                to = toInput,
                from = fromInput,
            )

        // On success, the stored result takes its fields from the response fragment, but its trip
        // is replaced by the Trip passed in. On an error, the method returns early with the error
        // code and skips the cache write.
        val storedTrip =
            when (
                val response =
                    storeTripService.storeTrip(
                        destinations,
                        includeDirectModes,
                        publicTransportAdjustments,
                        timeAdjustments,
                        storeTripInput,
                        encodedSearchArguments,
                        encodedTrip,
                    )!!
            ) {
                is ApiResponse.RetryContext ->
                    StoredTripResult
                        .fromVelleVoFragment(response.data.storeTrip.storedTripFragment)
                        .copy(trip = trip)
                is ApiResponse.ErrorResult ->
                    return Outcome.Error(errorCode = response.errorCodeValue)
            }

        // The cache is written only after a successful store, and the returned id comes from the
        // response fragment, not from trip.id.
        savedTripCache.saveStoreTrip(storedTrip)
        return Outcome.Success(data = storedTrip.id)
    }
}
