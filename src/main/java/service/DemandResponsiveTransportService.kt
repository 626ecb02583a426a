/*
 * Declares the demand responsive transport calls and implements each one by building a generated
 * GraphQL operation from the arguments and handing it to the GraphqlClient. Queries go through
 * executeQuery, mutations through executeMutation, and the two subscriptions through watchQuery.
 * The subscriptions return a Flow instead of suspending. The implementation keeps no state besides
 * the client, so calls need no particular order.
 */
package service

import app.api.models.ApiResponse
import app.graphql.ActiveDrtTripSubscription
import app.graphql.ActiveTripQuery
import app.graphql.CalculateDrtPriceForTravellersQuery
import app.graphql.CanRevokeDemandResponsiveTransportAgreementQuery
import app.graphql.CancelDrtBookingMutation
import app.graphql.DemandResponsiveTransportFeedbackOptionsQuery
import app.graphql.DemandResponsiveTransportOfferQuery
import app.graphql.DrtVehiclePositionSubscription
import app.graphql.GetDemandResponsiveTransportOfferOptionsQuery
import app.graphql.GetDemandResponsiveTransportServiceAreasQuery
import app.graphql.InitiateDrtBookingMutation
import app.graphql.IsEligibleForDemandResponsiveTransportQuery
import app.graphql.RefreshDemandResponsiveTransportOfferQuery
import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.watchQuery
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceInput
import no.calvadex.lib.api.operations.type.DemandResponsiveTransport_TravellerInput
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.TravellerAdditionInput

/**
 * Results are declared as `ApiResponse<out ...>`, so an implementation may return a response typed
 * with a subtype of the declared data.
 */
interface DemandResponsiveTransportService {
    suspend fun getDemandResponsiveTransportFeedbackOptions(): ApiResponse<out DemandResponsiveTransportFeedbackOptionsQuery.Data>
    suspend fun getCurrentlyActiveTrip(): ApiResponse<out ActiveTripQuery.Data>
    suspend fun getDemandResponsiveTransportServiceAreas(): ApiResponse<out GetDemandResponsiveTransportServiceAreasQuery.Data>
    suspend fun canRevokeDemandResponsiveTransportAgreement(): ApiResponse<out CanRevokeDemandResponsiveTransportAgreementQuery.Data>
    suspend fun getPriceForTravellers(travellers: List<DemandResponsiveTransport_TravellerInput>): ApiResponse<out CalculateDrtPriceForTravellersQuery.Data>
    suspend fun initiateDrtBooking(tripId: String): ApiResponse<out InitiateDrtBookingMutation.Data>
    suspend fun getDemandResponsiveTransportOffer(
        from: DemandResponsiveTransportPlaceInput,
        to: DemandResponsiveTransportPlaceInput,
        time: OffsetDateTime,
        arriveBy: Boolean,
        walkSpeed: Double,
        travellers: List<DemandResponsiveTransport_TravellerInput>,
        additions: List<TravellerAdditionInput>,
    ): ApiResponse<out DemandResponsiveTransportOfferQuery.Data>
    /**
     * Unlike the other calls, this one yields CancelDrtBookingMutation.CancelDrtBookingData rather
     * than a type named Data.
     */
    suspend fun cancelTrip(tripId: String, cancelledDuringBooking: Boolean): ApiResponse<out CancelDrtBookingMutation.CancelDrtBookingData>
    suspend fun refreshDemandResponsiveTransportOffer(
        id: String,
        from: Optional<DemandResponsiveTransportPlaceInput>,
        to: Optional<DemandResponsiveTransportPlaceInput>,
    ): ApiResponse<out RefreshDemandResponsiveTransportOfferQuery.Data>
    suspend fun getDrtTravellerOptions(): ApiResponse<out GetDemandResponsiveTransportOfferOptionsQuery.Data>
    /**
     * This is not suspend: it hands back a Flow of responses for the trip, and the caller collects
     * it.
     */
    fun observeVehiclePosition(tripId: String): Flow<ApiResponse<DrtVehiclePositionSubscription.Data>>
    suspend fun isEligibleForDemandResponsiveTransport(
        from: LocationInput,
        to: LocationInput,
        dateTime: OffsetDateTime,
    ): ApiResponse<out IsEligibleForDemandResponsiveTransportQuery.Data>
    /**
     * This is not suspend either; like observeVehiclePosition, it returns a Flow for one trip id.
     */
    fun observeActiveTrip(tripId: String): Flow<ApiResponse<ActiveDrtTripSubscription.Data>>
}

/**
 * Every override uses an expression body, so its return type is inferred from the client call and
 * must fit the interface's declared type.
 */
class DemandResponsiveTransportGraphQlService(
    private val apolloClient: GraphqlClient,
) : DemandResponsiveTransportService {
    override suspend fun getDemandResponsiveTransportFeedbackOptions() =
        apolloClient.executeQuery(DemandResponsiveTransportFeedbackOptionsQuery())

    override suspend fun getCurrentlyActiveTrip() = apolloClient.executeQuery(ActiveTripQuery())

    override suspend fun getDemandResponsiveTransportServiceAreas() =
        apolloClient.executeQuery(GetDemandResponsiveTransportServiceAreasQuery())

    override suspend fun canRevokeDemandResponsiveTransportAgreement() =
        apolloClient.executeQuery(CanRevokeDemandResponsiveTransportAgreementQuery())

    override suspend fun getPriceForTravellers(travellers: List<DemandResponsiveTransport_TravellerInput>) =
        apolloClient.executeQuery(CalculateDrtPriceForTravellersQuery(travellers))

    /**
     * Initiating a booking changes server state, so it runs as a mutation with only the trip id.
     */
    override suspend fun initiateDrtBooking(tripId: String) = apolloClient.executeMutation(InitiateDrtBookingMutation(tripId))

    /**
     * The arguments pass to the query in declaration order. Only additions is wrapped:
     * `Optional.present` means the list is always sent, even when it is empty.
     */
    override suspend fun getDemandResponsiveTransportOffer(
        from: DemandResponsiveTransportPlaceInput,
        to: DemandResponsiveTransportPlaceInput,
        time: OffsetDateTime,
        arriveBy: Boolean,
        walkSpeed: Double,
        travellers: List<DemandResponsiveTransport_TravellerInput>,
        additions: List<TravellerAdditionInput>,
    ) = apolloClient.executeQuery(
        DemandResponsiveTransportOfferQuery(from, to, time, arriveBy, walkSpeed, travellers, Optional.present(additions)),
    )

    /**
     * `Optional.present(cancelledDuringBooking)` always sends the flag, whether it is true or
     * false.
     */
    override suspend fun cancelTrip(tripId: String, cancelledDuringBooking: Boolean) =
        apolloClient.executeMutation(CancelDrtBookingMutation(tripId, Optional.present(cancelledDuringBooking)))

    /**
     * from and to pass through as the caller built them. `Optional.Absent` leaves a variable out
     * of the request, while `Optional.present(null)` sends an explicit null.
     */
    override suspend fun refreshDemandResponsiveTransportOffer(
        id: String,
        from: Optional<DemandResponsiveTransportPlaceInput>,
        to: Optional<DemandResponsiveTransportPlaceInput>,
    ) = apolloClient.executeQuery(RefreshDemandResponsiveTransportOfferQuery(id, from, to))

    override suspend fun getDrtTravellerOptions() = apolloClient.executeQuery(GetDemandResponsiveTransportOfferOptionsQuery())

    /**
     * DrtVehiclePositionSubscription is passed to watchQuery, and its Flow is returned unchanged.
     */
    override fun observeVehiclePosition(tripId: String) = apolloClient.watchQuery(DrtVehiclePositionSubscription(tripId))

    /**
     * All three arguments are required and are passed straight into the eligibility query.
     */
    override suspend fun isEligibleForDemandResponsiveTransport(from: LocationInput, to: LocationInput, dateTime: OffsetDateTime) =
        apolloClient.executeQuery(IsEligibleForDemandResponsiveTransportQuery(from, to, dateTime))

    override fun observeActiveTrip(tripId: String) = apolloClient.watchQuery(ActiveDrtTripSubscription(tripId))
}
