package no.calvadex.lib.data.ticketV2

import api.ApiResult

import com.apollographql.apollo.api.Optional

import errorcode.ApiErrorCode

import java.time.LocalDateTime
import java.time.OffsetDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import no.calvadex.lib.api.operations.type.OfferV3Input
import no.calvadex.lib.api.operations.type.ProductQuantityInput
import no.calvadex.lib.api.operations.type.TicketDeliverableState
import no.calvadex.lib.api.operations.type.RenteBexInput
import no.calvadex.lib.api.operations.type.RenteBexV2Input
import no.calvadex.lib.data.common.DataResult
import no.calvadex.lib.data.common.FetchResult
import no.calvadex.lib.data.common.NetworkBoundResource
import no.calvadex.lib.data.common.Resource
import app.ticket.result.TicketResult
import no.calvadex.lib.data.common.requireData
import no.calvadex.lib.data.common.toDataResult
import no.calvadex.lib.data.common.toOffsetDateTime
import no.calvadex.lib.data.ticketV2.cache.TicketCache
import no.calvadex.lib.data.ticketV2.model.CreatedTicketOrder
import no.calvadex.lib.data.ticketV2.model.OfferRejection
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.Price
import no.calvadex.lib.data.ticketV2.model.AlroTix
import app.graphql.SuggestedTicketProduct
import no.calvadex.lib.data.ticketV2.model.DrabeNexProduct
import no.calvadex.lib.data.ticketV2.model.TicketControlData
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOfferError
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.lib.data.ticketV2.model.TicketOrderRequest
import no.calvadex.lib.data.ticketV2.model.TicketProduct
import no.calvadex.lib.data.ticketv3.PickupCodeTicket
import no.calvadex.lib.data.ticketv3.PickupDelivery
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.TicketDeliverable
import no.calvadex.lib.data.ticketv3.TicketStatus
import no.calvadex.lib.data.travel.model.TripTicketInfo
import no.calvadex.lib.data.user.prefs.UserPreferences
import no.calvadex.lib.data.zone.ZoneV2
import no.calvadex.lib.util.retry.RetryAction
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.alsoOnSuccess
import no.calvadex.lib.util.retry.mapSuccess
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIf

import operations.ClaimTicketMutation
import operations.GetTicketQuery
import operations.GetTicketsQuery

import purchase.Product
import purchase.TariffZone

import results.ClaimTicketResult
import results.CreateTicketFromOfferResult
import results.OfferResult
import results.PickupDeliveryInfoResult

import service.TicketService

import timber.log.Timber

import trip.TransportMode
import travel.model.Trip
import trip.TripTicketOptions

/**
 * Network calls go through ticketService, while flows and lookups read ticketCache.
 */
internal class TicketRepository (
    private val ticketCache: TicketCache,
    private val ticketService: TicketService,
    private val userPreferences: UserPreferences,
    ) : TicketRepository2{

    override val tickets: List<TicketDeliverable>
        get() = ticketCache.tickets.value

    override fun getTicketsFlow(expiryDateTime: LocalDateTime): Flow<List<TicketDeliverable>> {
        return ticketCache.tickets
    }

    override suspend fun claimTicket(pickupCode: String): ClaimTicketResult {
        // Only a TRY_AGAIN_LATER failure is retried. Any other result ends the retry and is mapped
        // below.
        val retryResult = retry(
            condition = retryIf { apiResult: ApiResult<ClaimTicketMutation.Data> ->
                apiResult is ApiResult.Failure && apiResult.code == ApiErrorCode.TRY_AGAIN_LATER
            }
        ) { ticketService.claimTicket(pickupCode) }

        // A retry Failure carries its own message; OutOfAttempts has none, so a fixed text is
        // used.
        val apiResult = when (retryResult) {
            is RetryResult.Success -> retryResult.value
            is RetryResult.Failure -> return ClaimTicketResult.Error(retryResult.message ?: "Something went wrong")
            // Reached when TRY_AGAIN_LATER is still returned on the final attempt.
            RetryResult.OutOfAttempts -> return ClaimTicketResult.Error("Ran out of claim ticket")
        }

        // Known claim error codes map to dedicated results. Any other code falls back to the
        // message, then the code description, then a fixed text.
        val ticketId = when (apiResult) {
            is ApiResult.Failure -> {
                return when (apiResult.code) {
                    ApiErrorCode.NO_PICKUP_CODE -> ClaimTicketResult.NoPickupCode
                    ApiErrorCode.FUNCTION_REQUIRES_UPGRADE -> ClaimTicketResult.RequiresUpgrade
                    ApiErrorCode.MISSING_PROFILE -> ClaimTicketResult.MissingProfile
                    ApiErrorCode.NOT_VERIFIED -> ClaimTicketResult.NotVerified
                    else -> ClaimTicketResult.Error(
                        apiResult.message ?: apiResult.code.description ?: "Error claiming ticket"
                    )
                }
            }

            is ApiResult.Success -> apiResult.data.ticketId
        }

        // The claim only returns an id, so the deliverable is polled until
        // ticketDeliveredCondition accepts it. awaitTicket also writes it into the cache on
        // success.
        val fetchTicket = awaitTicket(ticketId, ticketDeliveredCondition())
        when (fetchTicket) {
            is RetryResult.Success -> Unit
            is RetryResult.Failure -> return ClaimTicketResult.Error(
                fetchTicket.message ?: fetchTicket.reason ?: "Error getting ticket deliverable"
            )
            is RetryResult.OutOfAttempts -> return ClaimTicketResult.Error("Timed out waiting for ticket")
        }

        // The pickup code has been exchanged for a ticket, so its placeholder leaves the cache
        ticketCache.retainWhere { it !is PickupCodeTicket || it.pickupCode != pickupCode }

        return ClaimTicketResult.Success(fetchTicket.value)
    }

    override fun getTicketsResource(fetchFromNetwork: Boolean): Flow<Resource<List<TicketDeliverable>>> =
        object : NetworkBoundResource<List<TicketDeliverable>, GetTicketsQuery.Data>() {
            override suspend fun saveCallResult(item: List<TicketDeliverable>) {
                saveTickets(item)
            }

            override suspend fun createCall(): ApiResult<GetTicketsQuery.Data> = ticketService.getTickets()

            override fun loadFromDb(): Flow<List<TicketDeliverable>> = ticketCache.tickets

            // Only RECEIVED_TICKET and RECEIVED_PICKUP_CODE deliverables reach the cache here.
            // Types that TicketDeliverable.from cannot map are dropped as well.
            override suspend fun processResponse(response: GetTicketsQuery.Data): List<TicketDeliverable> =
                response.tickets
                    .filter {
                        val state = it.ticketDeliverable.state
                        state == TicketDeliverableState.RECEIVED_TICKET ||
                            state == TicketDeliverableState.RECEIVED_PICKUP_CODE
                    }
                    .mapNotNull { TicketDeliverable.from(it.ticketDeliverable) }

            // The cached data is ignored; fetchFromNetwork alone decides whether the network is
            // called.
            override fun shouldFetch(data: List<TicketDeliverable>): Boolean = fetchFromNetwork

            override fun shouldSkipCache(): Boolean = false
        }.asFlow()

    /**
     * Returns null when every attempt finds the ticket but no control data. A missing ticket, or a
     * failure on the last attempt, gives a DataResult.Failure instead.
     */
    override suspend fun getTicketControlData(ticketId: String): DataResult<TicketControlData>? {
        var control: DataResult<TicketControlData>? = null
        var retriesCountdown = 3
        var retriesInterval = 1000L
        // Polls up to three times, waiting longer between each attempt
        do {
            when (val response = ticketService.getTicketControlData(ticketId)) {
                is ApiResult.Failure -> when (response) {
                    is ApiResult.Failure.Error -> {
                        // An Error is only stored on the last attempt. Earlier errors leave
                        // control null, so the loop keeps polling.
                        if (retriesCountdown == 1) {
                            control = DataResult.Failure(response.message)
                        }
                    }

                    is ApiResult.Failure.WithData -> {
                        val ticket = response.data.ticketControl.ticket?.details
                        // A missing ticket sets a non-null Failure, which ends the loop at once
                        // without further attempts.
                        control = if (ticket == null) {
                            DataResult.Failure("Did not manage to get the ticket")
                        } else {
                            // Null control data leaves control null, so this case is retried like
                            // an early error.
                            ticket.controlData?.fragment?.let { DataResult.Success(TicketControlData.from(it)) }
                        }
                    }
                }

                is ApiResult.Success -> {
                    val ticket = response.data.ticketControl.ticket?.details
                    control = if (ticket == null) {
                        DataResult.Failure("Did not manage to get the ticket")
                    } else {
                        ticket.controlData?.fragment?.let { DataResult.Success(TicketControlData.from(it)) }
                    }
                }
            }
            // The countdown starts at 3 and the interval at 1000 ms. The waits are 1000 ms after
            // the first attempt and 3000 ms after the second, about 4 s in all. No wait follows
            // the third attempt.
            if (--retriesCountdown > 0) {
                delay(retriesInterval)
                retriesInterval += 2000L
            }
        } while (retriesCountdown > 0 && control == null)
        return control
    }

    /**
     * A returned ticket id wins over an error type. When neither is present, and for every API
     * failure, the result is a plain Failure.
     */
    override suspend fun createTicketFromOffer(offerId: String): CreateTicketFromOfferResult {
        return when (val response = ticketService.createTicketFromOffer(offerId)) {
            is ApiResult.Success -> {
                response.data.createTicketFromOffer.ticket?.ticketId?.let {
                    return CreateTicketFromOfferResult.Success(it)
                }
                response.data.createTicketFromOffer.error?.errorType?.let {
                    return CreateTicketFromOfferResult.OfferError(TicketOfferError.from(it))
                }
                CreateTicketFromOfferResult.Failure()
            }

            is ApiResult.Failure -> CreateTicketFromOfferResult.Failure()
        }
    }

    /**
     * The id returned by the lock call is polled until the ticket reports isOnCurrentDevice. A
     * WithData failure is treated the same as a success, and failed fetches are retried.
     */
    override suspend fun lockTicketToCurrentDevice(ticketId: String): TicketResult<Ticket> {
        return when (val response = ticketService.lockTicketToCurrentDevice(ticketId)) {
            is ApiResult.Failure -> when (response) {
                is ApiResult.Failure.Error -> TicketResult.Failure(response.message)
                is ApiResult.Failure.WithData -> {
                    val ticketIdData = response.data.lockTicket.ticketId
                    isTicketUpdated(ticketIdData, retryIf { result: DataResult<Ticket> ->
                        when (result) {
                            is DataResult.Failure -> true
                            is DataResult.Success -> !result.data.isOnCurrentDevice
                        }
                    })
                }
            }

            is ApiResult.Success -> {
                val ticketIdData = response.data.lockTicket.ticketId
                isTicketUpdated(ticketIdData, retryIf { result: DataResult<Ticket> ->
                    when (result) {
                        is DataResult.Failure -> true
                        is DataResult.Success -> !result.data.isOnCurrentDevice
                    }
                })
            }
        }
    }

    /**
     * With no dateTime, this waits until the ticket is VALID. With a dateTime, it waits until
     * validFrom matches it. A WithData failure is polled exactly like a success, but an Error
     * returns at once with its code description.
     */
    override suspend fun activateTicket(
        ticketId: String,
        dateTime: OffsetDateTime?
    ): TicketResult<Ticket> {
        return when (val result = ticketService.activateTicket(ticketId, dateTime)) {
            is ApiResult.Failure -> when (result) {
                is ApiResult.Failure.Error -> TicketResult.Failure(result.message, result.code.description)
                is ApiResult.Failure.WithData -> isTicketUpdated(ticketId, retryIf { ticketResult: DataResult<Ticket> ->
                    when (ticketResult) {
                        is DataResult.Failure -> true
                        is DataResult.Success -> if (dateTime == null) {
                            ticketResult.data.status != TicketStatus.VALID
                        } else {
                            // OffsetDateTime.toLocalDateTime drops the offset without converting
                            // it. The cached validFrom must match the wall-clock time in the
                            // offset the caller passed.
                            ticketResult.data.validFrom != dateTime.toLocalDateTime()
                        }
                    }
                })
            }

            is ApiResult.Success -> isTicketUpdated(ticketId, retryIf { ticketResult: DataResult<Ticket> ->
                when (ticketResult) {
                    is DataResult.Failure -> true
                    is DataResult.Success -> if (dateTime == null) {
                        ticketResult.data.status != TicketStatus.VALID
                    } else {
                        ticketResult.data.validFrom != dateTime.toLocalDateTime()
                    }
                }
            })
        }
    }

    /**
     * The ticket is removed from the cache whether or not the cancel call succeeded.
     */
    override suspend fun cancelTicket(ticketId: String): DataResult<String> {
        return ticketService.cancelTicket(ticketId)
            .toDataResult { it.cancelTicket.ticketId }
            .also {
                ticketCache.retainWhere { deliverable -> deliverable.id != ticketId }
            }
    }

    /**
     * Reads only the cache and never the network; a miss is logged and returns null.
     */
    override fun getTicketForPass(ticketId: String): TicketDeliverable? {
        return ticketCache.tickets.value.firstOrNull { ticket ->
            ticket.id == ticketId
        }.also {
            if (it == null) Timber.w("Couldn't find ticket with ticketId: $ticketId in TicketCache")
        }
    }

    override suspend fun getPickupDeliveryInfo(code: String): PickupDeliveryInfoResult {
        return when (val response = ticketService.getPickupDeliveryInfo(code)) {
            is ApiResult.Failure -> when (response.code) {
                ApiErrorCode.NO_PICKUP_CODE -> PickupDeliveryInfoResult.NoPickupCode
                ApiErrorCode.FUNCTION_REQUIRES_UPGRADE -> PickupDeliveryInfoResult.RequiresUpgrade
                ApiErrorCode.MISSING_PROFILE -> PickupDeliveryInfoResult.MissingProfile
                ApiErrorCode.NOT_VERIFIED -> PickupDeliveryInfoResult.NotVerified
                else -> PickupDeliveryInfoResult.Error(
                    response.message ?: response.code.description ?: "Error claiming ticket"
                )
            }

            is ApiResult.Success -> PickupDeliveryInfoResult.Success(
                PickupDelivery.from(response.data.pickupDeliveryInfo.pickupDeliveryFragment)
            )
        }
    }

    /**
     * Unlike getTicketsResource, this keeps every deliverable state. The cache is written on both
     * Success and Degraded, and an Error leaves it unchanged.
     */
    override suspend fun getTickets(): FetchResult<List<TicketDeliverable>> {
        return when (val response = ticketService.getTickets()) {
            is ApiResult.Failure -> when (response) {
                is ApiResult.Failure.Error -> FetchResult.Error(response.message)
                is ApiResult.Failure.WithData -> {
                    val ticketDeliverables = response.data.tickets.mapNotNull { ticketParent ->
                        TicketDeliverable.from(ticketParent.ticketDeliverable)
                    }
                    saveTickets(ticketDeliverables)
                    // A partial response still returns its data, along with the message and the
                    // error code name.
                    FetchResult.Degraded(ticketDeliverables, response.message, response.code.name)
                }
            }

            is ApiResult.Success -> {
                val ticketDeliverables = response.data.tickets.mapNotNull { ticketParent ->
                    TicketDeliverable.from(ticketParent.ticketDeliverable)
                }
                saveTickets(ticketDeliverables)
                FetchResult.Success(ticketDeliverables)
            }
        }
    }

    /**
     * This does not write to the cache. A deliverable that cannot be mapped becomes an Error with
     * no message.
     */
    override suspend fun getTicket(ticketDeliveryId: String): FetchResult<TicketDeliverable> {
        return when (val response = ticketService.getTicket(ticketDeliveryId)) {
            is ApiResult.Failure -> when (response) {
                is ApiResult.Failure.Error -> FetchResult.Error(response.message, response.code.description)
                is ApiResult.Failure.WithData -> {
                    val ticketDeliverable = TicketDeliverable.from(response.data.ticket.ticketDeliverable)
                        ?: return FetchResult.Error()
                    FetchResult.Degraded(ticketDeliverable, response.message, response.code.name)
                }
            }

            is ApiResult.Success -> {
                val ticketDeliverable = TicketDeliverable.from(response.data.ticket.ticketDeliverable)
                    ?: return FetchResult.Error()
                FetchResult.Success(ticketDeliverable)
            }
        }
    }

    /**
     * Makes at most 6 attempts. Every API failure is retried, and a success is judged only by the
     * caller's condition. The mapped deliverable is saved to the cache only when the whole retry
     * succeeds.
     */
    override suspend fun awaitTicket(
        ticketDeliveryId: String,
        condition: (ApiResult.Success<GetTicketQuery.Data>) -> RetryAction
    ): RetryResult<TicketDeliverable> {
        val retryResult = retry(
            maxAttempts = 6,
            condition = { apiResult: ApiResult<GetTicketQuery.Data> ->
                when (apiResult) {
                    is ApiResult.Failure -> RetryAction.Retry
                    is ApiResult.Success -> condition(apiResult)
                }
            }
        ) { ticketService.getTicket(ticketDeliveryId) }

        return retryResult.mapSuccess { apiResult ->
            val ticketDeliverable = apiResult.requireData().ticket.ticketDeliverable
            // An unmappable deliverable type throws instead of producing a failure result.
            TicketDeliverable.from(ticketDeliverable)
                ?: throw UnsupportedOperationException(
                    "Unknown ticket deliverable ${ticketDeliverable.deliverable?.typename}"
                )
        }.alsoOnSuccess {
            saveTicket(it)
        }
    }

    override suspend fun getTicketProducts(): DataResult<List<TicketProduct>> {
        return ticketService.getTicketProducts().toDataResult { response ->
            response.ticketProducts.map { TicketProduct.from(it.ticketProductFragment) }
        }
    }

    /**
     * The service call and mapping run on Dispatchers.IO.
     */
    override suspend fun getSuggestedTicketOffers(passengerType: PassengerType?): DataResult<List<TicketOffer>> =
        withContext(Dispatchers.IO) {
            ticketService.getSuggestedTicketOffers(passengerType?.toApiModel()).toDataResult { response ->
                response.suggestedTicketOffers.map { TicketOffer.from(it.ticketOfferFragment) }
            }
        }

    override suspend fun getTicketOffers(
        ticketOfferInput: TicketOffersInput
    ): DataResult<List<TicketOffer>> {
        return ticketService.getTicketOffers(ticketOfferInput.toApiModel()).toDataResult { response ->
            response.ticketOffers.map { TicketOffer.from(it.ticketOfferFragment) }
        }
    }

    override suspend fun createTicket(ticket: TicketOrderRequest): DataResult<CreatedTicketOrder> {
        return ticketService.createTicket(ticket.toApiModel()).toDataResult { data ->
            CreatedTicketOrder(
                data.createTicket.tickets.map { it.id },
                Price.from(data.createTicket.price.priceFragment)
            )
        }
    }

    override suspend fun getTicketsForTrip(
        trip: Trip,
        passengerType: PassengerType?
    ): DataResult<TripTicketInfo> {
        // Only legs with a ticketed transport mode are sent. Expected times are preferred over
        // aimed ones. Legs without a journeyId or a time are logged and dropped, so the request
        // can hold fewer legs than the trip.
        val legs = trip.legs
            .filter { leg -> TransportMode.ticketedModes().contains(leg.line.transportMode) }
            .mapNotNull { leg ->
                val startTime = leg.fromPlace.departure?.expected ?: leg.fromPlace.departure?.aimed
                val endTime = leg.toPlace.arrival?.expected ?: leg.toPlace.arrival?.aimed
                if (leg.journeyId != null && startTime != null && endTime != null) {
                    // This version sends legacy zone ids; getTicketsForTripV2 sends the zone ids
                    // as they are.
                    val fromZone = listOfNotNull(leg.fromPlace.zone?.let { ZoneV2.toLegacyZone(it) }?.id)
                    val toZone = listOfNotNull(leg.toPlace.zone?.let { ZoneV2.toLegacyZone(it) }?.id)
                    val intermediateZones = leg.intermediateStops.map { stop ->
                        stop.zone?.let { ZoneV2.toLegacyZone(it) }?.id
                    }
                    // Zones keep travel order with nulls and repeats removed. For example, from A,
                    // stops A and B, to B gives [A, B].
                    val zones = (fromZone + intermediateZones + toZone).filterNotNull().distinct()
                    RenteBexInput(
                        leg.line.transportMode.toApiModel(),
                        Optional.presentIfNotNull(leg.lineId),
                        leg.isOnDemand,
                        zones,
                        startTime.toOffsetDateTime(),
                        endTime.toOffsetDateTime(),
                        leg.journeyId
                    )
                } else {
                    Timber.e(IllegalStateException("Leg with transport mode had invalid data"))
                    null
                }
            }
        return ticketService.getTicketsForTrip(legs, Optional.presentIfNotNull(passengerType?.toApiModel()))
            .toDataResult { TripTicketInfo.from(it.ticketsForTrip) }
    }

    override suspend fun getTicketsForTripV2(trip: Trip): DataResult<TripTicketOptions> {
        val legs = trip.legs
            .filter { leg -> TransportMode.ticketedModes().contains(leg.line.transportMode) }
            .mapNotNull { leg ->
                val startTime = leg.fromPlace.departure?.expected ?: leg.fromPlace.departure?.aimed
                val endTime = leg.toPlace.arrival?.expected ?: leg.toPlace.arrival?.aimed
                if (leg.journeyId != null && startTime != null && endTime != null) {
                    val fromZone = listOfNotNull(leg.fromPlace.zone?.id)
                    val toZone = listOfNotNull(leg.toPlace.zone?.id)
                    val intermediateZones = leg.intermediateStops.map { stop -> stop.zone?.id }
                    // Same ordering and de-duplication as in getTicketsForTrip, but with
                    // non-legacy ids.
                    val zones = (fromZone + intermediateZones + toZone).filterNotNull().distinct()
                    RenteBexV2Input(
                        leg.line.transportMode.toApiModel(),
                        Optional.presentIfNotNull(leg.lineId),
                        leg.isOnDemand,
                        zones,
                        startTime.toOffsetDateTime(),
                        endTime.toOffsetDateTime(),
                        leg.journeyId,
                        Optional.presentIfNotNull(leg.authorityId)
                    )
                } else {
                    Timber.e(IllegalStateException("Leg with transport mode had invalid data"))
                    null
                }
            }
        // The user's showAllProducts preference is passed on to the service.
        return ticketService.getTicketsForTripV2(legs, userPreferences.showAllProducts())
            .toDataResult { TripTicketOptions.from(it.ticketsForTripV2) }
    }

    override suspend fun sendReceipt(orderId: String): DataResult<Unit> {
        return ticketService.sendReceipt(orderId).toDataResult { Unit }
    }

    override suspend fun startAlroTix(
        ticketId: String,
        paymentMethodId: String
    ): DataResult<AlroTix> {
        return ticketService.startAlroTix(ticketId, paymentMethodId).toDataResult {
            AlroTix.from(it.startAlroTix.alroTixFragment)
        }
    }

    override suspend fun suspendAlroTix(alroTixId: String): DataResult<AlroTix> {
        return ticketService.suspendAlroTix(alroTixId).toDataResult {
            AlroTix.from(it.suspendAlroTix.alroTixFragment)
        }
    }

    override suspend fun recurringSales(): DataResult<List<AlroTix>> {
        return ticketService.recurringSales().toDataResult { response ->
            response.recurringSales.map { AlroTix.from(it.alroTixFragment) }
        }
    }

    override suspend fun changeTicketPlanPaymentMethod(
        ticketPlanId: String,
        paymentMethodId: String
    ): DataResult<Unit> {
        return ticketService.changeTicketPlanPaymentMethod(paymentMethodId, ticketPlanId).toDataResult { Unit }
    }

    override suspend fun getOfferV3(
        products: List<Pair<Product, Int>>,
        zoneFrom: String,
        zoneTo: String?,
        zoneList: List<TariffZone>,
        activationDate: LocalDateTime?,
        extendsTicketId: String?,
        isPickup: Boolean
    ): OfferResult {
        val input = OfferV3Input(
            products.map { product -> ProductQuantityInput(product.first.id, product.second) },
            zoneFrom,
            Optional.presentIfNotNull(zoneTo),
            zoneList.map { zone -> zone.id },
            Optional.presentIfNotNull(activationDate?.toOffsetDateTime()),
            Optional.present(extendsTicketId),
            Optional.present(isPickup)
        )
        // Every API failure gives the same generic error. An offer wins over a rejection, and a
        // response with neither is also an error.
        return when (val apiResult = ticketService.getOffer(input)) {
            is ApiResult.Failure.Error -> OfferResult.Error("This is a error")
            is ApiResult.Failure.WithData -> OfferResult.Error("This is a error")
            is ApiResult.Success -> {
                val offer = apiResult.data.offerV3.offer
                val rejection = apiResult.data.offerV3.rejection
                if (offer != null) {
                    return OfferResult.Success(TicketOfferV3.from(offer))
                }
                if (rejection != null) {
                    return OfferResult.Rejected(OfferRejection.from(rejection))
                }
                OfferResult.Error("This is a error")
            }
        }
    }

    override suspend fun suggestedTicketProducts(): DataResult<List<SuggestedTicketProduct>> {
        return ticketService.suggestedTicketProducts().toDataResult { response ->
            response.suggestedTicketProducts.map { SuggestedTicketProduct.from(it) }
        }
    }

    override suspend fun getDrabeNexProducts(
        ticketId: String
    ): DataResult<List<DrabeNexProduct>?> {
        // A missing product list gives a Success holding null, not a failure.
        return ticketService.getDrabeNexProducts(ticketId, userPreferences.showAllProducts())
            .toDataResult { response ->
                response.supplementaryProducts.productList?.products?.map {
                    DrabeNexProduct.from(it.id, it.product.supplementaryProductFragment)
                }
            }
    }

    /**
     * Emits null while the ticket is absent from the cache, and emits again on every cache change.
     */
    override fun observeTicket(ticketId: String): Flow<TicketDeliverable?> {
        return ticketCache.tickets.map { tickets -> tickets.firstOrNull { ticket -> ticket.id == ticketId } }
    }

    /**
     * Each attempt calls getTickets, so every poll also refreshes the cache. Only Ticket instances
     * are searched, which skips pickup code placeholders. An empty list or a missing id becomes a
     * DataResult.Failure, and the callers' conditions retry it.
     */
    private suspend fun isTicketUpdated(
        ticketId: String,
        condition: (DataResult<Ticket>) -> RetryAction
    ): TicketResult<Ticket> {
        // Refetches all tickets until the condition is satisfied for the ticket with the given id
        val retryResult = retry(condition = condition) {
            when (val response = getTickets()) {
                is FetchResult.Error -> DataResult.Failure("Get tickets failed")
                is FetchResult.Success -> {
                    val tickets = response.data.filterIsInstance<Ticket>()
                    if (tickets.isEmpty()) {
                        return@retry DataResult.Failure("Did not find any tickets")
                    }
                    try {
                        DataResult.Success(tickets.first { it.id == ticketId })
                    } catch (e: NoSuchElementException) {
                        DataResult.Failure("No ticket had the right id")
                    }
                }

                is FetchResult.Degraded -> {
                    val tickets = response.data.filterIsInstance<Ticket>()
                    if (tickets.isEmpty()) {
                        return@retry DataResult.Failure("Did not find any tickets")
                    }
                    try {
                        DataResult.Success(tickets.first { it.id == ticketId })
                    } catch (e: NoSuchElementException) {
                        DataResult.Failure("No ticket had the right id")
                    }
                }
            }
        }

        // A Success can still wrap a DataResult.Failure when the condition stops on a failure.
        return when (retryResult) {
            RetryResult.OutOfAttempts -> TicketResult.Timeout("Ran out of attempts")
            is RetryResult.Failure -> TicketResult.Failure(
                retryResult.message ?: "Did not manage to get ticket",
                retryResult.reason
            )
            is RetryResult.Success -> when (val result = retryResult.value) {
                is DataResult.Failure -> TicketResult.Failure(result.message)
                is DataResult.Success -> TicketResult.Success(result.data)
            }
        }
    }

    /**
     * A null list leaves the cache unchanged.
     */
    private suspend fun saveTickets(tickets: List<TicketDeliverable>?) {
        tickets?.let { notNullTickets ->
            ticketCache.insertAll(notNullTickets)
        }
    }
    private suspend fun saveTicket(ticket: TicketDeliverable) {
        ticketCache.insert(ticket)
    }
}
