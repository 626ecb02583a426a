/*
 * Builds the summary screen for a purchase tied to a base ticket and forwards the user's confirm,
 * payment and activation-date actions to PurchaseUseCase. The offer, payment method, purchase
 * state, activation date and a locally held dialog are combined. Each change produces a new view
 * state, which is debounced before it is exposed. The base ticket is read from TicketRepository2
 * every time that state is rebuilt. One-off requests to the screen go out through viewEffects, and
 * every purchase error seen in init becomes a ChangePaymentMethodClicked effect carrying an
 * explanatory text.
 */
package no.calvadex.app.feature.ticket.addzones.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDateWithOptionalYear
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.app.common.extensions.isExpired
import no.calvadex.app.common.extensions.joinZoneNames
import no.calvadex.app.common.extensions.stateInData
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.payment.ui.toButtonState
import no.calvadex.app.feature.purchase.PurchaseEffect
import no.calvadex.app.feature.purchase.PurchaseResult
import no.calvadex.app.feature.purchase.PurchaseState
import no.calvadex.app.feature.purchase.PurchaseUseCase
import no.calvadex.app.feature.ticket.PaymentStep
import no.calvadex.app.feature.ticket.PurchaseSource
import no.calvadex.app.feature.ticket.activation.ActivationTiming
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.app.feature.tickettab.common.TicketItemStateExtension
import no.calvadex.app.feature.tickettab.purchase.logConfirmedPurchases
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer
import no.calvadex.lib.data.zone.ZoneV2
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.calvadex.lib.util.extension.capitalize
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.dialogs.DialogContent
import app.result.LoadResult

class TicketAddZonesSummaryViewModel(
    private val additionalZoneOffer: AdditionalZoneOffer?,
    private val zones: List<ZoneV2>?,
    private val purchaseUseCase: PurchaseUseCase,
    private val resourceProvider: ResourceProvider,
    private val deviceInfoProvider: DeviceInfo,
    private val analyticsClient: AnalyticsClient,
    private val ticketDataSource: TicketRepository2,
    private val clock: Clock2,
) : ViewModel() {
    /**
     * Lazy, so the payment-method flow starts on first use, either through viewState's combine or
     * through hasPaymentMethod, which reads its current value synchronously.
     */
    private val paymentMethodState by lazy {
        purchaseUseCase
            .observePaymentMethod(PaymentFlow.Ticket)
            .stateInData(viewModelScope)
    }
    /**
     * With no replay and no buffer, an emit with no collector is dropped, and with a collector it
     * suspends until delivered, which is why sendViewEffect emits from a launched coroutine.
     */
    private val mutableViewEffects: MutableSharedFlow<SummaryAction> = MutableSharedFlow()
    private val localViewState = MutableStateFlow(LocalViewState())
    /**
     * A change in any of the five inputs rebuilds the whole state, and debounce passes on only the
     * last build of a burst: an offer and a payment method arriving 30 ms apart yield one
     * emission. Lazily starts sharing on the first collector and keeps running for the life of
     * viewModelScope; until then collectors see the empty default state.
     */
    val viewState: StateFlow<TicketAddZonesSummaryViewState> =
        combine(
            purchaseUseCase.offerState,
            paymentMethodState,
            purchaseUseCase.purchaseState,
            activationDateState,
            localViewState,
            ::generateViewState,
        ).debounce(VIEW_STATE_DEBOUNCE_MS)
            .stateIn(viewModelScope, SharingStarted.Lazily, TicketAddZonesSummaryViewState())
    val activationDateState: StateFlow<TicketActivationDateSelection>
        get() = purchaseUseCase.activationDateSelection
    /**
     * Only PurchaseState.Loading maps to Loading; every other state, Error included, maps to
     * Default.
     */
    val purchaseEvents: Flow<LoadingState>
        get() =
            purchaseUseCase.purchaseState.map { state ->
                if (state is PurchaseState.Loading) LoadingState.Loading else LoadingState.Default
            }
    val purchaseEffects: SharedFlow<PurchaseEffect>
        get() = purchaseUseCase.purchaseEffects
    val purchaseState: StateFlow<PurchaseState>
        get() = purchaseUseCase.purchaseState
    val viewEffects: SharedFlow<SummaryAction>
        get() = mutableViewEffects.asSharedFlow()

    /**
     * Since purchaseState is a StateFlow, an Error value equal to the previous one is not
     * re-delivered, so one error produces one effect until the state changes.
     */
    init {
        viewModelScope.launch {
            purchaseState.collect { state ->
                if (state is PurchaseState.Error) {
                    showPurchaseError()
                }
            }
        }
    }

    private suspend fun generateViewState(
        loadableOffer: LoadResult<TicketOffer>,
        loadablePaymentMethod: LoadResult<PaymentMethod?>,
        purchaseState: PurchaseState,
        activationDateSelection: TicketActivationDateSelection,
        localViewState: LocalViewState,
    ): TicketAddZonesSummaryViewState {
        // The ticket is required even while the offer is still missing, and this call throws if
        // the use case has no ticket id or the repository yields no ticket.
        val ticket = getTicket()
        val offer = loadableOffer.dataOrNull
        // Without a loaded offer, the default empty state is returned instead.
        if (offer != null) {
            // Only card payments are checked for expiry; any other method, or none, leaves
            // isCardExpired false.
            val originalCardPayment = loadablePaymentMethod.dataOrNull as? PaymentMethod.CardPayment
            val isCardExpired =
                originalCardPayment?.let { card ->
                    card.card.let { ticketCard ->
                        ticketCard.isExpired()
                    }
                } ?: false
            // A purchase error wins over the expired-card label, so an expired card plus a failed
            // purchase shows the purchase error text.
            val purchaseError =
                when {
                    purchaseState is PurchaseState.Error -> purchaseState.error
                    isCardExpired -> resourceProvider.getString(AppResources.StringIds.expiredCardLabel)
                    else -> null
                }
            val paymentMethodButtonState = loadablePaymentMethod.toButtonState(resourceProvider, clock)
            return TicketAddZonesSummaryViewState(
                isLoading = false,
                extendTicketTitle = ticket.readableTicketType.productName.capitalize(),
                ticketZoneTitle = TicketItemStateExtension.getZonesMessageV3(ticket, resourceProvider),
                ticketZoneDescription = getZonesText(offer),
                extendTicketDescription = getDurationText(offer),
                originalPrice = offer.originalPrice.getCurrencyString(resourceProvider),
                // the price after the discount is the offer's total
                discountedPrice = offer.totalPrice.getCurrencyString(resourceProvider),
                activationTime = getActivationText(activationDateSelection),
                ticketActivationDateTime = ticket.activationDateTime,
                maxActivationTime = ticket.lastPossibleStartTime ?: ticket.getEffectiveExpiration(),
                onChangeStartTimeClicked = {
                    sendViewEffect(SummaryAction.ChangeStartTimeClicked)
                },
                onChangePaymentMethodClicked = ChangePaymentMethodAction(),
                isProgressButtonEnabled = paymentMethodButtonState.paymentMethodAction != CellConstants.CellAction.ADD,
                onConfirmClicked = {
                    purchase()
                },
                dialog = localViewState.dialogState,
                paymentMethodButtonStateCompose = paymentMethodButtonState,
                errorMessage = purchaseError,
            )
        }
        return TicketAddZonesSummaryViewState()
    }

    /**
     * Later shows only the formatted date; every other mode prefixes the activateAt label, giving
     * "<activateAt>, <date>".
     */
    private fun getActivationText(activationDateSelection: TicketActivationDateSelection): String =
        when (activationDateSelection.mode) {
            ActivationTiming.Later ->
                activationDateSelection.dateTime.formatDateWithOptionalYear(deviceInfoProvider.isSupported())

            else ->
                resourceProvider.getString(AppResources.StringIds.activateAt) +
                    ", " +
                    activationDateSelection.dateTime.formatDateWithOptionalYear(deviceInfoProvider.isSupported())
        }

    /**
     * Zone sources are tried in order: the offer's zonesNeeded, then the distinct zones passed in,
     * then the offer's own zoneList. For example, an empty zonesNeeded with zones [A, A, B] gives
     * the label followed by A and B. A null offer gives "".
     */
    private fun getZonesText(offer: TicketOffer?): String {
        return offer?.let {
            buildString {
                append(resourceProvider.getString(AppResources.StringIds.zonesLabel))
                append(" ")
                val zonesNeeded: List<ZoneV2>? = additionalZoneOffer?.zonesNeeded
                // distinct drops repeated entries according to ZoneV2 equality.
                val finalZoneNames: List<ZoneV2>? = zones?.distinct()
                append(
                    when {
                        !zonesNeeded.isNullOrEmpty() -> zonesNeeded.joinZoneNames(resourceProvider)
                        !finalZoneNames.isNullOrEmpty() -> finalZoneNames.joinZoneNames(resourceProvider)
                        else -> offer.zoneList.joinZoneNames(resourceProvider).ifEmpty {
                            resourceProvider.getString(AppResources.StringIds.zoneNameFallback)
                        }
                    },
                )
            }
        } ?: ""
    }

    private fun getDurationText(offer: TicketOffer?): String =
        offer?.let {
            // The remainder of the division is dropped: a duration of 5400 gives 90, and so does
            // 5430. That number is both the plural quantity and the format argument.
            val durationInMinutes = (it.duration / 60).toInt()
            resourceProvider.getPluralFormatted(
                AppResources.PluralIds.durationPlural,
                durationInMinutes,
                durationInMinutes.toBigInteger(),
            )
        } ?: ""

    /**
     * When the use case holds no ticket id, this throws a NullPointerException whose message names
     * DRABENEX if additionalZoneOffer is null, and JOURNEYDETAILSSUPPLEMENTARYTICKET otherwise.
     */
    private fun getBaseTicketId(): String =
        purchaseUseCase.ticketId ?: throw NullPointerException(
            "Base ticket is not set for TicketAddZonesSummaryViewModel when purchaseSource is ${
                if (additionalZoneOffer == null) {
                    PurchaseSource.DRABENEX
                } else {
                    PurchaseSource.JOURNEYDETAILSSUPPLEMENTARYTICKET
                }
            }",
        )

    /**
     * first() suspends until the repository emits. A flow that completes empty throws
     * NoSuchElementException, rethrown here with a message about the base ticket id.
     */
    private suspend fun getTicket(): Ticket =
        try {
            ticketDataSource
                .observeTicket(getBaseTicketId())
                .first() as Ticket
        } catch (_: NoSuchElementException) {
            throw NoSuchElementException("No ticket had the id of the baseTicketId")
        }

    /**
     * False both while the payment method is still loading and when there is none.
     */
    private fun hasPaymentMethod(): Boolean = paymentMethodState.value.dataOrNull != null

    fun onActivationDateSelected(activationDateSelection: TicketActivationDateSelection) {
        purchaseUseCase.setActivationDateSelection(activationDateSelection)
    }

    /**
     * Runs on viewModelScope, so the handling is cancelled if the view model is cleared.
     */
    fun onAeraResult(aeraResult: AeraResult) {
        viewModelScope.launch {
            purchaseUseCase.handlePurchaseResult(PurchaseResult.ReceivedAeraResult(aeraResult))
        }
    }

    /** The wallet app's return, handed on as the payment page's is. */
    fun onPaymentResult(isSuccess: Boolean) = onAeraResult(if (isSuccess) AeraResult.Success else AeraResult.Cancelled)

    /**
     * The purchase is logged before it starts, using the offer as it is at click time, which is
     * null if it has not loaded yet.
     */
    private fun purchase() {
        viewModelScope.launch {
            analyticsClient.logConfirmedPurchases(
                source = PurchaseSource.JOURNEYDETAILSSUPPLEMENTARYTICKET,
                buttonState = PaymentStep.CONFIRM,
                offer = purchaseUseCase.offerState.value.dataOrNull,
            )
            purchaseUseCase.startPurchase()
        }
    }

    private fun sendViewEffect(action: SummaryAction) {
        viewModelScope.launch {
            mutableViewEffects.emit(action)
        }
    }

    /**
     * The dialog reaches the UI only through viewState's combine, and both its confirm and dismiss
     * actions clear it again.
     */
    fun showAlert() {
        localViewState.update {
            val alertContent =
                DialogContent.Alert(
                    title = resourceProvider.getString(AppResources.StringIds.alertTitle),
                    text = resourceProvider.getString(AppResources.StringIds.alertMessage),
                    confirmButtonText = resourceProvider.getString(AppResources.StringIds.dialogConfirmLabel),
                    onClickConfirmButton = OnConfirmDialogAction(),
                    onDismissRequest = OnDismissDialogAction(),
                )
            it.copy(
                dialogState = alertContent,
            )
        }
    }

    /**
     * The text depends on whether a payment method was loaded at the moment the error arrived.
     */
    private fun showPurchaseError() {
        val errorText =
            if (hasPaymentMethod()) {
                resourceProvider.getString(AppResources.StringIds.purchaseErrorWithPaymentMethod)
            } else {
                resourceProvider.getString(AppResources.StringIds.purchaseErrorWithoutPaymentMethod)
            }
        sendViewEffect(SummaryAction.ChangePaymentMethodClicked(errorText))
    }

    /**
     * Forwards the flag to the use case on viewModelScope.
     */
    fun setLoading(loading: Boolean) {
        viewModelScope.launch {
            purchaseUseCase.setIsLoading(loading)
        }
    }

    /**
     * Setting dialogState to null makes viewState rebuild without the dialog.
     */
    private fun clearDialog() {
        this.localViewState.update { it.copy(dialogState = null) }
    }

    private inner class OnConfirmDialogAction() : () -> Unit {
        override fun invoke() {
            clearDialog()
        }
    }

    private inner class OnDismissDialogAction() : () -> Unit {
        override fun invoke() {
            clearDialog()
        }
    }

    /**
     * Sends the effect with no error text, unlike showPurchaseError.
     */
    private inner class ChangePaymentMethodAction() : () -> Unit {
        override fun invoke() {
            sendViewEffect(SummaryAction.ChangePaymentMethodClicked())
        }
    }

    /**
     * Holds the only screen state that is not owned by PurchaseUseCase.
     */
    private data class LocalViewState(
        val dialogState: DialogContent? = null,
    )

    companion object {
        /**
         * Milliseconds that viewState waits for its inputs to settle before emitting.
         */
        private const val VIEW_STATE_DEBOUNCE_MS = 100L
    }
}
