package no.calvadex.lib.data.drt

import app.api.models.ApiResponse
import com.apollographql.apollo.api.Optional
import geo.GeoPoint
import app.graphql.ActiveTripQuery
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceInput
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTravellerInput
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.TravellerAdditionInput
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.common.toErrorResult
import no.calvadex.lib.data.drt.model.Addition
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOptions
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel.Trip
import no.calvadex.lib.data.drt.model.DrtBooking
import no.calvadex.lib.data.drt.model.DrtStatus
import no.calvadex.lib.data.drt.model.DrtStop
import no.calvadex.lib.data.place.Place
import service.DemandResponsiveTransportService

/**
 * Adapts each service call into the app's result types: ApiResponse.ErrorResult becomes an error result,
 * and ApiResponse.RetryContext carries the data that is converted into a model.
 */
internal class DemandResponsiveTransportRepository(private val demandResponsiveTransportService: DemandResponsiveTransportService) :
    DrtRepository {
    override suspend fun getDemandResponsiveTransportFeedbackOptions(): Outcome<DemandResponsiveTransportFeedbackOptions> =
        when (val result = demandResponsiveTransportService.getDemandResponsiveTransportFeedbackOptions()) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext -> Outcome.Success(
                DemandResponsiveTransportFeedbackOptions.from(result.data),
            )
        }

    override suspend fun getCurrentlyActiveTrip(): Outcome<Trip?> =
        demandResponsiveTransportService
            .getCurrentlyActiveTrip()
            .mapSuccess { data -> data.toActiveTrip() }

    /**
     * Yields null when the response has no active trip, so the caller gets Outcome.Success(null)
     * rather than an error.
     */
    private fun ActiveTripQuery.Data.toActiveTrip(): Trip? = activeDemandResponsiveTransportTrip
        ?.let { Trip.from(it.demandResponsiveTransportTripValue) }

    override suspend fun getDemandResponsiveTransportServiceAreas(): Outcome<DrtBooking> =
        when (val result = demandResponsiveTransportService.getDemandResponsiveTransportServiceAreas()) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext -> Outcome.Success(DrtBooking.from(result.data))
        }

    override suspend fun canRevokeDemandResponsiveTransportAgreement(): Outcome<Boolean> =
        when (val result = demandResponsiveTransportService.canRevokeDemandResponsiveTransportAgreement()) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext -> Outcome.Success(result.data.canRevokeValue)
        }

    override suspend fun getPriceForTravellers(travellers: List<DrtStop>): Outcome<Double> =
        when (
            val result =
                demandResponsiveTransportService.getPriceForTravellers(
                    travellers = travellers.map { DemandResponsiveTransportTravellerInput(it.id, it.count) },
                )
        ) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext -> Outcome.Success(result.data.priceOffer.price)
        }

    /**
     * The single booking value from the response is wrapped in a list of exactly one element.
     */
    override suspend fun initiateDrtBooking(tripId: String): Outcome<List<String>> =
        when (val result = demandResponsiveTransportService.initiateDrtBooking(tripId)) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext ->
                Outcome.Success(
                    listOf(
                        result.data.initiateDemandResponsiveTransportBooking,
                    ),
                )
        }

    override suspend fun getDemandResponsiveTransportOffer(
        from: Place,
        to: Place,
        dateTime: OffsetDateTime,
        arriveBy: Boolean,
        walkSpeed: Double,
        travellers: List<DrtStop>,
        additions: List<Addition>,
    ): Outcome<Trip?> {
        return when (
            val result =
                demandResponsiveTransportService.getDemandResponsiveTransportOffer(
                    from = DemandResponsiveTransportPlaceInput(
                        LocationInput(from.coordinate.latitude, from.coordinate.longitude),
                        Optional.presentIfNotNull(from.name),
                    ),
                    to = DemandResponsiveTransportPlaceInput(
                        LocationInput(to.coordinate.latitude, to.coordinate.longitude),
                        Optional.presentIfNotNull(to.name),
                    ),
                    time = dateTime,
                    arriveBy = arriveBy,
                    walkSpeed = walkSpeed,
                    travellers = travellers.map { DemandResponsiveTransportTravellerInput(it.id, it.count) },
                    additions = additions.map { TravellerAdditionInput(it.id, it.count) },
                )
        ) {
            is ApiResponse.RetryContext -> {
                // A missing offer still counts as success; Trip.from then receives a null trip.
                val offer = result.data.offer
                val trip = offer?.trip
                Outcome.Success(Trip.from(trip))
            }
            is ApiResponse.ErrorResult -> result.toErrorResult()
        }
    }

    /**
     * Public cancel sends cancelledDuringBooking = false; deleteBooking uses the same service call
     * with true, so the flag is the only difference between the two.
     */
    override suspend fun cancelBooking(tripId: String): Outcome<Unit> = cancelBooking(tripId = tripId, cancelledDuringBooking = false)

    /**
     * Builds the error from the response's message and errorCode directly instead of using
     * toErrorResult.
     */
    private suspend fun cancelBooking(
        tripId: String,
        cancelledDuringBooking: Boolean,
    ): Outcome<Unit> =
        when (val result = demandResponsiveTransportService.cancelTrip(tripId, cancelledDuringBooking = cancelledDuringBooking)) {
            is ApiResponse.ErrorResult ->
                Outcome.Error(
                    errorMessage = result.message,
                    errorCode = result.errorCode,
                )
            is ApiResponse.RetryContext -> Outcome.successUnit()
        }

    override suspend fun refreshDemandResponsiveTransportOffer(
        existingOfferId: String,
        from: Place?,
        to: Place?,
    ): Outcome<Trip?> {
        // A null place becomes an absent Optional, so the field is left out of the request rather
        // than sent with a value. The place name inside is treated the same way.
        val fromOption = Optional.presentIfNotNull(
            from?.let {
                DemandResponsiveTransportPlaceInput(
                    LocationInput(it.coordinate.latitude, it.coordinate.longitude),
                    Optional.presentIfNotNull(it.name),
                )
            },
        )
        val toOption = Optional.presentIfNotNull(
            to?.let {
                DemandResponsiveTransportPlaceInput(
                    LocationInput(it.coordinate.latitude, it.coordinate.longitude),
                    Optional.presentIfNotNull(it.name),
                )
            },
        )

        // The existing offer id is always sent; only the endpoints are optional.
        return when (val result = demandResponsiveTransportService.refreshDemandResponsiveTransportOffer(existingOfferId, fromOption, toOption)) {
            is ApiResponse.RetryContext -> {
                val offer = result.data.offer
                val trip = offer?.trip
                Outcome.Success(Trip.from(trip))
            }
            is ApiResponse.ErrorResult -> result.toErrorResult()
        }
    }

    override suspend fun deleteBooking(tripId: String): Outcome<Unit> = cancelBooking(tripId = tripId, cancelledDuringBooking = true)

    override suspend fun getDrtTravellerOptions(): Outcome<DrtStatus> =
        when (val result = demandResponsiveTransportService.getDrtTravellerOptions()) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext ->
                Outcome.Success(
                    DrtStatus.from(
                        result.data.offerOptionsRef,
                    ),
                )
        }

    /**
     * Emits the vehicle position for the trip. A service error emits null instead of ending the
     * flow, and so does a response without a position.
     */
    override fun observeStops(tripId: String): Flow<GeoPoint?> =
        demandResponsiveTransportService.observeVehiclePosition(tripId).map { result ->
            when (result) {
                is ApiResponse.ErrorResult -> null
                is ApiResponse.RetryContext ->
                    result.data.vehiclePosition?.let { GeoPoint(it.latitude, it.longitude) }
            }
        }

    override suspend fun isEligibleForDemandResponsiveTransport(
        from: GeoPoint,
        to: GeoPoint,
        dateTime: OffsetDateTime,
    ): DrtEligibilityResult {
        val fromInput = LocationInput(from.latitude, from.longitude)
        val toInput = LocationInput(to.latitude, to.longitude)
        // Failures become ErrorGettingEligibility rather than an Outcome error, so callers can
        // tell them apart from NotEligible.
        return when (val result = demandResponsiveTransportService.isEligibleForDemandResponsiveTransport(fromInput, toInput, dateTime)) {
            is ApiResponse.ErrorResult -> DrtEligibilityResult.ErrorGettingEligibility
            is ApiResponse.RetryContext -> {
                val data = result.data.isEligibleForDemandResponsiveTransport
                // NotEligible only when both flags are false. A user who would qualify only after
                // logging in is still reported as Eligible, with that flag carried along.
                if (!data.isEligibleFlag && !data.wouldHaveBeenEligibleIfLoggedInFlag) {
                    DrtEligibilityResult.NotEligible
                } else {
                    DrtEligibilityResult.Eligible(
                        data.wouldHaveBeenEligibleIfLoggedInFlag,
                        DrtEligibilityResult.Eligible.Agreement2.from(data.agreementOrNull),
                    )
                }
            }
        }
    }

    /**
     * Errors are mapped to null and dropped, so the flow keeps running after a failed update.
     * distinctUntilChanged then suppresses consecutive updates that compare equal.
     */
    override fun observeTrips(tripId: String): Flow<DemandResponsiveTransportModel.Update> =
        demandResponsiveTransportService
            .observeActiveTrip(tripId)
            .map { result ->
                when (result) {
                    is ApiResponse.ErrorResult -> null
                    is ApiResponse.RetryContext -> DemandResponsiveTransportModel.Update.from(result.data)
                }
            }
            .filterNotNull()
            .distinctUntilChanged()
}
