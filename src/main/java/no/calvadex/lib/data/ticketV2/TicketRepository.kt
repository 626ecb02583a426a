/*
 * Implements TicketRepository2 by turning TicketService responses into the app's ticket result
 * types while keeping a TicketCache of Ticket2 objects current. Reads that need no network come
 * from the cache's ticketsFlow, and network calls map ApiResponse into Outcome, DataResult,
 * ConsistencyResult or the ticket result classes, with RetryContext handled as the success case
 * and PartialError often read like success. Claiming a pickup code, locking a ticket to this
 * device and activating it are each followed by polling through retry until the refetched ticket
 * shows the change, and that polling writes into the cache. The cache is the shared state:
 * getTickets, awaitTicket and the network-bound flow write it, pickup claiming and getTicketCode
 * remove from it, and the flows and lookups read it.
 */
package no.calvadex.lib.data.ticketV2

import app.api.models.ApiResponse
import app.graphql.GetTicketV4Query
import app.graphql.PickupTicketMutation
import app.graphql.TicketsV4Query
import app.ticket.result.TicketOfferResult
import app.ticket.result.TicketResult
import app.ticket.result.TicketValidationOutcome
import app.ticket.result.TicketValidationResult

import com.apollographql.apollo.api.Optional

import errorcode.ApiErrorCode

import java.time.LocalDateTime
import java.time.OffsetDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import no.calvadex.lib.api.operations.type.TicketDeliveryStatus
import no.calvadex.lib.api.operations.type.TicketForRenteBex
import no.calvadex.lib.api.operations.type.TicketForRenteBex_v2
import no.calvadex.lib.api.operations.type.TicketOfferV3Input
import no.calvadex.lib.api.operations.type.TicketOffersProducts
import no.calvadex.lib.data.common.ConsistencyResult
import no.calvadex.lib.data.common.DataResult
import no.calvadex.lib.data.common.NetworkBoundResource
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.common.getOrThrow
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.common.toUtcOffsetDateTime
import no.calvadex.lib.data.ticketV2.cache.TicketCache
import no.calvadex.lib.data.ticketV2.model.AlroTix
import no.calvadex.lib.data.ticketV2.model.CreatedDelivery
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.Price
import no.calvadex.lib.data.ticketV2.model.ProductWithCount
import no.calvadex.lib.data.ticketV2.model.PurchaseProblem
import no.calvadex.lib.data.ticketV2.model.TicketControl
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.lib.data.ticketV2.model.TicketOrder
import no.calvadex.lib.data.ticketV2.model.TicketProblem
import no.calvadex.lib.data.ticketV2.model.TicketProduct
import no.calvadex.lib.data.ticketV2.model.TicketProposal
import no.calvadex.lib.data.ticketv3.PickupDeliveryInfo
import no.calvadex.lib.data.ticketv3.PickupTicket
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.Ticket2
import no.calvadex.lib.data.ticketv3.TicketDeliverable
import no.calvadex.lib.data.ticketv3.TicketValidityV2
import no.calvadex.lib.data.travel.model.TicketsForTrip
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.zone.ZoneV2
import no.calvadex.lib.util.retry.RetryDecision
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.map
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIf

import productfilter.model.FareZoneId
import productfilter.model.ProductId

import service.TicketService

import timber.log.Timber

import travel.model.TransportMode
import travel.model.Trip
import travel.model.TripSearchResult

/**
 * All mutable state lives in ticketCache; the service is only called, and userPreferences supplies
 * the showStagingProducts flag to two queries, trip ticket options and DrabeNex products.
 */
internal class TicketRepository (
    private val ticketCache: TicketCache,
    private val ticketService: TicketService,
    private val userPreferences: UserPrefs,
    ) : TicketRepository2{

    /**
     * Returns the cache value held at the moment of the call, so later cache updates are not
     * reflected in the returned list.
     */
    override fun getCachedTickets(): List<Ticket2> = ticketCache.ticketsFlow.value

    override fun getLocalTicketsFlow(expiryDateTime: LocalDateTime): Flow<List<Ticket2>> {
        // Drops only tickets that expire strictly before expiryDateTime, and a null expiration
        // gives null != true so it is kept. With expiryDateTime 12:00, a ticket expiring 10:00 is
        // dropped and one expiring at exactly 12:00 stays, because isBefore is false for equal
        // times. The filter reruns on every cache emission.
        return ticketCache.ticketsFlow.map { tickets -> tickets.filter { it.expirationDateTime?.isBefore(expiryDateTime) != true } }
    }

    /**
     * Claims the ticket behind a pickup code, then waits for the resulting delivery to satisfy
     * receivedStatusMapper before reporting success. The claim is repeated only while the server
     * answers with TRY_AGAIN_LATER; a success or any other error stops the retry.
     */
    override suspend fun getTicketPaymentInfo(pickupCode: String): TicketValidationResult {
        val retryResult = retry(
            condition = retryIf { apiResult: ApiResponse<PickupTicketMutation.Data> ->
                apiResult is ApiResponse.ErrorResult && apiResult.errorCodeValue == ApiErrorCode.TRY_AGAIN_LATER
            }
        ) { ticketService.claimTicket(pickupCode) }

        // Failure and Exhausted return early, so apiResult is the last claim response, which can
        // still be an ErrorResult whose code is not TRY_AGAIN_LATER.
        val apiResult = when (retryResult) {
            is RetryResult.Success -> retryResult.result
            is RetryResult.Failure -> return TicketValidationResult.Error(retryResult.errorMessage ?: "Something went wrong")
            RetryResult.Exhausted -> return TicketValidationResult.Error("Ran out of claim ticket")
        }

        val ticketId = when (apiResult) {
            is ApiResponse.ErrorResult -> {
                // Known error codes become dedicated results; any other code falls back to the
                // server message, then the code string, then a fixed text.
                return when (apiResult.errorCodeValue) {
                    ApiErrorCode.NO_PICKUP_CODE -> TicketValidationResult.TicketNotFound
                    ApiErrorCode.FUNCTION_REQUIRES_UPGRADE -> TicketValidationResult.ClientNotSupportedError
                    ApiErrorCode.MISSING_PROFILE -> TicketValidationResult.MissingProfile
                    ApiErrorCode.NOT_VERIFIED -> TicketValidationResult.NotVerified
                    else -> TicketValidationResult.Error(
                        apiResult.errorMessageValue ?: apiResult.errorCodeValue.code ?: "Error claiming ticket"
                    )
                }
            }

            is ApiResponse.RetryContext -> apiResult.data.pickupDelivery
        }

        // The claim yields only the delivery id, so the delivery is polled through awaitTicket,
        // which also saves the ticket into the cache when the wait succeeds.
        val fetchTicket = awaitTicket(ticketId, receivedStatusMapper)
        when (fetchTicket) {
            is RetryResult.Success -> Unit
            is RetryResult.Failure -> return TicketValidationResult.Error(
                fetchTicket.errorMessage ?: fetchTicket.errorCode ?: "Error getting ticket deliverable"
            )
            is RetryResult.Exhausted -> return TicketValidationResult.Error("Timed out waiting for ticket")
        }

        // The pickup code has been exchanged for a ticket, so its placeholder leaves the cache
        ticketCache.removeTickets { it is PickupTicket && it.pickupCode == pickupCode }

        // Both other outcomes returned in the when above, so fetchTicket is smart-cast to Success
        // here.
        return TicketValidationResult.Success(fetchTicket.result)
    }

    /**
     * Builds a NetworkBoundResource whose local side is the cache flow and whose network side is
     * ticketService.getTickets, with processed results saved back through saveTickets.
     */
    override fun getTicketsFlow(fetchFromNetwork: Boolean): Flow<Resource<List<Ticket2>>> =
        object : NetworkBoundResource<List<Ticket2>, TicketsV4Query.Data>() {
            override suspend fun saveCallResult(item: List<Ticket2>?) {
                saveTickets(item)
            }

            override suspend fun fetchFromNetwork(): ApiResponse<TicketsV4Query.Data> = ticketService.getTickets()

            override fun loadFromDb(): Flow<List<Ticket2>> = ticketCache.ticketsFlow

            override suspend fun processResponse(response: TicketsV4Query.Data): List<Ticket2> =
                response.tickets_v4
                    .filter {
                        // Only deliveries with status RECEIVED_TICKET or RECEIVED_PICKUP_CODE
                        // reach the cache through this flow, and those that fromApiModel cannot
                        // map are dropped. getTickets below applies no status filter, so the two
                        // paths can store different sets.
                        val state = it.ticketDeliveryFragmentV2.status
                        state == TicketDeliveryStatus.RECEIVED_TICKET ||
                            state == TicketDeliveryStatus.RECEIVED_PICKUP_CODE
                    }
                    .mapNotNull { TicketDeliverable.fromApiModel(it.ticketDeliveryFragmentV2) }

            // The cached data is ignored; only the caller's fetchFromNetwork flag decides whether
            // the network is hit.
            override fun shouldFetch(data: List<Ticket2>?): Boolean = fetchFromNetwork

            override fun isCacheOnly(): Boolean = false
        }.asFlow()

    /**
     * Fetches one ticket's control data, trying again while control is still null. A null return
     * happens only when the final attempt found the ticket but it had no control fragment; a
     * missing ticket sets an Error at once and ends the loop.
     */
    override suspend fun getTicketConditions(ticketId: String): Outcome<TicketControl>? {
        var control: Outcome<TicketControl>? = null
        // Trace: attempt one, wait 1000 ms; attempt two, wait 3000 ms; attempt three with no wait
        // afterwards, since the countdown has reached zero.
        var retriesCountdown = 3
        var retriesInterval = 1000L
        // Polls up to three times, waiting longer between each attempt
        do {
            when (val response = ticketService.getTicketControlData(ticketId)) {
                is ApiResponse.ErrorResult -> when (response) {
                    is ApiResponse.ErrorResult.FatalError -> {
                        // A fatal error is recorded only on the last attempt; earlier ones leave
                        // control null so the loop tries again.
                        if (retriesCountdown == 1) {
                            control = Outcome.Error(response.errorMessageValue)
                        }
                    }

                    is ApiResponse.ErrorResult.PartialError -> {
                        // A partial error still carries data, so it is read exactly like the
                        // RetryContext branch below.
                        val ticket = response.data.ticket_v4.ticket?.onTicket_v3
                        control = if (ticket == null) {
                            Outcome.Error("Did not manage to get the ticket")
                        } else {
                            // A ticket without a control fragment leaves control null, which keeps
                            // the loop going.
                            ticket.control?.ticketControlFragmentV2?.let { Outcome.Success(TicketControl.fromApiModel(it)) }
                        }
                    }
                }

                is ApiResponse.RetryContext -> {
                    val ticket = response.data.ticket_v4.ticket?.onTicket_v3
                    control = if (ticket == null) {
                        Outcome.Error("Did not manage to get the ticket")
                    } else {
                        ticket.control?.ticketControlFragmentV2?.let { Outcome.Success(TicketControl.fromApiModel(it)) }
                    }
                }
            }
            // Pre-decrement means the delay runs only after attempts one and two, and the interval
            // grows by 2000 ms each time.
            if (--retriesCountdown > 0) {
                delay(retriesInterval)
                retriesInterval += 2000L
            }
        } while (retriesCountdown > 0 && control == null)
        return control
    }

    /**
     * Creates a ticket from the given offer. A created ticket id wins over a problem type; a
     * response holding neither, and every error response, becomes a plain TicketResult.Error.
     */
    override suspend fun getTicketSummary(offerId: String): TicketResult {
        return when (val response = ticketService.createTicketFromOffer(offerId)) {
            is ApiResponse.RetryContext -> {
                response.data.createTicketFromOffer.onTicket_v3?.id?.let {
                    return TicketResult.Success(it)
                }
                response.data.createTicketFromOffer.onCreateTicketFromOfferProblem?.type?.let {
                    return TicketResult.Problem(PurchaseProblem.fromProblem(it))
                }
                TicketResult.Error()
            }

            is ApiResponse.ErrorResult -> TicketResult.Error()
        }
    }

    /**
     * Asks the server to lock the ticket to the current device, then polls until a refetched
     * Ticket reports isActiveOnThisDevice. The id that gets polled is the one returned by the
     * mutation, not the argument.
     */
    override suspend fun getTicketStatus(ticketId: String): ConsistencyResult<Ticket> {
        return when (val response = ticketService.lockTicketToCurrentDevice(ticketId)) {
            is ApiResponse.ErrorResult -> when (response) {
                is ApiResponse.ErrorResult.FatalError -> ConsistencyResult.Error(response.errorMessageValue)
                is ApiResponse.ErrorResult.PartialError -> {
                    // A partial error that still carries the mutation's id is polled just like a
                    // success.
                    val ticketIdData = response.data.changeTicketDevice_v3.id
                    isTicketUpdated(ticketIdData, retryIf { result: DataResult<Ticket> ->
                        when (result) {
                            is DataResult.Error, is DataResult.Partial -> true
                            is DataResult.Success -> !result.data.isActiveOnThisDevice
                        }
                    })
                }
            }

            is ApiResponse.RetryContext -> {
                val ticketIdData = response.data.changeTicketDevice_v3.id
                isTicketUpdated(ticketIdData, retryIf { result: DataResult<Ticket> ->
                    when (result) {
                        is DataResult.Error, is DataResult.Partial -> true
                        is DataResult.Success -> !result.data.isActiveOnThisDevice
                    }
                })
            }
        }
    }

    /**
     * Activates the ticket, then polls until the server state reflects it: with no dateTime the
     * ticket must become VALID, with a dateTime its activationDateTime must match. Only a fatal
     * error skips the polling, and that path keeps the error code.
     */
    override suspend fun activateTicket(
        ticketId: String,
        dateTime: OffsetDateTime?
    ): ConsistencyResult<Ticket> {
        return when (val result = ticketService.activateTicket(ticketId, dateTime)) {
            is ApiResponse.ErrorResult -> when (result) {
                is ApiResponse.ErrorResult.FatalError -> ConsistencyResult.Error(result.errorMessageValue, result.errorCodeValue.code)
                is ApiResponse.ErrorResult.PartialError -> isTicketUpdated(ticketId, retryIf { ticketResult: DataResult<Ticket> ->
                    when (ticketResult) {
                        is DataResult.Error, is DataResult.Partial -> true
                        is DataResult.Success -> if (dateTime == null) {
                            ticketResult.data.state != TicketValidityV2.VALID
                        } else {
                            // toLocalDateTime drops the offset, so a request of 08:00+02:00 is
                            // satisfied by a stored activationDateTime of 08:00, not 06:00.
                            ticketResult.data.activationDateTime != dateTime.toLocalDateTime()
                        }
                    }
                })
            }

            is ApiResponse.RetryContext -> isTicketUpdated(ticketId, retryIf { ticketResult: DataResult<Ticket> ->
                when (ticketResult) {
                    is DataResult.Error, is DataResult.Partial -> true
                    is DataResult.Success -> if (dateTime == null) {
                        ticketResult.data.state != TicketValidityV2.VALID
                    } else {
                        ticketResult.data.activationDateTime != dateTime.toLocalDateTime()
                    }
                }
            })
        }
    }

    /**
     * Cancels the ticket on the server and returns the cancelled id. The cache removal sits in
     * also, so it runs for error outcomes as well as for success.
     */
    override suspend fun getTicketCode(ticketId: String): Outcome<String> {
        return ticketService.cancelTicket(ticketId)
            .mapSuccess { it.cancelTicket_v3.id }
            .also {
                ticketCache.removeTickets { deliverable -> deliverable.id == ticketId }
            }
    }

    /**
     * Reads only the current cache snapshot; a miss is logged at info level and returns null with
     * no network fallback.
     */
    override fun getTicket(ticketId: String): Ticket2? {
        return ticketCache.ticketsFlow.value.firstOrNull { ticket ->
            ticket.id == ticketId
        }.also {
            if (it == null) Timber.i("Couldn't find ticket with ticketId: $ticketId in TicketCache")
        }
    }

    /**
     * Reads pickup delivery information for a code without claiming it, using the same error-code
     * mapping as getTicketPaymentInfo but producing TicketValidationOutcome.
     */
    override suspend fun getTicketPrice(code: String): TicketValidationOutcome {
        return when (val response = ticketService.getPickupDeliveryInfo(code)) {
            is ApiResponse.ErrorResult -> when (response.errorCodeValue) {
                ApiErrorCode.NO_PICKUP_CODE -> TicketValidationOutcome.TicketNotFound
                ApiErrorCode.FUNCTION_REQUIRES_UPGRADE -> TicketValidationOutcome.ClientNotSupportedError
                ApiErrorCode.MISSING_PROFILE -> TicketValidationOutcome.MissingProfile
                ApiErrorCode.NOT_VERIFIED -> TicketValidationOutcome.NotVerified
                else -> TicketValidationOutcome.Error(
                    response.errorMessageValue ?: response.errorCodeValue.code ?: "Error claiming ticket"
                )
            }

            is ApiResponse.RetryContext -> TicketValidationOutcome.Success(
                PickupDeliveryInfo.fromApiModel(response.data.pickupDeliveryInfo.pickupDeliveryInfoFragment)
            )
        }
    }

    /**
     * Fetches every ticket delivery, keeps the ones fromApiModel can map and saves them into the
     * cache before returning. A partial error still saves and returns its data, labelled with the
     * error code's enum name.
     */
    override suspend fun getTickets(): DataResult<List<Ticket2>> {
        return when (val response = ticketService.getTickets()) {
            is ApiResponse.ErrorResult -> when (response) {
                is ApiResponse.ErrorResult.FatalError -> DataResult.Error(response.errorMessageValue)
                is ApiResponse.ErrorResult.PartialError -> {
                    val ticketDeliverables = response.data.tickets_v4.mapNotNull { ticketParent ->
                        TicketDeliverable.fromApiModel(ticketParent.ticketDeliveryFragmentV2)
                    }
                    // Saving happens before the result is built, so cache observers also receive
                    // data from partial responses.
                    saveTickets(ticketDeliverables)
                    DataResult.Partial(ticketDeliverables, response.errorMessageValue, response.errorCodeValue.name)
                }
            }

            is ApiResponse.RetryContext -> {
                val ticketDeliverables = response.data.tickets_v4.mapNotNull { ticketParent ->
                    TicketDeliverable.fromApiModel(ticketParent.ticketDeliveryFragmentV2)
                }
                saveTickets(ticketDeliverables)
                DataResult.Success(ticketDeliverables)
            }
        }
    }

    /**
     * Fetches one delivery without touching the cache; a delivery that fromApiModel cannot map
     * becomes DataResult.Error even when the response itself succeeded.
     */
    override suspend fun getTicketById(ticketDeliveryId: String): DataResult<Ticket2> {
        return when (val response = ticketService.getTicket(ticketDeliveryId)) {
            is ApiResponse.ErrorResult -> when (response) {
                is ApiResponse.ErrorResult.FatalError -> DataResult.Error(response.errorMessageValue, response.errorCodeValue.code)
                is ApiResponse.ErrorResult.PartialError -> {
                    val ticketDeliverable = TicketDeliverable.fromApiModel(response.data.ticket_v4.ticketDeliveryFragmentV2)
                        ?: return DataResult.Error()
                    DataResult.Partial(ticketDeliverable, response.errorMessageValue, response.errorCodeValue.name)
                }
            }

            is ApiResponse.RetryContext -> {
                val ticketDeliverable = TicketDeliverable.fromApiModel(response.data.ticket_v4.ticketDeliveryFragmentV2)
                    ?: return DataResult.Error()
                DataResult.Success(ticketDeliverable)
            }
        }
    }

    /**
     * Polls getTicket for up to six attempts. Every ErrorResult is retried, and each successful
     * response is passed to the caller's condition, which decides whether to stop.
     */
    override suspend fun awaitTicket(
        ticketDeliveryId: String,
        condition: (ApiResponse.RetryContext<GetTicketV4Query.Data>) -> RetryDecision
    ): RetryResult<Ticket2> {
        val retryResult = retry(
            attempts = 6,
            condition = { apiResult: ApiResponse<GetTicketV4Query.Data> ->
                when (apiResult) {
                    is ApiResponse.ErrorResult -> RetryDecision.Retry
                    is ApiResponse.RetryContext -> condition(apiResult)
                }
            }
        ) { ticketService.getTicket(ticketDeliveryId) }

        // getOrThrow is applied to the response that ended the retry; a delivery type unknown to
        // fromApiModel throws UnsupportedOperationException naming its typename.
        return retryResult.map { apiResult ->
            val ticketDeliverable = apiResult.getOrThrow().ticket_v4.ticketDeliveryFragmentV2
            TicketDeliverable.fromApiModel(ticketDeliverable)
                ?: throw UnsupportedOperationException(
                    "Unknown ticket deliverable ${ticketDeliverable.ticket?.__typename}"
                )
        }.also {
            // Only a successful wait writes the ticket into the cache.
            if (it is RetryResult.Success) saveTicket(it.result)
        }
    }

    override suspend fun getTicketTypes(): Outcome<List<TicketProduct>> {
        return ticketService.getTicketProducts().mapSuccess { response ->
            response.ticketProducts.map { TicketProduct.fromApiModel(it.ticketProductFragment) }
        }
    }

    /**
     * The service call runs on Dispatchers.IO; a null passengerType is passed on as null.
     */
    override suspend fun getSuggestedTicketOffers(passengerType: PassengerType?): Outcome<List<TicketOffer>> =
        withContext(Dispatchers.IO) {
            ticketService.getSuggestedTicketOffers(passengerType?.toApiModel()).mapSuccess { response ->
                response.suggestedTicketOffers.map { TicketOffer.fromApi(it.ticketOfferFragmentV2) }
            }
        }

    override suspend fun getTicketOffers(
        ticketOfferInput: TicketOffersInput
    ): Outcome<List<TicketOffer>> {
        return ticketService.getTicketOffers(ticketOfferInput.toApiModel()).mapSuccess { response ->
            response.ticketOffers_v2.map { TicketOffer.fromApi(it.ticketOfferFragmentV2) }
        }
    }

    /**
     * The order is sent as a one-element list; the result holds the ids of all deliveries the
     * server created together with the returned price.
     */
    override suspend fun createTicketOrder(ticket: TicketOrder): Outcome<CreatedDelivery> {
        return ticketService.createTicket(listOf(ticket.toApiModel())).mapSuccess { data ->
            CreatedDelivery(
                data.createTicket.deliveries.map { it.id },
                Price.fromApiModel(data.createTicket.price.priceFragmentV2)
            )
        }
    }

    override suspend fun getTicketsForTrip(
        trip: Trip,
        passengerType: PassengerType?
    ): Outcome<TicketsForTrip> {
        // Only legs with a ticketed transport mode are sent. Expected times are preferred over
        // aimed ones. Legs without an authority or a time are logged and dropped, so the request
        // can hold fewer legs than the trip.
        val legs = trip.legs
            .filter { leg -> TransportMode.publicModes.contains(leg.transportModeDetails.transportMode) }
            .mapNotNull { leg ->
                val startTime = leg.from.departureTime?.expected ?: leg.from.departureTime?.aimed
                val endTime = leg.to.arrivalTime?.expected ?: leg.to.arrivalTime?.aimed
                if (leg.authorityId != null && startTime != null && endTime != null) {
                    // Each zone is converted through ZoneV2.toZone before its id is taken, whereas
                    // getTripTicketOptions uses zoneV2.id directly.
                    val fromZone = listOfNotNull(leg.from.zoneV2?.let { ZoneV2.toZone(it) }?.id)
                    val toZone = listOfNotNull(leg.to.zoneV2?.let { ZoneV2.toZone(it) }?.id)
                    val intermediateZones = leg.intermediateStops.map { stop ->
                        stop.zoneV2?.let { ZoneV2.toZone(it) }?.id
                    }
                    // Zones keep first-seen order: from A, intermediates B, none and A, and to C
                    // give A, B, A, C after filterNotNull and A, B, C after distinct.
                    val zones = (fromZone + intermediateZones + toZone).filterNotNull().distinct()
                    TicketForRenteBex(
                        leg.transportModeDetails.transportMode.toApiTransportMode(),
                        Optional.presentIfNotNull(leg.transportSubMode),
                        leg.isWithinOwnerZones,
                        zones,
                        startTime.toUtcOffsetDateTime(),
                        endTime.toUtcOffsetDateTime(),
                        leg.authorityId
                    )
                } else {
                    // The leg is logged as an error and skipped instead of failing the whole
                    // request.
                    Timber.e(IllegalStateException("Leg with transport mode had invalid data"))
                    null
                }
            }
        // presentIfNotNull leaves the passenger type out of the request when it is null.
        return ticketService.getTicketsForTrip(legs, Optional.presentIfNotNull(passengerType?.toApiModel()))
            .mapSuccess { TicketsForTrip.fromResponse(it.ticketsForTrip) }
    }

    /**
     * Uses the same leg selection as getTicketsForTrip, but builds TicketForRenteBex_v2 from raw
     * zone ids plus the optional line id, and passes the showStagingProducts preference to the
     * service.
     */
    override suspend fun getTripTicketOptions(trip: Trip): Outcome<TripSearchResult> {
        val legs = trip.legs
            .filter { leg -> TransportMode.publicModes.contains(leg.transportModeDetails.transportMode) }
            .mapNotNull { leg ->
                val startTime = leg.from.departureTime?.expected ?: leg.from.departureTime?.aimed
                val endTime = leg.to.arrivalTime?.expected ?: leg.to.arrivalTime?.aimed
                if (leg.authorityId != null && startTime != null && endTime != null) {
                    val fromZone = listOfNotNull(leg.from.zoneV2?.id)
                    val toZone = listOfNotNull(leg.to.zoneV2?.id)
                    val intermediateZones = leg.intermediateStops.map { stop -> stop.zoneV2?.id }
                    val zones = (fromZone + intermediateZones + toZone).filterNotNull().distinct()
                    TicketForRenteBex_v2(
                        leg.transportModeDetails.transportMode.toApiTransportMode(),
                        Optional.presentIfNotNull(leg.transportSubMode),
                        leg.isWithinOwnerZones,
                        zones,
                        startTime.toUtcOffsetDateTime(),
                        endTime.toUtcOffsetDateTime(),
                        leg.authorityId,
                        Optional.presentIfNotNull(leg.lineId)
                    )
                } else {
                    Timber.e(IllegalStateException("Leg with transport mode had invalid data"))
                    null
                }
            }
        return ticketService.getTicketsForTripV2(legs, userPreferences.showStagingProducts)
            .mapSuccess { TripSearchResult.fromTicketsForTrip(it.ticketsForTrip_v2) }
    }

    /**
     * Sends a receipt for the order and reports only success or failure.
     */
    override suspend fun cancelTicket(orderId: String): Outcome<Unit> {
        return ticketService.sendReceipt(orderId).mapSuccess { Unit }
    }

    /**
     * Starts AlroTix for the ticket with the given payment method and maps the returned fragment.
     */
    override suspend fun getAlroTix(
        ticketId: String,
        paymentMethodId: String
    ): Outcome<AlroTix> {
        return ticketService.startAlroTix(ticketId, paymentMethodId).mapSuccess {
            AlroTix.fromFragment(it.startAlroTixFromTicket.alroTixFragment)
        }
    }

    /**
     * Suspends the AlroTix with the given id on the server and maps the returned fragment.
     */
    override suspend fun getTicketOrder(alroTixId: String): Outcome<AlroTix> {
        return ticketService.suspendAlroTix(alroTixId).mapSuccess {
            AlroTix.fromFragment(it.suspendAlroTix.alroTixFragment)
        }
    }

    /**
     * Lists recurring sales, each mapped from its AlroTix fragment.
     */
    override suspend fun getRecurringSales(): Outcome<List<AlroTix>> {
        return ticketService.recurringSales().mapSuccess { response ->
            response.recurringSales.map { AlroTix.fromFragment(it.alroTixFragment) }
        }
    }

    /**
     * Changes a ticket plan's payment method; the service takes paymentMethodId first and
     * ticketPlanId second.
     */
    override suspend fun validateTicket(
        ticketPlanId: String,
        paymentMethodId: String
    ): Outcome<Unit> {
        return ticketService.changeTicketPlanPaymentMethod(paymentMethodId, ticketPlanId).mapSuccess { Unit }
    }

    override suspend fun getOfferV3(
        products: List<Pair<ProductId, Int>>,
        zoneFrom: String,
        zoneTo: String?,
        zoneList: List<FareZoneId>,
        activationDate: LocalDateTime?,
        extendsTicketId: String?,
        isPickup: Boolean
    ): TicketOfferResult {
        // zoneTo and activationDate are left out when null through presentIfNotNull, while
        // extendsTicketId and isPickup use Optional.present and are always sent, so a null
        // extendsTicketId goes out as an explicit null.
        val input = TicketOfferV3Input(
            products.map { product -> TicketOffersProducts(product.first.productId, product.second) },
            zoneFrom,
            Optional.presentIfNotNull(zoneTo),
            zoneList.map { zone -> zone.id },
            Optional.presentIfNotNull(activationDate?.toUtcOffsetDateTime()),
            Optional.present(extendsTicketId),
            Optional.present(isPickup)
        )
        // Every error response maps to the same generic error text. On success an offer takes
        // precedence over a problem, and a response with neither also becomes an error.
        return when (val apiResult = ticketService.getOffer(input)) {
            is ApiResponse.ErrorResult.FatalError -> TicketOfferResult.Error("This is a error")
            is ApiResponse.ErrorResult.PartialError -> TicketOfferResult.Error("This is a error")
            is ApiResponse.RetryContext -> {
                val offer = apiResult.data.ticketOffer_v3.onTicketOffer
                val rejection = apiResult.data.ticketOffer_v3.onTicketOfferProblem
                if (offer != null) {
                    return TicketOfferResult.Success(OfferV3.fromApiModel(offer))
                }
                if (rejection != null) {
                    return TicketOfferResult.Problem(TicketProblem.create(rejection))
                }
                TicketOfferResult.Error("This is a error")
            }
        }
    }

    /**
     * Maps each suggested ticket product into a TicketProposal.
     */
    override suspend fun getTicketCategories(): Outcome<List<TicketProposal>> {
        return ticketService.suggestedTicketProducts().mapSuccess { response ->
            response.suggestedTicketProducts.map { TicketProposal.fromSuggestedTicketProduct(it) }
        }
    }

    /**
     * Fetches the DrabeNex products for a ticket; the list is null when the response is not the
     * ProductWithCountList variant, while the Outcome itself stays a success.
     */
    override suspend fun getTicketZones(
        ticketId: String
    ): Outcome<List<ProductWithCount>?> {
        return ticketService.getDrabeNexProducts(ticketId, userPreferences.showStagingProducts)
            .mapSuccess { response ->
                response.drabeNexProducts.onProductWithCountList?.productWithCountList?.map {
                    ProductWithCount.fromProduct(it.count, it.product.productFragment)
                }
            }
    }

    /**
     * Re-emits on every cache change and gives null while no cached ticket has this id, for
     * example after getTicketCode has removed it.
     */
    override fun observeTicket(ticketId: String): Flow<Ticket2?> {
        return ticketCache.ticketsFlow.map { tickets -> tickets.firstOrNull { ticket -> ticket.id == ticketId } }
    }

    /**
     * Each attempt goes through getTickets, so every poll also saves the fetched list into the
     * cache. Only Ticket instances are searched, so other Ticket2 kinds in the list are ignored.
     */
    private suspend fun isTicketUpdated(
        ticketId: String,
        condition: (DataResult<Ticket>) -> RetryDecision
    ): ConsistencyResult<Ticket> {
        // Refetches all tickets until the condition is satisfied for the ticket with the given id
        val retryResult = retry(condition = condition) {
            // A failed fetch becomes DataResult.Error, which the conditions passed by
            // activateTicket and getTicketStatus retry.
            when (val response = getTickets()) {
                is DataResult.Error -> DataResult.Error<Ticket>("Get tickets failed")
                is DataResult.Success -> {
                    val tickets = response.data.filterIsInstance<Ticket>()
                    // An empty list and a missing id both become DataResult.Error rather than
                    // ending the poll.
                    if (tickets.isEmpty()) {
                        return@retry DataResult.Error("Did not find any tickets")
                    }
                    try {
                        DataResult.Success(tickets.first { it.id == ticketId })
                    } catch (e: NoSuchElementException) {
                        DataResult.Error("No ticket had the right id")
                    }
                }

                is DataResult.Partial -> {
                    // A Partial response is searched the same way and still yields
                    // DataResult.Success when the ticket is found, so the condition treats it as
                    // complete data.
                    val tickets = response.data.filterIsInstance<Ticket>()
                    if (tickets.isEmpty()) {
                        return@retry DataResult.Error("Did not find any tickets")
                    }
                    try {
                        DataResult.Success(tickets.first { it.id == ticketId })
                    } catch (e: NoSuchElementException) {
                        DataResult.Error("No ticket had the right id")
                    }
                }
            }
        }

        // A Success can still wrap a DataResult.Error when the condition stops on a failure.
        return when (retryResult) {
            // Reaching the attempt limit is reported as EventuallyConsistentSuccess; callers only
            // reach this method after the mutation returned without a fatal error.
            RetryResult.Exhausted -> ConsistencyResult.EventuallyConsistentSuccess("Ran out of attempts")
            is RetryResult.Failure -> ConsistencyResult.Error(
                retryResult.errorMessage ?: "Did not manage to get ticket",
                retryResult.errorCode
            )
            is RetryResult.Success -> when (val result = retryResult.result) {
                is DataResult.Error -> ConsistencyResult.Error(result.errorMessage)
                is DataResult.Partial -> ConsistencyResult.Error(result.errorMessage)
                is DataResult.Success -> ConsistencyResult.Success(result.data)
            }
        }
    }

    /**
     * A null list leaves the cache untouched.
     */
    private suspend fun saveTickets(tickets: List<Ticket2>?) {
        tickets?.let { notNullTickets ->
            ticketCache.saveTickets(notNullTickets)
        }
    }
    /**
     * Stores a single ticket; called after awaitTicket succeeds.
     */
    private suspend fun saveTicket(ticket: Ticket2) {
        ticketCache.saveTicket(ticket)
    }
}
