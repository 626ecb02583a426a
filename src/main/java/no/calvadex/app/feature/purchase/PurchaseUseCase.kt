package no.calvadex.app.feature.purchase

import app.result.LoadResult
import app.ticket.result.PaymentResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.purchase.PurchaseExpiryKt.resolveActivationTime
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.localcache.SyncStatus
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.model.CompletedPurchase
import no.calvadex.lib.data.ticketV2.model.CreatedDelivery
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.TicketDeliverable
import no.calvadex.lib.data.user.prefs.UserPrefs

/**
 * The ticket purchase shared by the purchase screens; [purchaseState] is the state of the purchase it runs, idle until
 * one starts. For adding zones it holds the base ticket ([ticketId]), the supplement's offer for it ([offerState]), the
 * activation time and the order, over the ticket and order repositories.
 */
open class PurchaseUseCase(
    private val preferredPaymentMethodUseCase: PurchasePaymentMethodUseCase,
    private val ticketDataSource: TicketRepository2,
    private val orderDataSource: OrderDataSource,
    userPreferences: UserPrefs,
    userContext: LoginStateProvider,
    profileIndependentStorage: SyncStatus,
    analyticsClient: AnalyticsClient,
    featureFlagClient: FeatureFlagRepository,
    operationalFlagDataSource: OperationalFlagDataSource,
    private val appLogger: AppLogger,
    private val clock: Clock2,
) {
    private val mutablePurchaseState = MutableStateFlow<PurchaseState>(PurchaseState.Idle)

    val purchaseState: StateFlow<PurchaseState> = mutablePurchaseState.asStateFlow()

    private val mutableOfferState = MutableStateFlow<LoadResult<TicketOffer>>(LoadResult.Empty)

    /** The offer for the zones picked, empty until one is loaded. */
    val offerState: StateFlow<LoadResult<TicketOffer>> = mutableOfferState.asStateFlow()

    private val mutableActivationDateSelection = MutableStateFlow(TicketActivationDateSelection.now())

    val activationDateSelection: StateFlow<TicketActivationDateSelection> = mutableActivationDateSelection.asStateFlow()

    private val mutablePurchaseEffects = MutableSharedFlow<PurchaseEffect>()

    val purchaseEffects: SharedFlow<PurchaseEffect> = mutablePurchaseEffects.asSharedFlow()

    private var baseTicketId: String? = null

    // The request the current offer answers; zone changes are made on it.
    private var offersInput: TicketOffersInput? = null

    // The ticket created for the offer, while its order waits for payment.
    private var pendingDelivery: CreatedDelivery? = null
    private var pendingOrderId: String? = null

    /** The ticket the zones are added to. */
    val ticketId: String?
        get() = baseTicketId

    fun setTicketId(ticketId: String?) {
        baseTicketId = ticketId
        offersInput = null
    }

    fun observePaymentMethod(paymentFlow: PaymentFlow): Flow<LoadResult<PaymentMethod?>> =
        preferredPaymentMethodUseCase.loadablePreferredPaymentMethod(paymentFlow)

    fun setActivationDateSelection(selection: TicketActivationDateSelection) {
        mutableActivationDateSelection.value = selection
    }

    fun setIsLoading(loading: Boolean) {
        mutablePurchaseState.value = if (loading) PurchaseState.Loading else PurchaseState.Idle
    }

    /** Takes an offer made elsewhere (a journey's supplement) as the one to buy. */
    fun selectZoneOffer(ticketOffer: TicketOffer) {
        mutableOfferState.value = LoadResult.Done(ticketOffer)
    }

    /** Asks for the supplement offer over the base ticket's own zones and travellers. */
    suspend fun refreshOffers() {
        val input = baseTicketInput() ?: return
        offersInput = input
        loadOffer(input)
    }

    /** Asks for the supplement offer that reaches [zoneId] (and [otherZoneId], when given) from the base ticket. */
    suspend fun updateZones(
        zoneId: String?,
        otherZoneId: String? = null,
    ) {
        val input = offersInput ?: baseTicketInput() ?: return
        val updated = input.copy(zoneTo = zoneId ?: input.zoneTo, zoneFrom = otherZoneId ?: input.zoneFrom)
        offersInput = updated
        loadOffer(updated)
    }

    private fun baseTicketInput(): TicketOffersInput? =
        (baseTicketId?.let { ticketDataSource.getTicket(it) } as? Ticket)?.toTicketOffersInput()

    protected suspend fun loadOffer(input: TicketOffersInput): Outcome<List<TicketOffer>> {
        val selection = activationDateSelection.value
        val activationDate = resolveActivationTime(selection, clock)
        val outcome = ticketDataSource.getTicketOffers(input.copy(activationDate = activationDate))
        when (outcome) {
            is Outcome.Success -> outcome.data.firstOrNull()?.let { mutableOfferState.value = LoadResult.Done(it) }
            is Outcome.Error -> appLogger.log("Could not load the offer: ${outcome.errorMessage}", LogLevel.Warn)
        }
        return outcome
    }

    /**
     * Orders the offer as a supplement to the base ticket, paid with the preferred payment method; a payment page
     * that must confirm it is sent as an effect. Without a base ticket the offer is ordered as a ticket of its own
     * ([isPickup]: sent to another traveller).
     */
    suspend fun startPurchase(isPickup: Boolean = false) {
        val offer = offerState.value.dataOrNull ?: return
        val paymentMethod = preferredPaymentMethodUseCase.selectedMethod ?: return
        mutablePurchaseState.value = PurchaseState.Loading
        val selection = activationDateSelection.value
        val order = offer.toTicketOrder(isPickup).copy(
            ticketType = if (baseTicketId == null) offer.ticketType else TicketType.SUPPLEMENTARY,
            extendsTicketId = baseTicketId,
            activationDate = resolveActivationTime(selection, clock),
        )
        val delivery = ticketDataSource.createTicketOrder(order).getOrNull()
            ?: return mutablePurchaseState.awaitErrorState()
        val orderPaymentMethod = when (paymentMethod) {
            is PaymentMethod.CyrazoPayment -> OrderPaymentMethod.Cyrazo()
            is PaymentMethod.CardPayment -> OrderPaymentMethod.CardPayment(paymentMethod.card)
        }
        when (val result = orderDataSource.createOrder(orderPaymentMethod, delivery.deliveryIds)) {
            is PaymentResult.RequireAeraPayment -> {
                pendingDelivery = delivery
                pendingOrderId = result.details.orderId
                mutablePurchaseEffects.emit(PurchaseEffect.RequireAeraPayment(result.details))
            }
            is PaymentResult.RequireCyrazoPayment -> {
                pendingDelivery = delivery
                pendingOrderId = result.details.orderId
                mutablePurchaseEffects.emit(PurchaseEffect.RequireCyrazoPaymentConfirmation(result.details))
            }
            is PaymentResult.Success -> completed(result.order.orderId, delivery)
            is PaymentResult.NoPaymentRequired -> mutablePurchaseState.awaitErrorState()
            is PaymentResult.Error -> mutablePurchaseState.awaitErrorState(result.errorMessage)
        }
    }

    /** What the payment page answered: a paid order is completed with the backend, anything else ends the purchase. */
    suspend fun handlePurchaseResult(result: PurchaseResult) {
        val orderId = pendingOrderId
        val delivery = pendingDelivery
        pendingOrderId = null
        pendingDelivery = null
        when (result) {
            is PurchaseResult.ReceivedAeraResult -> when (val aeraResult = result.result) {
                is AeraResult.Success -> {
                    if (orderId == null || delivery == null) return mutablePurchaseState.awaitErrorState()
                    when (val confirmed = orderDataSource.confirmCompleteOrder(orderId)) {
                        is Outcome.Success -> completed(confirmed.data.orderId, delivery)
                        is Outcome.Error -> mutablePurchaseState.awaitErrorState(confirmed.errorMessage)
                    }
                }
                is AeraResult.Cancelled -> cancelled()
                is AeraResult.Error -> mutablePurchaseState.awaitErrorState(aeraResult.error)
            }
            PurchaseResult.Cancelled -> cancelled()
            PurchaseResult.Dismissed -> {
                mutablePurchaseState.value = PurchaseState.Dismissed
                mutablePurchaseEffects.emit(PurchaseEffect.Dismissed)
            }
        }
    }

    private suspend fun cancelled() {
        mutablePurchaseState.value = PurchaseState.Idle
        mutablePurchaseEffects.emit(PurchaseEffect.Cancelled)
    }

    private suspend fun completed(
        orderId: String,
        delivery: CreatedDelivery,
    ) {
        val tickets = delivery.deliveryIds.mapNotNull { ticketDataSource.getTicket(it) as? TicketDeliverable }
        mutablePurchaseEffects.emit(PurchaseEffect.Completed)
        mutablePurchaseState.awaitSuccessState(CompletedPurchase(orderId, tickets, delivery.price))
    }
}
