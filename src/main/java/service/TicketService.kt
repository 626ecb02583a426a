/*
 * Declares the ticket operations and implements each one as a single GraphQL query or mutation on
 * the shared client. The implementation wraps its arguments in the generated operation classes,
 * and it keeps no state, so calls are independent. Nullable arguments become Apollo Optionals:
 * `presentIfNotNull` drops a null value from the request, and an Optional received from the caller
 * is passed through as is.
 */
package service

import app.api.models.ApiResponse
import app.graphql.ActivateTicketMutation
import app.graphql.CancelTicketMutation
import app.graphql.ChangeTicketDeviceMutation
import app.graphql.ChangeTicketPaymentMethodPlanMutation
import app.graphql.CreateTicketFromOfferMutation
import app.graphql.CreateTicketMutation
import app.graphql.GetDrabeNexProductsQuery
import app.graphql.GetSuggestedTicketOffersQuery
import app.graphql.GetTicketControlV3Query
import app.graphql.GetTicketV4Query
import app.graphql.GetTicketsForTripQuery
import app.graphql.GetTicketsForTripV2Query
import app.graphql.PickupDeliveryInfoQuery
import app.graphql.PickupTicketMutation
import app.graphql.RecurringSalesQuery
import app.graphql.SendReceiptMutation
import app.graphql.StartAlroTixMutation
import app.graphql.SuggestedTicketProductsQuery
import app.graphql.SuspendAlroTixMutation
import app.graphql.TicketOfferV3Mutation
import app.graphql.TicketOffersQuery
import app.graphql.TicketProductsQuery
import app.graphql.TicketsV4Query
import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.operations.type.CreateTicketDelivery
import no.calvadex.lib.api.operations.type.PassengerType3
import no.calvadex.lib.api.operations.type.TicketForRenteBex
import no.calvadex.lib.api.operations.type.TicketForRenteBex_v2
import no.calvadex.lib.api.operations.type.TicketOfferInput
import no.calvadex.lib.api.operations.type.TicketOfferV3Input

interface TicketService {
    suspend fun getTickets(): ApiResponse<out TicketsV4Query.Data>

    suspend fun getTicket(ticketId: String): ApiResponse<out GetTicketV4Query.Data>

    suspend fun getTicketControlData(ticketId: String): ApiResponse<out GetTicketControlV3Query.Data>

    suspend fun activateTicket(ticketId: String, dateTime: OffsetDateTime?): ApiResponse<out ActivateTicketMutation.Data>

    suspend fun cancelTicket(ticketId: String): ApiResponse<out CancelTicketMutation.Data>

    /**
     * Locking runs ChangeTicketDeviceMutation with only the ticket id; no device value is passed
     * from here.
     */
    suspend fun lockTicketToCurrentDevice(ticketId: String): ApiResponse<out ChangeTicketDeviceMutation.Data>

    /**
     * A pickup code claims the ticket through PickupTicketMutation, while getPickupDeliveryInfo
     * only reads the delivery behind a code.
     */
    suspend fun claimTicket(pickupCode: String): ApiResponse<out PickupTicketMutation.Data>

    suspend fun getPickupDeliveryInfo(code: String): ApiResponse<out PickupDeliveryInfoQuery.Data>

    suspend fun createTicketFromOffer(offerId: String): ApiResponse<out CreateTicketFromOfferMutation.Data>

    suspend fun createTicket(deliveries: List<CreateTicketDelivery>): ApiResponse<out CreateTicketMutation.Data>

    suspend fun getTicketProducts(): ApiResponse<out TicketProductsQuery.Data>

    suspend fun getSuggestedTicketOffers(passengerType: PassengerType3?): ApiResponse<out GetSuggestedTicketOffersQuery.Data>

    suspend fun getTicketOffers(input: TicketOfferInput): ApiResponse<out TicketOffersQuery.Data>

    suspend fun getOffer(input: TicketOfferV3Input): ApiResponse<out TicketOfferV3Mutation.Data>

    suspend fun suggestedTicketProducts(): ApiResponse<out SuggestedTicketProductsQuery.Data>

    suspend fun getDrabeNexProducts(ticketId: String, includeStagingProducts: Boolean): ApiResponse<out GetDrabeNexProductsQuery.Data>

    /**
     * passengerType arrives already wrapped in an Optional, so the caller decides whether it is
     * sent, sent as null, or left out.
     */
    suspend fun getTicketsForTrip(legs: List<TicketForRenteBex>, passengerType: Optional<PassengerType3?>): ApiResponse<out GetTicketsForTripQuery.Data>

    suspend fun getTicketsForTripV2(legs: List<TicketForRenteBex_v2>, includeStagingProducts: Boolean): ApiResponse<out GetTicketsForTripV2Query.Data>

    suspend fun sendReceipt(orderId: String): ApiResponse<out SendReceiptMutation.Data>

    suspend fun startAlroTix(ticketId: String, paymentMethodId: String): ApiResponse<out StartAlroTixMutation.Data>

    /**
     * This returns SuspendAlroTixMutation.SuspendAlroTixMutationData rather than a type named
     * Data.
     */
    suspend fun suspendAlroTix(alroTixId: String): ApiResponse<out SuspendAlroTixMutation.SuspendAlroTixMutationData>

    suspend fun recurringSales(): ApiResponse<out RecurringSalesQuery.Data>

    /**
     * The argument order is the card id first and then the plan id. Both are Strings, so swapping
     * them still compiles.
     */
    suspend fun changeTicketPlanPaymentMethod(paymentCardId: String, ticketPlanId: String): ApiResponse<out ChangeTicketPaymentMethodPlanMutation.Data>
}

class TicketGraphQlService(
    private val apolloClient: GraphqlClient,
) : TicketService {
    override suspend fun getTickets() = apolloClient.executeQuery(TicketsV4Query())

    override suspend fun getTicket(ticketId: String) = apolloClient.executeQuery(GetTicketV4Query(ticketId))

    override suspend fun getTicketControlData(ticketId: String) = apolloClient.executeQuery(GetTicketControlV3Query(ticketId))

    /**
     * A null dateTime becomes `Optional.Absent` and is left out of the request. For example,
     * `activateTicket("t1", null)` sends only the ticket id.
     */
    override suspend fun activateTicket(ticketId: String, dateTime: OffsetDateTime?) =
        apolloClient.executeMutation(ActivateTicketMutation(ticketId, Optional.presentIfNotNull(dateTime)))

    override suspend fun cancelTicket(ticketId: String) = apolloClient.executeMutation(CancelTicketMutation(ticketId))

    override suspend fun lockTicketToCurrentDevice(ticketId: String) = apolloClient.executeMutation(ChangeTicketDeviceMutation(ticketId))

    override suspend fun claimTicket(pickupCode: String) = apolloClient.executeMutation(PickupTicketMutation(pickupCode))

    override suspend fun getPickupDeliveryInfo(code: String) = apolloClient.executeQuery(PickupDeliveryInfoQuery(code))

    override suspend fun createTicketFromOffer(offerId: String) = apolloClient.executeMutation(CreateTicketFromOfferMutation(offerId))

    override suspend fun createTicket(deliveries: List<CreateTicketDelivery>) = apolloClient.executeMutation(CreateTicketMutation(deliveries))

    override suspend fun getTicketProducts() = apolloClient.executeQuery(TicketProductsQuery())

    /**
     * The same `presentIfNotNull` rule applies: with a null passengerType, the query is sent with
     * no passenger type variable.
     */
    override suspend fun getSuggestedTicketOffers(passengerType: PassengerType3?) =
        apolloClient.executeQuery(GetSuggestedTicketOffersQuery(Optional.presentIfNotNull(passengerType)))

    override suspend fun getTicketOffers(input: TicketOfferInput) = apolloClient.executeQuery(TicketOffersQuery(input))

    /**
     * Despite its name, getOffer runs TicketOfferV3Mutation, so it goes through executeMutation
     * and not executeQuery.
     */
    override suspend fun getOffer(input: TicketOfferV3Input) = apolloClient.executeMutation(TicketOfferV3Mutation(input))

    override suspend fun suggestedTicketProducts() = apolloClient.executeQuery(SuggestedTicketProductsQuery())

    /**
     * The includeStagingProducts flag is always sent, true or false, alongside the ticket id.
     */
    override suspend fun getDrabeNexProducts(ticketId: String, includeStagingProducts: Boolean) =
        apolloClient.executeQuery(GetDrabeNexProductsQuery(ticketId, includeStagingProducts))

    /**
     * allowMultipleSupplementaryTickets is fixed to true for every call; callers cannot change it.
     */
    override suspend fun getTicketsForTrip(legs: List<TicketForRenteBex>, passengerType: Optional<PassengerType3?>) =
        apolloClient.executeQuery(GetTicketsForTripQuery(legs, passengerType, allowMultipleSupplementaryTickets = true))

    /**
     * The V2 variant takes no passenger type but passes includeStagingProducts through explicitly.
     */
    override suspend fun getTicketsForTripV2(legs: List<TicketForRenteBex_v2>, includeStagingProducts: Boolean) =
        apolloClient.executeQuery(GetTicketsForTripV2Query(legs, includeStagingProducts))

    override suspend fun sendReceipt(orderId: String) = apolloClient.executeMutation(SendReceiptMutation(orderId))

    /**
     * The ids are passed in the same order, ticketId and then paymentMethodId. Both are Strings,
     * so a swap would not be caught at compile time.
     */
    override suspend fun startAlroTix(ticketId: String, paymentMethodId: String) =
        apolloClient.executeMutation(StartAlroTixMutation(ticketId, paymentMethodId))

    override suspend fun suspendAlroTix(alroTixId: String) = apolloClient.executeMutation(SuspendAlroTixMutation(alroTixId))

    override suspend fun recurringSales() = apolloClient.executeQuery(RecurringSalesQuery())

    override suspend fun changeTicketPlanPaymentMethod(paymentCardId: String, ticketPlanId: String) =
        apolloClient.executeMutation(ChangeTicketPaymentMethodPlanMutation(paymentCardId, ticketPlanId))
}
