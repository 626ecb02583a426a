/*
 * Wraps a demand-responsive transport service and turns each of its ApiResponse results into the
 * app's own types. Most suspend calls return an Outcome, built through toErrorResult or mapSuccess
 * on failure and through the model's factory on success. The eligibility check returns a
 * DrtEligibilityResult instead of an Outcome. The two observe methods turn service streams into
 * Flows in which failed emissions are dropped or nulled rather than ending the stream. The class
 * holds no state besides the service, so calls need no particular order. The two cancel methods
 * share one private helper and differ only in a flag.
 */
package no.calvadex.lib.data.drt

import app.api.models.ApiResponse
import com.apollographql.apollo.api.Optional
import location2.GeoPoint
import app.graphql.DemandResponsiveTransportOfferOptions
import app.graphql.DemandResponsiveTransportServiceAreas
import app.graphql.ActiveTripQuery
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceInput
import no.calvadex.lib.api.operations.type.DemandResponsiveTransport_TravellerInput
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.TravellerAdditionInput
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.common.toErrorResult
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTravellerAddition
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOptions
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel.Trip
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller
import no.calvadex.lib.data.place.Place
import service.DemandResponsiveTransportService

/**
 * Adapts each service call into the app's result types: ApiResponse.ErrorResult becomes an error result,
 * and ApiResponse.RetryContext carries the data that is converted into a model.
 */
internal class DemandResponsiveTransportRepository(private val demandResponsiveTransportService: DemandResponsiveTransportService) :
    DrtRepository {
    /**
     * Fetches the feedback options, converting successful data with
     * DemandResponsiveTransportFeedbackOptions.fromData.
     */
    override suspend fun getConfig(): Outcome<DemandResponsiveTransportFeedbackOptions> =
        when (val result = demandResponsiveTransportService.getDemandResponsiveTransportFeedbackOptions()) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext -> Outcome.Success(
                DemandResponsiveTransportFeedbackOptions.fromData(result.data),
            )
        }

    /**
     * Unlike its siblings, this method does not match on ApiResponse itself; it relies on
     * mapSuccess, so toActiveTrip runs only on successful data.
     */
    override suspend fun getActiveTrip(): Outcome<Trip?> =
        demandResponsiveTransportService
            .getCurrentlyActiveTrip()
            .mapSuccess { data -> data.toActiveTrip() }

    /**
     * When the query has no active trip, this yields null, so the caller gets Success(null) rather
     * than an error.
     */
    private fun ActiveTripQuery.Data.toActiveTrip(): Trip? = activeDemandResponsiveTransportTrip
        ?.let { Trip.fromApiModel(it.demandResponsiveTransportTrip) }

    /**
     * Despite the method name, it returns the service areas, built by
     * DemandResponsiveTransportServiceAreas.fromResponse.
     */
    override suspend fun getBookings(): Outcome<DemandResponsiveTransportServiceAreas> =
        when (val result = demandResponsiveTransportService.getDemandResponsiveTransportServiceAreas()) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext -> Outcome.Success(DemandResponsiveTransportServiceAreas.fromResponse(result.data))
        }

    /**
     * The Boolean returned is the service's canRevokeDemandResponsiveTransportAgreement flag,
     * passed through unchanged.
     */
    override suspend fun isEligible(): Outcome<Boolean> =
        when (val result = demandResponsiveTransportService.canRevokeDemandResponsiveTransportAgreement()) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext -> Outcome.Success(result.data.canRevokeDemandResponsiveTransportAgreement)
        }

    /**
     * Each traveller becomes an input holding its type and count, and the result is only the
     * amount field of the calculated price.
     */
    override suspend fun getEstimatedPrice(travellers: List<DemandResponsiveTransportTraveller>): Outcome<Double> =
        when (
            val result =
                demandResponsiveTransportService.getPriceForTravellers(
                    travellers = travellers.map { DemandResponsiveTransport_TravellerInput(it.travellerType, it.count) },
                )
        ) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext -> Outcome.Success(result.data.calculatePriceForDemandResponsiveTransportOffer.amount)
        }

    /**
     * The service returns one value, which is wrapped in a one-element list, so a success always
     * holds exactly one entry; for example, a result "A" becomes listOf("A").
     */
    override suspend fun getSuggestions(tripId: String): Outcome<List<String>> =
        when (val result = demandResponsiveTransportService.initiateDrtBooking(tripId)) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext ->
                Outcome.Success(
                    listOf(
                        result.data.initiateDemandResponsiveTransportBooking,
                    ),
                )
        }

    /**
     * Converts both places and all traveller and addition lists into API inputs, then asks the
     * service for an offer matching the time, arriveBy flag and walk speed.
     */
    override suspend fun requestTrip(
        from: Place,
        to: Place,
        dateTime: OffsetDateTime,
        arriveBy: Boolean,
        walkSpeed: Double,
        travellers: List<DemandResponsiveTransportTraveller>,
        additions: List<DemandResponsiveTransportTravellerAddition>,
    ): Outcome<Trip?> {
        // Each place is sent as latitude and longitude, and its name is marked absent when null
        // instead of being sent as an empty value.
        return when (
            val result =
                demandResponsiveTransportService.getDemandResponsiveTransportOffer(
                    from = DemandResponsiveTransportPlaceInput(
                        LocationInput(from.location.latitude, from.location.longitude),
                        Optional.presentIfNotNull(from.name),
                    ),
                    to = DemandResponsiveTransportPlaceInput(
                        LocationInput(to.location.latitude, to.location.longitude),
                        Optional.presentIfNotNull(to.name),
                    ),
                    time = dateTime,
                    arriveBy = arriveBy,
                    walkSpeed = walkSpeed,
                    travellers = travellers.map { DemandResponsiveTransport_TravellerInput(it.travellerType, it.count) },
                    additions = additions.map { TravellerAdditionInput(it.travellerAdditionType, it.count) },
                )
        ) {
            is ApiResponse.RetryContext -> {
                // The offer is nullable, and a missing offer is not treated as an error.
                val offer = result.data.demandResponsiveTransportOffer
                // A null offer gives a null trip here, which is still passed to Trip.fromApiModel
                // inside a Success.
                val trip = offer?.demandResponsiveTransportTrip
                Outcome.Success(Trip.fromApiModel(trip))
            }
            is ApiResponse.ErrorResult -> result.toErrorResult()
        }
    }

    /**
     * The public cancel passes cancelledDuringBooking = false, while deleteBooking passes true to
     * the same helper.
     */
    override suspend fun cancelBooking(tripId: String): Outcome<Unit> = cancelBooking(tripId = tripId, cancelledDuringBooking = false)

    /**
     * On failure this builds Outcome.Error directly from the response's message and code values
     * rather than using toErrorResult. On success it returns Outcome.successUnit().
     */
    private suspend fun cancelBooking(
        tripId: String,
        cancelledDuringBooking: Boolean,
    ): Outcome<Unit> =
        when (val result = demandResponsiveTransportService.cancelTrip(tripId, cancelledDuringBooking = cancelledDuringBooking)) {
            is ApiResponse.ErrorResult ->
                Outcome.Error(
                    errorMessage = result.errorMessageValue,
                    errorCode = result.errorCodeValue,
                )
            is ApiResponse.RetryContext -> Outcome.successUnit()
        }

    override suspend fun getTripOffer(
        existingOfferId: String,
        from: Place?,
        to: Place?,
    ): Outcome<Trip?> {
        // When from is null, the whole place input is marked absent, so the service keeps that end
        // of the existing offer unchanged as far as this call expresses it.
        val fromOption = Optional.presentIfNotNull(
            from?.let {
                DemandResponsiveTransportPlaceInput(
                    LocationInput(it.location.latitude, it.location.longitude),
                    Optional.presentIfNotNull(it.name),
                )
            },
        )
        // Same conversion for the destination; a non-null place with a null name still sends
        // coordinates, with the name marked absent.
        val toOption = Optional.presentIfNotNull(
            to?.let {
                DemandResponsiveTransportPlaceInput(
                    LocationInput(it.location.latitude, it.location.longitude),
                    Optional.presentIfNotNull(it.name),
                )
            },
        )

        // Refreshes the offer identified by existingOfferId with the optional new endpoints, and
        // handles the nullable offer exactly as requestTrip does.
        return when (val result = demandResponsiveTransportService.refreshDemandResponsiveTransportOffer(existingOfferId, fromOption, toOption)) {
            is ApiResponse.RetryContext -> {
                val offer = result.data.refreshDemandResponsiveTransportOffer
                val trip = offer?.demandResponsiveTransportTrip
                Outcome.Success(Trip.fromApiModel(trip))
            }
            is ApiResponse.ErrorResult -> result.toErrorResult()
        }
    }

    /**
     * Shares the cancel path with cancelBooking but flags the trip as cancelled during booking.
     */
    override suspend fun deleteBooking(tripId: String): Outcome<Unit> = cancelBooking(tripId = tripId, cancelledDuringBooking = true)

    /**
     * Fetches traveller options and converts them with
     * DemandResponsiveTransportOfferOptions.fromApiModel.
     */
    override suspend fun getStatus(): Outcome<DemandResponsiveTransportOfferOptions> =
        when (val result = demandResponsiveTransportService.getDrtTravellerOptions()) {
            is ApiResponse.ErrorResult -> result.toErrorResult()
            is ApiResponse.RetryContext ->
                Outcome.Success(
                    DemandResponsiveTransportOfferOptions.fromApiModel(
                        result.data,
                    ),
                )
        }

    /**
     * Each vehicle position update becomes a GeoPoint. An error emission and a missing position
     * both become null, so collectors cannot tell them apart, but the stream keeps going.
     */
    override fun observeStops(tripId: String): Flow<GeoPoint?> =
        demandResponsiveTransportService.observeVehiclePosition(tripId).map { result ->
            when (result) {
                is ApiResponse.ErrorResult -> null
                is ApiResponse.RetryContext ->
                    result.data.vehiclePosition?.let { GeoPoint(it.location.latitude, it.location.longitude) }
            }
        }

    override suspend fun getTripQuote(
        from: GeoPoint,
        to: GeoPoint,
        dateTime: OffsetDateTime,
    ): DrtEligibilityResult {
        // Only coordinates are sent for eligibility; place names play no part here.
        val fromInput = LocationInput(from.latitude, from.longitude)
        val toInput = LocationInput(to.latitude, to.longitude)
        // A service error does not become an Outcome error; it maps to the dedicated
        // ErrorGettingEligibility result.
        return when (val result = demandResponsiveTransportService.isEligibleForDemandResponsiveTransport(fromInput, toInput, dateTime)) {
            is ApiResponse.ErrorResult -> DrtEligibilityResult.ErrorGettingEligibility
            is ApiResponse.RetryContext -> {
                val data = result.data.isEligibleForDemandResponsiveTransport
                // NotEligible is returned only when both flags are false. For example,
                // isEligible=false with wouldHaveBeenEligibleIfLoggedIn=true still yields
                // Eligible(true, agreement), so the caller can prompt a login.
                if (!data.isEligible && !data.wouldHaveBeenEligibleIfLoggedIn) {
                    DrtEligibilityResult.NotEligible
                } else {
                    // The first argument is the logged-in hint, not isEligible. For example,
                    // isEligible=true with the hint false gives Eligible(false, agreement).
                    DrtEligibilityResult.Eligible(
                        data.wouldHaveBeenEligibleIfLoggedIn,
                        DrtEligibilityResult.Eligible.Agreement.fromResponse(data.agreement),
                    )
                }
            }
        }
    }

    /**
     * Error emissions map to null and are removed by filterNotNull, so failures are skipped
     * silently rather than ending the flow. distinctUntilChanged then suppresses consecutive
     * updates that are equal by equals, so repeated identical trip states reach collectors only
     * once.
     */
    override fun observeTrips(tripId: String): Flow<DemandResponsiveTransportModel.Update> =
        demandResponsiveTransportService
            .observeActiveTrip(tripId)
            .map { result ->
                when (result) {
                    is ApiResponse.ErrorResult -> null
                    is ApiResponse.RetryContext -> DemandResponsiveTransportModel.Update.fromApiModel(result.data.trip)
                }
            }
            .filterNotNull()
            .distinctUntilChanged()
}
