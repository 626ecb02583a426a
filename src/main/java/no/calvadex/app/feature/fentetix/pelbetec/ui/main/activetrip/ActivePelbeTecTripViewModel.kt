/*
 * Runs the sheet for an active rental trip. It builds its state from the rental held by the rental
 * manager and loads the station's price rules. It then recomputes the duration, price and
 * time-limit warnings once a second and on every update from the rental flow. When the rental is
 * seen as no longer active, it fetches the refreshed rental and, when there is one, a receipt. It
 * then emits a summary effect, resets the manager, stops its jobs and hides the sheet. The only
 * state shared between these paths is the state flow and the three job handles. The price only
 * shows once the station's price rule has loaded; until then each tick shows the unavailable text.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pelbetec.PelbeTecRental
import java.time.ZoneId
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.extensions.toLocalDateTime
import ui.message.MessageState
import app.analytics.fentetix.PaymentUiConstants
import app.analytics.fentetix.logCallCustomerService
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDecimal
import no.calvadex.app.common.extensions.formatDurationMinutesSeconds
import no.calvadex.app.common.extensions.toEpochSecondUtc
import no.calvadex.app.common.extensions.withDelay
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.component.map2.activerental.ActivePelbeTecRentalMapGroup
import no.calvadex.app.feature.map.usecase.PelbeTecUseCase
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecFeatureFlagUseCase
import no.calvadex.app.feature.fentetix.common.extensions.isActive
import no.calvadex.app.feature.fentetix.common.extensions.calculateRideCost
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalEvents
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalFetcher
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorBadgeRes
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorName
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.receipt.ReceiptRepository
import no.calvadex.lib.data.receipt.model.Receipt
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalErrorCode
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIf
import no.renbeto.ds.view.messages.MessageType
import app.renritor.PelbeTecRentalAction
import app.renritor.toDialog
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewState.PriceState
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewState.PriceState.Loaded
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewState.PriceState.Loading
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewState.PriceState.Error as PriceError

/**
 * Screen state goes out through uiState, and one-off actions for the view, such as summary, chat
 * or dial, go out through viewEffects. Every callback in the state points back into the private
 * handlers below.
 */
class ActivePelbeTecTripViewModel(
    private val parameters: ActiveTripParams,
    private val fenteTixRentalManager: FenteTixRentalUseCase,
    private val sheetState: BottomSheetState,
    private val analyticsClient: AnalyticsClient,
    private val pelbeTecFeatureFlagUseCase: PelbeTecFeatureFlagUseCase,
    private val resourceProvider: ResourceProvider,
    private val pelbeTecDataSource: PelbetecDataSource,
    private val fenteTixRentalEvents: FenteTixRentalEvents,
    private val appLogger: AppLogger,
    private val rentalRetrieverUseCase: FenteTixRentalFetcher,
    private val clock: Clock2,
    private val mapState: MapState,
    private val pelbeTecUseCase: PelbeTecUseCase,
    private val receiptDataSource: ReceiptRepository,
) : ViewModel() {
    /**
     * Handle for the per-second ticker. It is cancelled before a new ticker starts and when the
     * rental ends.
     */
    private var chronometerJob: Job? = null
    /**
     * Handle for the collection of the rental flow. It is cancelled when the rental ends so no
     * further updates reach the state.
     */
    private var rentalStateJob: Job? = null
    /**
     * Handle for the end-of-rental work. It is cancelled and replaced if the end is reported
     * again.
     */
    private var rentalEndedJob: Job? = null

    /**
     * Set only when the current rental converts to a PelbeTecRental. The same instance is added to
     * the map state in init and removed in onCleared.
     */
    private var pelbeTecRental: ActivePelbeTecRentalMapGroup? = null

    /**
     * The initial state is built during construction, so createInitialState reads the rental and
     * clock before any coroutine runs.
     */
    private val mutableUiState: MutableStateFlow<ActivePelbeTecTripViewState> =
        MutableStateFlow(createInitialState())
    /**
     * Created with no replay and no buffer, so an effect emitted while nothing collects is dropped
     * rather than queued.
     */
    private val mutableViewEffects = MutableSharedFlow<ActivePelbeTecTripAction>()

    val uiState: StateFlow<ActivePelbeTecTripViewState> = mutableUiState.asStateFlow()

    val viewEffects: SharedFlow<ActivePelbeTecTripAction> = mutableViewEffects.asSharedFlow()

    /**
     * The three child coroutines run concurrently with the rest of the block, and each one reads
     * the rental on its own.
     */
    init {
        viewModelScope.launch {
            launch { fetchPelbeTecStation() }
            launch {
                // Only a rental that exists at start is watched; with no rental, no subscription
                // is made.
                fenteTixRentalManager.getRental()?.let { subscribeForRentalState(it.id) }
            }
            launch {
                // A rental that has already ended when the sheet opens goes straight to the
                // end-of-rental path, without waiting for the flow.
                fenteTixRentalManager.getRental()?.let {
                    if (!it.isActive()) onRentalEnded(it)
                }
            }
            // The ticker is started for every open, but it loops only while the rental it reads
            // reports as active.
            chronometerJob = chronometerJob()
            fenteTixRentalManager.getRental()?.let {
                // The deposit message appears only when the trip was entered from the unlock
                // screen.
                if (parameters.activePelbeTecTripFlow == ActiveTripDestination.UNLOCK_SCREEN) {
                    showReservedAmount(it.reservedAmount)
                }

                // The map group is created only for rentals that convert, so pelbeTecRental stays
                // null for the rest.
                if (it.toPelbeTecRental() != null) {
                    pelbeTecRental =
                        ActivePelbeTecRentalMapGroup(
                            pelbeTecUseCase = pelbeTecUseCase,
                            pelbeTecFeatureFlagUseCase = pelbeTecFeatureFlagUseCase,
                            sheetState = sheetState,
                        )

                    pelbeTecRental?.let(mapState::addGroup)
                }
            }
        }
    }

    // Refreshes the trip details every second while the rental is active
    private fun chronometerJob(): Job {
        // Cancelling any earlier ticker keeps a single loop writing duration and price.
        chronometerJob?.cancel()
        return viewModelScope.launch {
            val rental = fenteTixRentalManager.getRental()
            while (isActive && rental.isActive()) {
                delay(1.seconds)
                updateRentalDetails(rental?.toPelbeTecRental())
            }
        }
    }

    /**
     * Removing the group here keeps the shared map state from holding a group for a cleared view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        pelbeTecRental?.let(mapState::removeGroup)
    }

    private fun onSheetDismissed() {
        sheetState.hide()
    }

    /**
     * Support chat is chosen only when the feature flag is on for this vendor and product type and
     * a rental id exists. In every other case the dial action with the phone number from resources
     * is sent.
     */
    private fun onSecondaryAction() = viewModelScope.launch {
        val rentalId = fenteTixRentalManager.getRental()?.id

        val action =
            when {
                pelbeTecFeatureFlagUseCase.isEnabled(parameters.vendor, parameters.rentalProductType) && rentalId != null ->
                    ActivePelbeTecTripAction.ShowSupportChat(rentalId)

                else ->
                    ActivePelbeTecTripAction.DialPelbeTecSupport(
                        phoneNumber = resourceProvider.getString(R.string.city_bike_support_phone_number),
                    )
            }

        sendViewEffect(action)
    }

    /**
     * If there is no rental, it does not convert, or it has no station id, the method returns
     * without touching state, and isLoading stays true from the initial state.
     */
    private suspend fun fetchPelbeTecStation() {
        val pelbeTec = fenteTixRentalManager.getRental()?.toPelbeTecRental() ?: return
        val stationId = pelbeTec.stationId ?: return
        // A failed call and a success with null data end the same way: a price error plus a
        // warning message. Only a station with data yields a loaded price rule, which also clears
        // any earlier error message.
        when (val result = pelbeTecDataSource.getPelbeTecStation(stationId, parameters.vendor)) {
            is Outcome.Error ->
                mutableUiState.update {
                    it.copy(
                        priceRule = PriceError,
                        isLoading = false,
                        messages =
                            it.messages.copy(
                                errorMessage =
                                    MessageState(
                                        text = resourceProvider.getString(R.string.city_bike_station_error),
                                        messageType = MessageType.WARNING,
                                    ),
                            ),
                    )
                }

            is Outcome.Success ->
                result.data?.let { station ->
                    mutableUiState.update {
                        it.copy(
                            priceRule =
                                PriceState.Loaded(
                                    initialPrice = station.unlockPrice,
                                    overtimeCost = station.overtimePrice,
                                    overtimeAfterMinutes = station.overtimeAfterMinutes,
                                    overtimeChargeInterval = station.overtimeChargeInterval,
                                    maxRentalTime = station.maxRentalTime,
                                ),
                            isLoading = false,
                            messages = it.messages.copy(errorMessage = null),
                        )
                    }
                } ?: run {
                    mutableUiState.update {
                        it.copy(
                            priceRule = PriceError,
                            isLoading = false,
                            messages =
                                it.messages.copy(
                                    errorMessage =
                                        MessageState(
                                            text = resourceProvider.getString(R.string.city_bike_station_error),
                                            messageType = MessageType.WARNING,
                                        ),
                                ),
                        )
                    }
                }
        }
    }

    /**
     * The retry condition holds only for an error whose code is RECEIPT_NOT_READY_ERROR. Any other
     * error or a success stops retrying. The retry result is then turned back into an Outcome:
     * exhausted retries become a fixed error text, a failure carries its own message, and a
     * success returns the fetched outcome unchanged.
     */
    private suspend fun getReceipt(orderId: String): Outcome<Receipt> {
        // The receipt may not be ready right after the rental ends, so those errors are retried
        val decisionCallback =
            retryIf(
                fun(it: Outcome<*>): Boolean =
                    it is Outcome.Error &&
                        it.errorCode?.code == "RECEIPT_NOT_READY_ERROR",
            )

        return when (
            val result =
                retry(
                    condition = decisionCallback,
                    action = { receiptDataSource.getReceipt(orderId) },
                )
        ) {
            is RetryResult.Exhausted ->
                Outcome.Error("Could not get city bike rental receipt after retries")

            is RetryResult.Failure ->
                Outcome.Error(result.errorMessage)

            is RetryResult.Success -> result.result
        }
    }

    /**
     * For the Other code the free-text message is logged; for every other code its code string is
     * logged.
     */
    private fun logRentalError(error: VehicleRentalError) {
        val errorMessage =
            if (error.code == VehicleRentalErrorCode.Other) {
                error.message
            } else {
                error.code.code
            }

        appLogger.log(
            message = "Error in city bike rental flow",
            level = LogLevel.Warn,
            attributes = mapOf("errorMessage" to errorMessage),
        )
    }

    /**
     * With no rental, the start time falls back to the current clock time, so the first duration
     * shown spans from now to now.
     */
    private fun createInitialState(): ActivePelbeTecTripViewState =
        fenteTixRentalManager.getRental()
            .let {
                val startedAt = it?.startedAt ?: clock.toLocalDateTime(ZoneId.systemDefault())
                ActivePelbeTecTripViewState(
                    onCloseClicked = { onSheetDismissed() },
                    onPriceClick = { handlePrimaryAction() },
                    onHelpClick = { onSecondaryActionClicked() },
                    vendorIconRes = parameters.vendor.getVendorBadgeRes(),
                    title = parameters.vendor.getVendorName(resourceProvider),
                    duration = startedAt.formatDurationMinutesSeconds(clock.toLocalDateTime(ZoneId.systemDefault())),
                    isLoading = true,
                )
            }

    /**
     * A null rental leaves state untouched. Elapsed minutes use whole-second epoch values and
     * integer division, so 3,599 seconds gives 59 minutes. The price is calculated only when the
     * price rule is Loaded; otherwise the unavailable text is shown.
     */
    private fun updateRentalDetails(pelbeTec: PelbeTecRental?) {
        pelbeTec?.let {
            val elapsedMin =
                (clock.toLocalDateTime(ZoneId.systemDefault()).toEpochSecondUtc() - it.startedAt.toEpochSecondUtc()) / 60
            val newTitle = it.startedAt.formatDurationMinutesSeconds(clock.toLocalDateTime(ZoneId.systemDefault()))
            val state = mutableUiState.value.priceRule as? PriceState.Loaded
            val initialPrice = state?.initialPrice
            val overtimeCost = state?.overtimeCost

            val formattedPrice =
                if (initialPrice != null && overtimeCost != null) {
                    it.calculateRideCost(
                        fee = initialPrice,
                        feePerQuarterOrMinute = overtimeCost,
                    ).formatDecimal()
                } else {
                    resourceProvider.getString(R.string.city_bike_price_unavailable)
                }
            // The remaining fraction from the rental becomes the progress bar value.
            val reservedAmountState = it.getRemainingFraction()

            // Warns from 10 minutes before the maximum rental time
            val lockTimeWarningState =
                if (state != null && elapsedMin >= state.maxRentalTime - 10) {
                    MessageState(
                        text = resourceProvider.getString(R.string.city_bike_max_time_warning),
                        messageType = MessageType.WARNING,
                    )
                } else {
                    null
                }

            val lockTimeExceededState =
                if (state != null && elapsedMin > state.maxRentalTime) {
                    MessageState(
                        text = resourceProvider.getString(R.string.city_bike_max_time_exceeded),
                        messageType = MessageType.WARNING,
                    )
                } else {
                    null
                }

            // Both overtime messages are rewritten on every call, so they become null again
            // whenever the price rule is not Loaded.
            mutableUiState.update {
                it.copy(
                    duration = newTitle,
                    calculatedPrice = formattedPrice,
                    progressBarPercentage = reservedAmountState,
                    messages =
                        uiState.value.messages.copy(
                            showOvertimeWarningMessage = lockTimeWarningState,
                            showOvertimeMessage = lockTimeExceededState,
                        ),
                )
            }
        }
    }

    /**
     * The support tap is logged to analytics before the chat-or-dial action is chosen and sent.
     */
    private fun onSecondaryActionClicked() {
        analyticsClient.logCallCustomerService(
            vendor = parameters.vendor,
            rentalProductType = parameters.rentalProductType,
        )
        onSecondaryAction()
    }

    /**
     * A price dialog is offered only once the price rule is Loaded; while it is loading or in
     * error, a tap does nothing.
     */
    private fun handlePrimaryAction() {
        val action: PelbeTecRentalAction? =
            when (val state = mutableUiState.value.priceRule) {
                is Loaded -> PelbeTecRentalAction.Price(parameters.vendor, state.initialPrice.toInt())
                Loading,
                PriceState.Error,
                ->
                    null
            }

        action?.let { showDialog(it) }
    }

    /**
     * Cancelling the previous job means that if the end is reported twice, for example by the init
     * check and by the flow, only the latest run carries on. The job is launched in viewModelScope
     * and is not a child of rentalStateJob, so cancelling the subscription at the end does not
     * cancel this work.
     */
    private fun onRentalEnded(rental: FenteTixRental) {
        rentalEndedJob?.cancel()
        rentalEndedJob =
            viewModelScope.launch {
                val refreshedRental =
                    rentalRetrieverUseCase
                        .fetchRental(rental.id)
                        ?.getOrNull()
                // If the refresh fails or returns nothing, rentalCopy is null. A receipt may still
                // be fetched, but nothing gets attached and no summary is emitted.
                var rentalCopy = refreshedRental?.toPelbeTecRental()

                // V3 rentals are summarized without fetching a receipt
                if (!rental.isV3Rental) {
                    rental.orderId?.let {
                        val receipt = getReceipt(it).getOrNull()

                        if (receipt !=
                            null
                        ) {
                            rentalCopy = rentalCopy?.withReceipt(receipt)
                        }
                    }
                }

                rentalCopy?.let {
                    mutableViewEffects.emit(
                        ActivePelbeTecTripAction.ShowRentalSummary(it.toFenteTixRental()),
                    )
                }

                // The payment event, the manager reset and the cleanup below run whether or not a
                // summary was emitted.
                fenteTixRentalEvents.emitEvent(PaymentUiConstants.PaymentUiDefaults)

                fenteTixRentalManager.reset()
                // Stopping the ticker and the subscription after the reset keeps both from writing
                // rental details again once the rental is over.
                chronometerJob?.cancel()
                rentalStateJob?.cancel()
                onSheetDismissed()
            }
    }

    /**
     * Launching lets non-suspending handlers emit effects; on its own, emit is a suspending call.
     */
    private fun sendViewEffect(action: ActivePelbeTecTripAction) {
        viewModelScope.launch { mutableViewEffects.emit(action) }
    }

    /**
     * A compare-and-set loop retries the copy until no other write has changed the state in
     * between. A null action yields a null dialog, and the dismiss callback passes null to close
     * the dialog the same way.
     */
    private fun showDialog(action: PelbeTecRentalAction? = null) {
        var orig: ActivePelbeTecTripViewState
        var new: ActivePelbeTecTripViewState
        do {
            orig = mutableUiState.value
            new =
                orig.copy(
                    dialogState =
                        action?.toDialog(
                            resourceProvider = resourceProvider,
                            onDismissDialog = { showDialog(null) },
                        ),
                )
        } while (!mutableUiState.compareAndSet(orig, new))
    }

    /**
     * The reserved amount is formatted with formatDecimal, wrapped in the price-amount string, and
     * then embedded in the info text.
     */
    private fun showReservedAmount(reservedAmount: Double) {
        mutableUiState.update {
            it.copy(
                messages =
                    it.messages.copy(
                        depositMessage =
                            MessageState(
                                text =
                                    resourceProvider.formatString(
                                        R.string.city_bike_reserved_amount_info,
                                        resourceProvider.formatString(R.string.price_amount, reservedAmount.formatDecimal()),
                                    ),
                                messageType = MessageType.INFO,
                            ),
                    ),
            )
        }
        // The deposit message is hidden again after six seconds
        withDelay(
            delayMillis = 6000,
            block = {
                mutableUiState.update {
                    it.copy(messages = uiState.value.messages.copy(depositMessage = null))
                }
            },
        )
    }

    /**
     * mapLatest passes each rental through unchanged. onEach refreshes the details on every
     * emission, and null rentals are ignored there. Only a non-null rental that is no longer
     * active starts the end-of-rental path.
     */
    private fun subscribeForRentalState(id: String) {
        rentalStateJob = viewModelScope.launch {
            fenteTixRentalManager
                .loadRental(id)
                .mapLatest { rental -> rental }
                .onEach { rental -> updateRentalDetails(rental?.toPelbeTecRental()) }
                .collectLatest { rental ->
                    if (rental != null && !rental.isActive()) onRentalEnded(rental)
                }
        }
    }
}
