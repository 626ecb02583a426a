/*
 * Drives a custom ticket purchase screen: at construction it loads payment state and a ticket
 * offer in parallel, then merges the use case's offer, payment method and purchase state with its
 * own local state into one debounced view state. UI events arrive through handleViewEvent, which
 * either emits one-shot navigation effects built from the current offer, or logs a changed-field
 * analytics event and asks the use case for a new offer. While that request runs, the local stage
 * moves to Offer, and it moves back to Done when the request ends. Loading stage, error text, the
 * purchase-for-others flag, the badge flag and any dialog share one MutableStateFlow that feeds
 * the view state, so each local change re-renders the screen. From init, two collectors run for
 * the life of the view model: one shows an error dialog on purchase errors, the other refreshes
 * the offer when the payment method changes.
 */
package no.calvadex.app.feature.ticket.purchase.newpurchase

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlin.math.roundToInt
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.EpochMillisecondUTC
import no.calvadex.app.common.extensions.epochSecondsToUtcDateTime
import no.calvadex.app.common.extensions.formatDateWithOptionalYear
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.app.common.extensions.getIconRes
import no.calvadex.app.common.extensions.getZoneDescription
import no.calvadex.app.common.extensions.toEpochMillisUtc
import no.calvadex.app.common.extensions.toLocalDate
import no.calvadex.app.common.extensions.toMessageType
import no.calvadex.app.common.extensions.toNormalizedLowercase
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.newbadge.NewFeatureBadgeUseCase
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.payment.ui.isValidOn
import no.calvadex.app.feature.payment.ui.toButtonState
import no.calvadex.app.feature.purchase.PurchaseEffect as PurchaseSideEffect
import no.calvadex.app.feature.purchase.PurchaseResult
import no.calvadex.app.feature.purchase.PurchaseState
import no.calvadex.app.feature.ticket.PurchaseSource
import no.calvadex.app.feature.ticket.PaymentStep
import no.calvadex.app.feature.ticket.TicketField
import no.calvadex.app.feature.ticket.activation.ActivationTiming
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.app.feature.ticket.logChangedOffer
import no.calvadex.app.feature.ticket.purchase.CustomTicketPurchaseUseCase
import no.calvadex.app.feature.ticket.purchase.traveller.TicketPurchaseTravellerSelectionResult
import no.calvadex.app.feature.ticket.purchase.typev2.TicketItemsHolder
import no.calvadex.app.feature.ticket.purchase.typev2.TravellerSelectionMode
import no.calvadex.app.feature.ticket.purchase.zonev2.FromToZonePairWithZoneList
import no.calvadex.app.feature.tickettab.purchase.logConfirmedPurchases
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.localcache.SyncStatus
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.lib.data.ticketV2.model.TicketTag
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.zone.ZoneV2
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.messages.MessageType
import app.result.LoadResult

/**
 * Opting in to FlowPreview is needed for the debounce call on the combined view state.
 */
@OptIn(FlowPreview::class)
@Suppress(
    "detekt.TooManyFunctions",
    "detekt.MaxChainedCallsOnSameLine",
)
/**
 * The ticket and offersInput arguments are not stored; they are passed once to loadData from init.
 */
class TicketPurchaseViewModel(
    private val purchaseUseCase: CustomTicketPurchaseUseCase,
    private val resourceProvider: ResourceProvider,
    private val clock: Clock2,
    private val deviceInfoProvider: DeviceInfo,
    private val ticketProductsCache: TicketItemsHolder,
    private val analyticsClient: AnalyticsClient,
    private val profileIndependentStorage: SyncStatus,
    @Suppress("UnusedPrivateProperty")
    private val featureFlagDataSource: FeatureFlagRepository,
    @Suppress("UnusedPrivateProperty")
    private val newFeatureBadgeUseCase: NewFeatureBadgeUseCase,
    ticket: TicketOffer?,
    offersInput: TicketOffersInput?,
) : ViewModel() {
    /**
     * Screen-local state that feeds the combined view state. It starts at PurchaseStage.Full so
     * the full skeleton shows, and loadData moves it to Done when both initial loads succeed.
     */
    private val loadingState = MutableStateFlow(
        LocalViewState(
            loadingState = PurchaseStage.Full,
            error = null,
            isPurchaseForOthers = false,
            showNewBadgeOnTraveler = false,
        ),
    )

    /**
     * The shared flow has no replay and no buffer. An emit with no collector returns and the
     * effect is lost, and with collectors it suspends until they take it, which is why each effect
     * is emitted from a launched coroutine.
     */
    private val effects = MutableSharedFlow<PurchaseEffect>()

    fun getViewState(): StateFlow<TicketPurchaseViewState> = viewState

    internal fun getEffectFlow(): SharedFlow<PurchaseEffect> = effects

    fun getPurchaseState(): StateFlow<PurchaseState> = purchaseUseCase.purchaseState

    fun getPurchaseEvents(): SharedFlow<PurchaseSideEffect> = purchaseUseCase.purchaseEffects

    /**
     * Maps the purchase state onto the pay button: PurchaseState.Loading gives a spinner and any
     * other state gives the default button. Each collector gets its own mapping.
     */
    fun getPurchaseButtonState(): Flow<LoadingState> =
        purchaseUseCase.purchaseState.map { state ->
            if (state is PurchaseState.Loading) {
                LoadingState.Loading
            } else {
                LoadingState.Default
            }
        }

    /**
     * The payment method is shared as a StateFlow that starts Empty. WhileSubscribed keeps the
     * upstream active only while something collects it, but observeStateFlows collects it for the
     * view model's whole life.
     */
    private val paymentFlow: StateFlow<LoadResult<PaymentMethod?>> =
        purchaseUseCase.observePaymentMethod(PaymentFlow.Ticket)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LoadResult.Empty)

    /**
     * Combine emits once each source has a value. The 100 ms debounce folds bursts into one state,
     * such as the Offer-then-Done stage pair from a fast updateOffer. Lazily starts sharing on the
     * first subscriber and keeps it running.
     */
    private val viewState: StateFlow<TicketPurchaseViewState> =
        combine(
            purchaseUseCase.offerState,
            paymentFlow,
            purchaseUseCase.purchaseState,
            loadingState,
            ::buildViewState,
        )
            .debounce(PERIOD_FOR_DEBOUNCE_TIME)
            .stateIn(viewModelScope, SharingStarted.Lazily, TicketPurchaseViewState())

    /**
     * Property initializers above run first, so paymentFlow and viewState already exist when
     * loading and observation start.
     */
    init {
        loadData(ticket, offersInput)
        observeStateFlows()
    }

    private companion object {
        /**
         * The debounce window for the view state, in milliseconds.
         */
        const val PERIOD_FOR_DEBOUNCE_TIME = 100L
    }

    /**
     * Each event runs in its own coroutine, and the Job is returned so callers can wait on it or
     * cancel it. Two events may therefore interleave at suspension points.
     */
    internal fun handleViewEvent(viewEvent: PurchaseEvent): Job =
        viewModelScope.launch {
            when (viewEvent) {
                is PurchaseEvent.PayClicked -> confirmPurchase()
                is PurchaseEvent.RetryClicked -> resetPurchaseState()
                is PurchaseEvent.ZonesClicked ->
                    emitZoneSelectionEffect()

                is PurchaseEvent.ActivationTimeClicked -> {
                    emitActivationDateEffect()
                }

                is PurchaseEvent.TicketTypeClicked -> {
                    emitTypeSelectionEffect()
                }

                is PurchaseEvent.TravelersClicked -> {
                    emitTravellerSelectionEffect()
                }

                is PurchaseEvent.ActivationDateSelected -> {
                    // Analytics must run before the selection is stored, because it compares
                    // against the current value; with the order reversed, the two would always
                    // match and nothing would be logged.
                    notifyActivationDateChanged(viewEvent.activationDateSelection)
                    purchaseUseCase.setActivationDateSelection(viewEvent.activationDateSelection)
                }

                is PurchaseEvent.TicketTypeSelected -> {
                    // The change check reads the offer that is still current, before updateOffer
                    // replaces it.
                    notifyTicketTypeChanged(viewEvent.type)
                    updateOffer(ticketType = viewEvent.type)
                }

                is PurchaseEvent.TravellerChanged -> {
                    // The old passenger list is compared first. The purchase-for-others flag is
                    // then set before updateOffer, because updateOffer reads it from loadingState
                    // to pass to the use case.
                    notifyPassengerTypeChanged(viewEvent.selection)
                    setPurchaseForOthers(viewEvent.purchaseForOthersSelected)
                    updateOffer(passengerInput = viewEvent.selection)
                }

                is PurchaseEvent.TicketZoneSelected -> {
                    // All three zone values are compared with the current offer before the new
                    // offer is requested.
                    notifyZoneChanged(viewEvent.zoneFrom.id, viewEvent.zoneTo.id, viewEvent.viaZones)
                    updateOffer(
                        zoneToId = viewEvent.zoneTo.id,
                        zoneFromId = viewEvent.zoneFrom.id,
                        viaZoneIDs = viewEvent.viaZones.map { it.id },
                    )
                }

                is PurchaseEvent.OpenPurchase -> Unit
                is PurchaseEvent.ReceivedAeraResult ->
                    purchaseUseCase.handlePurchaseResult(PurchaseResult.ReceivedAeraResult(viewEvent.result))
                // Closing cancels the purchase only while it is in PurchaseState.Loading; in any
                // other state the click does nothing here.
                PurchaseEvent.CloseClicked ->
                    if (getPurchaseState().value == PurchaseState.Loading) purchaseUseCase.handlePurchaseResult(PurchaseResult.Cancelled)
                // Only flips the local flag; the offer is not refreshed here, unlike
                // TravellerChanged.
                PurchaseEvent.PurchaseForOthersClicked ->
                    setPurchaseForOthers(!loadingState.value.isPurchaseForOthers)

                else -> Unit
            }
        }

    /**
     * A retry clears the syncing flag and then runs the same path as a pay click, so the
     * confirmation is logged again.
     */
    private suspend fun resetPurchaseState() {
        profileIndependentStorage.setSyncing(false)
        confirmPurchase()
    }

    /**
     * The analytics event takes the current offer, which may be null, and the purchase starts with
     * the current purchase-for-others flag.
     */
    private suspend fun confirmPurchase() {
        analyticsClient.logConfirmedPurchases(
            source = PurchaseSource.CUSTOMTICKET,
            buttonState = PaymentStep.CONFIRM,
            offer = purchaseUseCase.offerState.value.dataOrNull,
        )
        purchaseUseCase.startPurchase(loadingState.value.isPurchaseForOthers)
    }

    /**
     * Only the dialog is removed; any error text in the local state stays and is still shown as
     * the info message.
     */
    private fun clearError() {
        loadingState.update { it.copy(dialogState = null) }
    }

    /**
     * The selection is read synchronously here, so the effect carries the selection current at the
     * click.
     */
    private fun emitActivationDateEffect() {
        val activationDateSelection = purchaseUseCase
            .activationDateSelection
            .value
        // The latest selectable activation is seven days after clock.epochSeconds, taken as epoch seconds
        // in UTC. For example, now at 12:00 UTC on a Monday gives 12:00 UTC the following Monday.
        val maxDateTime: LocalDateTime = clock.toUtcDateTime().plusDays(7)
        // Converts the maximum date to UTC epoch milliseconds for the picker's upper bound.
        val max = EpochMillisecondUTC(maxDateTime.toEpochMillisUtc())
        viewModelScope.launch {
            effects.emit(
                PurchaseEffect.OpenActivationDateSelection(
                    activationDateSelection = activationDateSelection,
                    activationDateMax = max,
                ),
            )
        }
    }

    /**
     * Opens the traveller picker with counts from the current offer, and does nothing when no
     * offer is loaded.
     */
    private fun emitTravellerSelectionEffect() {
        val ticketOffer = purchaseUseCase.offerState.value.dataOrNull
        if (ticketOffer == null) {
            return
        }

        // Counts are grouped by original passenger type when one is set. For example, entries
        // (type A, 2), (type B with original A, 1) and (type C, 1) give {A: 3, C: 1}.
        val countPerPassengerType: Map<PassengerType, Int> =
            ticketOffer
                .passengers
                .groupBy {
                    it.originalPassengerType ?: it.passengerType
                }.mapValues { it.value.sumOf { value -> value.numberOfPassengers } }
        val input = countPerPassengerType.map { PassengerInput(it.key, it.value) }
        // The types offered are those of the cached products with the same ticket type as the
        // offer, without duplicates and in enum declaration order.
        val validPassengerTypes =
            ticketProductsCache.items.filter { it.ticketType == ticketOffer.ticketType }
                .map {
                    it.passengerType
                }.distinct()
                .sortedBy { it.ordinal }

        // Each offered type except UNKNOWN gets its count, or 0 when the offer has none. With
        // types [A, B, C] and the counts above, the picker starts at A=3, B=0, C=1. Counted types
        // that are not offered are dropped.
        val initial =
            validPassengerTypes
                .filter { it != PassengerType.UNKNOWN }
                .map {
                    PassengerInput(
                        it,
                        input.firstOrNull { value -> value.passengerType == it }
                            ?.numberOfPassengers ?: 0,
                    )
                }

        // Single tickets allow several travellers; every other ticket type allows one.
        val mode =
            if (ticketOffer.ticketType == TicketType.SINGLE) {
                TravellerSelectionMode.MultipleTravellers
            } else {
                TravellerSelectionMode.SingleTraveller
            }

        viewModelScope.launch {
            effects.emit(
                PurchaseEffect.OpenTravellerSelection(
                    selectionMode = mode,
                    initialSelection =
                        TicketPurchaseTravellerSelectionResult(
                            initial,
                            loadingState.value.isPurchaseForOthers,
                        ),
                    showNewTag = loadingState.value.showNewBadgeOnTraveler,
                ),
            )
        }

        // The badge flag is cleared once the picker has been requested. Nothing in this class sets
        // it back to true.
        loadingState.update { it.copy(showNewBadgeOnTraveler = false) }
    }

    /**
     * The total counts every passenger of the current offer. For example, one entry with one
     * passenger of type A gives singleType A in SingleTraveller mode. Two entries with one
     * passenger each give a total of 2, so singleType is null and the mode is MultipleTravellers.
     * A total of 0 gives null in SingleTraveller mode.
     */
    private fun emitTypeSelectionEffect() {
        val offer = purchaseUseCase.offerState.value.dataOrNull ?: return
        val total =
            offer.passengers.fold(0) { acc, passengerInput -> acc + passengerInput.numberOfPassengers }
        val singleType =
            if (total > 1) {
                null
            } else {
                offer.passengers.find { it.numberOfPassengers == 1 }?.passengerType
            }

        val mode =
            if (total > 1) {
                TravellerSelectionMode.MultipleTravellers
            } else {
                TravellerSelectionMode.SingleTraveller
            }
        viewModelScope.launch {
            effects.emit(
                PurchaseEffect.OpenTypeSelection(
                    singleType,
                    mode,
                ),
            )
        }
    }

    /**
     * Passes the current from, to and via zones and the all-zones flag to the zone picker; does
     * nothing when no offer is loaded.
     */
    private fun emitZoneSelectionEffect() {
        val offer = purchaseUseCase.offerState.value.dataOrNull ?: return
        viewModelScope.launch {
            effects.emit(
                PurchaseEffect.OpenZoneSelection(
                    currentSelection =
                        FromToZonePairWithZoneList(
                            from = offer.zoneFrom,
                            to = offer.zoneTo,
                            zoneList = offer.zoneList,
                        ),
                    haveAllZones = offer.validAllZones,
                ),
            )
        }
    }

    /**
     * There are three cases. When the use case reports a validity period, the text is the "valid
     * from" label plus the date. For Later activation it is the bare date. Otherwise it is the
     * "now" label plus the date. Each date is formatted with the device flag from isSupported.
     */
    private fun buildValidityText(): String {
        val dateSelection =
            purchaseUseCase
                .activationDateSelection
                .value
        val validity = purchaseUseCase.validityPeriod()
        return when {
            validity != null -> {
                val label = resourceProvider.getString(R.string.ticket_validity_from)
                val date =
                    dateSelection.dateTime.formatDateWithOptionalYear(
                        deviceInfoProvider.isSupported(),
                    )
                "$label, $date"
            }
            dateSelection.mode == ActivationTiming.Later -> {
                dateSelection.dateTime.formatDateWithOptionalYear(
                    deviceInfoProvider.isSupported(),
                )
            }
            else -> {
                val label = resourceProvider.getString(R.string.ticket_activation_now)
                val date =
                    dateSelection.dateTime.formatDateWithOptionalYear(
                        deviceInfoProvider.isSupported(),
                    )
                "$label, $date"
            }
        }
    }

    /**
     * Runs on every combined emission, before debounce. It turns the four inputs into display
     * strings, with an empty string or null for every offer-derived field while no offer is
     * loaded.
     */
    private fun buildViewState(
        offer: LoadResult<TicketOffer?>,
        paymentMethod: LoadResult<PaymentMethod?>,
        purchaseState: PurchaseState,
        localState: LocalViewState,
    ): TicketPurchaseViewState {
        val ticketOffer = offer.dataOrNull
        val originalPrice = ticketOffer?.originalPrice
        val originalPriceText = originalPrice?.let {
            it.getCurrencyString(resourceProvider)
        }.orEmpty()
        // The discount line below is shown only for offers tagged TicketTag.Reis.
        val allZonesPurchase = ticketOffer?.tags?.contains(TicketTag.Reis) == true

        val totalPrice = ticketOffer?.totalPrice
        val totalPriceText = totalPrice?.let {
            it.getCurrencyString(resourceProvider)
        }.orEmpty()
        val priceDifferencePercentage =
            // A free offer (original 0.0) has no percentage: 0 / 0 would be NaN, which roundToInt rejects.
            if (originalPrice != null && totalPrice != null && originalPrice.amount != 0.0) {
                (100 - (totalPrice.amount / originalPrice.amount) * 100).roundToInt()
            } else {
                null
            }
        // A rounded difference of 0 shows no discount text, even for a tagged offer.
        val discount = if (priceDifferencePercentage != null && priceDifferencePercentage != 0 && allZonesPurchase) {
            resourceProvider.formatString(R.string.ticket_discount_format, "$priceDifferencePercentage %")
        } else {
            null
        }
        val messageText = ticketOffer?.message?.text?.text
        val messageType =
            ticketOffer?.message?.messageStyle?.let { it.toMessageType() } ?: MessageType.INFO
        val isDiscounted = ticketOffer?.isDiscounted == true
        val travelerNewTag =
            if (localState.isPurchaseForOthers) {
                resourceProvider.getString(R.string.traveller_purchase_for_others_tag)
            } else {
                null
            }
        // This local shadows the loadingState property inside the function; it is true only while
        // the stage is Full.
        val loadingState = localState.loadingState == PurchaseStage.Full
        // Without an offer or icon, the default ticket drawable is used.
        val ticketOfferType: Int =
            ticketOffer?.ticketType?.getIconRes()
                ?: R.drawable.ic_ticket_default
        // Server-provided ticket type text wins; otherwise the enum name is lowercased, and it is
        // empty when there is no offer.
        val ticketOfferText =
            ticketOffer?.let {
                it.ticketTypeText?.text
                    ?: it.ticketType
                        .name
                        .toNormalizedLowercase()
            } ?: ""
        val zoneText =
            ticketOffer?.getZoneDescription(resourceProvider = resourceProvider) ?: ""
        val travellerText =
            ticketOffer?.let {
                TicketPurchaseViewState.getTravellersSummary(resourceProvider, it)
            } ?: ""
        val travellerSubText =
            if (ticketOffer != null) {
                // The purchase-for-others subtitle replaces the traveller label whenever the flag
                // is set.
                if (localState.isPurchaseForOthers) {
                    resourceProvider.getString(R.string.traveller_purchase_for_others_subtitle)
                } else {
                    TicketPurchaseViewState.getTravellerLabel(ticketOffer)
                }
            } else {
                null
            }
        // The activation selection is read directly rather than combined, so this text updates
        // only when one of the four combined flows emits.
        val validityText = buildValidityText()

        return TicketPurchaseViewState(
            showFullSkeleton = loadingState,
            ticketTypeResource = ticketOfferType,
            ticketTypeText = ticketOfferText,
            travellersText = travellerText,
            travellersSubtitle = travellerSubText,
            showNewTagOnZoneSelection = localState.showNewBadgeOnTraveler,
            zoneText = zoneText,
            activationDateText = validityText,
            paymentMethodButtonState = paymentMethod.toButtonState(resourceProvider, clock),
            orginalPrice = originalPriceText,
            totalPrice = totalPriceText,
            discount = discount,
            hasDiscount = isDiscounted,
            isOfferLoading = localState.loadingState == PurchaseStage.Offer,
            isPurchaseButtonEnabled = isPaymentActionVisible(paymentMethod, localState.loadingState),
            dialogState = localState.dialogState,
            isPurchaseForOthers = localState.isPurchaseForOthers,
            messageText = messageText,
            messageStyle = messageType,
            travellersTag = travelerNewTag,
            infoMessage =
                getPaymentMessage(
                    methodResult = paymentMethod.dataOrNull,
                    purchaseState = purchaseState,
                    error = localState.error,
                ),
        )
    }

    /**
     * Precedence: a local error text first, then a generic offer error while the purchase state is
     * Error, then the payment method notice. For example, a failed updateOffer during a purchase
     * error shows the updateOffer text.
     */
    private fun getPaymentMessage(
        methodResult: PaymentMethod?,
        purchaseState: PurchaseState,
        error: String?,
    ): String? =
        when {
            error != null -> error
            purchaseState is PurchaseState.Error -> resourceProvider.getString(R.string.ticket_offer_error)
            // Uses the same check on today's date that disables the purchase button in
            // isPaymentActionVisible.
            methodResult?.isValidOn(clock.toLocalDate()) == true ->
                resourceProvider.getString(R.string.payment_method_notice)
            else -> null
        }

    private fun notifyActivationDateChanged(
        activationDateSelection: TicketActivationDateSelection,
    ) {
        // The comparison uses equals, so re-selecting the same mode and date logs nothing.
        val matches = purchaseUseCase.activationDateSelection.value == activationDateSelection
        if (!matches) {
            analyticsClient.logChangedOffer(TicketField.ActivationDate)
        }
    }

    /**
     * Both lists are sorted by passenger type so that order alone is not a change. Nothing is
     * logged while no offer is loaded. Unlike the picker's counts, these entries are not grouped
     * by original type.
     */
    private fun notifyPassengerTypeChanged(passengersInput: List<PassengerInput>) {
        val ticketOfferInput = purchaseUseCase.offerState.value.dataOrNull
        val passengerTypesFromData =
            ticketOfferInput?.passengers?.map { it.toPassengerInput() }?.sortedBy { it.passengerType }
        val passengerTypesFromInput = passengersInput.sortedBy { it.passengerType }
        val isChanged = passengerTypesFromData != null && passengerTypesFromData != passengerTypesFromInput
        if (isChanged) {
            analyticsClient.logChangedOffer(TicketField.PassengerType)
        }
    }

    private fun notifyTicketTypeChanged(ticketType: TicketType) {
        // With no offer loaded, the null current type differs from any selection, so a change is
        // logged.
        if (purchaseUseCase.offerState.value.dataOrNull?.ticketType != ticketType) {
            analyticsClient.logChangedOffer(TicketField.TicketType)
        }
    }

    /**
     * A change is logged if from, to or the via list differs. The lists are compared by list
     * equality, so the same zones in a different order count as a change.
     */
    private fun notifyZoneChanged(
        fromZoneId: String?,
        toZoneId: String?,
        viaZoneIds: List<ZoneV2>?,
    ) {
        val ticketOfferData = purchaseUseCase.offerState.value.dataOrNull
        val currentTicketZoneFromId = ticketOfferData?.zoneFrom?.id
        val currentTicketZoneIdTo = ticketOfferData?.zoneTo?.id
        val ticketViaZoneIds = ticketOfferData?.zoneList
        val zoneFromInputIsValid = currentTicketZoneFromId == fromZoneId
        val zoneToInputIsValid = currentTicketZoneIdTo == toZoneId
        val viaZoneInputIsValid = ticketViaZoneIds == viaZoneIds
        if (!zoneFromInputIsValid || !zoneToInputIsValid || !viaZoneInputIsValid) {
            analyticsClient.logChangedOffer(TicketField.Zone)
        }
    }

    private fun loadData(
        ticket: TicketOffer?,
        offersInput: TicketOffersInput?,
    ) {
        // Both loads run concurrently in viewModelScope, and awaitAll waits for both before either
        // outcome is checked.
        viewModelScope.launch {
            val loads = listOf(
                async {
                    purchaseUseCase.loadPaymentState()
                },
                async {
                    purchaseUseCase.loadTicketOffer(ticket, offersInput)
                },
            )

            // One Outcome.Error from either load is enough to show the load error dialog.
            val hasError = loads.awaitAll().any { it is Outcome.Error<*> }
            if (hasError) {
                viewModelScope.launch {
                    showErrorDialog()
                }
            } else {
                // Only full success hides the skeleton; on error the stage is left as it was.
                loadingState.update { it.copy(loadingState = PurchaseStage.Done) }
            }
        }
    }

    private fun observeStateFlows() {
        val events = getPurchaseState()
        viewModelScope.launch {
            // A StateFlow does not repeat an equal value, so consecutive equal Error states show
            // the dialog once. Each new Error shows the default load error message.
            events.collect { state ->
                if (state is PurchaseState.Error) {
                    showErrorDialog()
                }
            }
        }
        // Refresh the offer whenever a loaded payment method changes, skipping the initial value
        val paymentMethods =
            paymentFlow
                .filterIsInstance<LoadResult.Done<PaymentMethod?>>()
                .map { it.data }
                .distinctUntilChanged()
                .drop(1)
        // Each distinct loaded method after the first refreshes the offer with no overrides and
        // the default error text. For example, Empty then Done(A) causes no refresh, and a later
        // Done(B) triggers one.
        viewModelScope.launch { paymentMethods.collect { updateOffer() } }
    }

    private fun setPurchaseForOthers(value: Boolean) {
        loadingState.update { it.copy(isPurchaseForOthers = value) }
    }

    /**
     * The stage is set to Offer and the old error is cleared first, so the view shows the offer
     * spinner and disables the pay button during the request. The purchase-for-others flag is read
     * after that update. Both the error and the success outcome end at Done; on error, the
     * resource text is stored and later shown through getPaymentMessage.
     */
    private suspend fun updateOffer(
        ticketType: TicketType? = null,
        passengerInput: List<PassengerInput>? = null,
        zoneToId: String? = null,
        zoneFromId: String? = null,
        viaZoneIDs: List<String>? = null,
        @StringRes onErrorText: Int = R.string.ticket_offer_error,
    ) {
        loadingState.update { it.copy(loadingState = PurchaseStage.Offer, error = null) }
        val event =
            purchaseUseCase.updateOffer(
                ticketType,
                passengerInput,
                zoneToId,
                zoneFromId,
                viaZoneIDs,
                loadingState.value.isPurchaseForOthers,
            )

        when {
            event is Outcome.Error<*> -> {
                loadingState.update {
                    it.copy(
                        loadingState = PurchaseStage.Done,
                        error = resourceProvider.getString(onErrorText),
                    )
                }
            }
            else -> loadingState.update { it.copy(loadingState = PurchaseStage.Done) }
        }
    }

    /** Takes [offer] as the one to buy. */
    fun updateOffer(offer: TicketOffer) = purchaseUseCase.selectZoneOffer(offer)

    /**
     * The confirm button dispatches PayClicked through handleViewEvent, which logs and starts the
     * purchase. The dismiss button and an outside dismissal both only clear the dialog.
     */
    fun showCancelDialog() {
        val dialog =
            DialogContent.Alert(
                title = resourceProvider.getString(R.string.cancel_purchase_dialog_title),
                text = resourceProvider.getString(R.string.cancel_purchase_dialog_text),
                confirmButtonText = resourceProvider.getString(R.string.cancel_purchase_dialog_confirm),
                onClickConfirmButton = { handleViewEvent(PurchaseEvent.PayClicked) },
                dismissButtonText = resourceProvider.getString(R.string.cancel_purchase_dialog_dismiss),
                onClickDismiss = ::clearError,
                onDismissRequest = ::clearError,
            )

        loadingState.update { it.copy(dialogState = dialog) }
    }

    /**
     * The default message is resolved on each call. The OK button and dismissal clear only the
     * dialog, not the local error text.
     */
    fun showErrorDialog(message: String = resourceProvider.getString(R.string.ticket_load_error)) {
        val dialog =
            DialogContent.Alert(
                title = resourceProvider.getString(R.string.error_dialog_title),
                text = message,
                confirmButtonText = resourceProvider.getString(R.string.error_dialog_ok),
                onClickConfirmButton = ::clearError,
                onDismissRequest = ::clearError,
            )

        loadingState.update { it.copy(dialogState = dialog) }
    }

    // The purchase action is unavailable while the payment method is flagged for today,
    // while an offer is loading, or when no payment method was loaded
    private fun isPaymentActionVisible(
        result: LoadResult<PaymentMethod?>,
        stage: PurchaseStage,
    ): Boolean {
        // An Empty result, or any result that is not Done, with no flagged method and no offer
        // loading, leaves the action enabled, including during the initial full-skeleton stage.
        val method = result.dataOrNull
        return when {
            method != null && method.isValidOn(clock.toLocalDate()) -> false
            stage == PurchaseStage.Offer -> false

            result is LoadResult.Done && result.data == null -> false
            else -> true
        }
    }

    /**
     * The initial value above sets every field except dialogState, which starts null;
     * showErrorDialog, showCancelDialog and clearError set or clear it.
     */
    private data class LocalViewState(
        val loadingState: PurchaseStage = PurchaseStage.Full,
        val error: String? = null,
        val isPurchaseForOthers: Boolean = false,
        val showNewBadgeOnTraveler: Boolean = false,
        val dialogState: DialogContent? = null,
    )
}
