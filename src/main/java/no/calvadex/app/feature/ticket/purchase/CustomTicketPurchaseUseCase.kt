package no.calvadex.app.feature.ticket.purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import monitoring.datadog.AppLogger
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.app.feature.purchase.PurchaseUseCase
import no.calvadex.app.feature.ticket.purchase.typev2.TicketItemsHolder
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.localcache.SyncStatus
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.lib.data.ticketV2.model.TicketProduct
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.user.prefs.UserPrefs

/**
 * ticketDataSource is also handed to PurchaseUseCase, so both share one repository.
 */
class CustomTicketPurchaseUseCase(
    private val ticketDataSource: TicketRepository2,
    private val ticketProductsCache: TicketItemsHolder,
    orderDataSource: OrderDataSource,
    clock: Clock2,
    preferredPaymentMethodUseCase: PurchasePaymentMethodUseCase,
    userPreferences: UserPrefs,
    userContext: LoginStateProvider,
    profileIndependentStorage: SyncStatus,
    analyticsClient: AnalyticsClient,
    featureFlagClient: FeatureFlagRepository,
    operationalFlagDataSource: OperationalFlagDataSource,
    appLogger: AppLogger
) : PurchaseUseCase(
    preferredPaymentMethodUseCase,
    ticketDataSource,
    orderDataSource,
    userPreferences,
    userContext,
    profileIndependentStorage,
    analyticsClient,
    featureFlagClient,
    operationalFlagDataSource,
    appLogger,
    clock
) {
    /**
     * Fetches only while the cache is empty. If the fetch returns an empty list, the cache stays
     * empty and the next call fetches again. On error, the code and message are passed on and the
     * cache is left unchanged.
     */
    suspend fun ensureTicketProducts(): Outcome<Unit> {
        // Products already cached, nothing to fetch
        if (getTicketProducts().isNotEmpty()) return Outcome.successUnit()

        // Runs the fetch on the IO dispatcher, so callers may suspend from the main thread.
        return when (val result = withContext(Dispatchers.IO) { ticketDataSource.getTicketTypes() }) {
            is Outcome.Error -> Outcome.Error(errorCode = result.errorCode, errorMessage = result.errorMessage)
            is Outcome.Success -> {
                // Only a successful fetch writes the cache, replacing whatever list it held.
                ticketProductsCache.items = result.data
                Outcome.successUnit()
            }
        }
    }

    /**
     * Never fetches. It is empty until ensureTicketProducts has succeeded with a non-empty list.
     */
    fun getTicketProducts(): List<TicketProduct> = ticketProductsCache.items

    // The request the purchase modal's offer answers; its selections change it.
    private var ticketOffersInput: TicketOffersInput? = null

    /** Waits until the preferred payment method for tickets is loaded. */
    suspend fun loadPaymentState(): Outcome<Unit> {
        observePaymentMethod(PaymentFlow.Ticket).first { it.isDone }
        return Outcome.successUnit()
    }

    /**
     * Takes [ticket] as the offer to buy when given, else asks for the offer that answers [input]. The products the
     * modal's traveller and type pickers list are fetched first; an error fetching them is passed on.
     */
    suspend fun loadTicketOffer(ticket: TicketOffer?, input: TicketOffersInput?): Outcome<*> {
        setIsLoading(false)
        ensureTicketProducts().let { if (it is Outcome.Error) return it }
        ticketOffersInput = input ?: ticket?.toTicketOffersInput()
        if (ticket != null) {
            selectZoneOffer(ticket)
            return Outcome.successUnit()
        }
        return ticketOffersInput?.let { loadOffer(it) } ?: Outcome.Error<Unit>()
    }

    /** Asks for the offer again with the given choices changed (null keeps the current one). */
    suspend fun updateOffer(
        ticketType: TicketType?,
        passengers: List<PassengerInput>?,
        zoneToId: String?,
        zoneFromId: String?,
        viaZoneIds: List<String>?,
        isPurchaseForOthers: Boolean,
    ): Outcome<*> {
        val input = ticketOffersInput ?: return Outcome.Error<Unit>()
        val updated = input.copy(
            ticketType = ticketType ?: input.ticketType,
            passengers = passengers ?: input.passengers,
            zoneTo = zoneToId ?: input.zoneTo,
            zoneFrom = zoneFromId ?: input.zoneFrom,
            zoneList = viaZoneIds ?: input.zoneList,
            isPickupTicket = isPurchaseForOthers,
        )
        ticketOffersInput = updated
        return loadOffer(updated)
    }

    /** How long the offered periodic ticket is valid (the offer's duration), null without an offer or for a single ticket. */
    fun validityPeriod(): Int? = offerState.value.dataOrNull?.takeIf { it.ticketType.isPeriodic() }?.duration
}
