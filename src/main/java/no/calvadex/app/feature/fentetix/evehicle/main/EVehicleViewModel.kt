/*
 * Drives the bottom sheet for one shared e-vehicle. It loads the vehicle, follows the current
 * rental and payment state, and puts zone and rental groups on the map. It publishes an
 * EVehicleViewState, a loading state for the primary button and one-shot MainAction effects for
 * the view. A tap on the primary button passes a fixed chain of checks, then either ends the
 * running rental or goes on through outstanding orders and age agreements to the tutorial.
 * Starting or ending a rental swaps map groups and starts or stops a once-per-second cost ticker,
 * and every rental error goes through handleRentalError.
 */
package no.calvadex.app.feature.fentetix.evehicle.main

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mobility.ServiceStatus
import app.fentetix.dialog.RentalDialogState
import app.fentetix.dialog.toDialogContent
import user.model.isAgeSufficient
import app.rental.result.RentalReturnResult
import com.mapbox.geojson.Point
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import login.LoginSource
import login.trackLoginStarted
import camera.MapMode
import ui.message.MessageState
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDecimal
import no.calvadex.app.common.extensions.withDelay
import no.calvadex.app.common.extensions.formatDateTimeFull
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.location.LocationUpdateHandler
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.component.map2.activerental.RentalProductMapGroup
import no.calvadex.app.component.map2.evehicle.EVehicleZoneMapGroup
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxEVehicleZoneFactory
import no.calvadex.app.feature.map.usecase.EVehicleZoneUseCase
import no.calvadex.app.feature.map.usecase.MapModeUseCase
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationEventBus
import no.calvadex.app.feature.fentetix.common.extensions.calculateTotalPrice
import no.calvadex.app.feature.fentetix.common.extensions.isActive
import no.calvadex.app.feature.fentetix.common.extensions.isPending
import no.calvadex.app.feature.fentetix.common.extensions.toActiveTripItem
import no.calvadex.app.feature.fentetix.common.extensions.toUserMessage
import no.calvadex.app.feature.fentetix.common.extensions.toVehicleRentalStateFlow
import no.calvadex.app.feature.fentetix.common.servicediscovery.ServiceDiscoveryUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixPurchaseUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalFetcher
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalSummaryUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState
import no.calvadex.app.feature.fentetix.common.usecases.RentalUseCases
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlagUseCase
import no.calvadex.app.feature.fentetix.evehicle.EVehicleUtils
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewState.ActionButtonsViewData
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewState.HeaderViewState
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewState.PaymentMethodViewState
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewState.VehicleInfoViewData
import no.calvadex.app.feature.fentetix.evehicle.logEndRideClick
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.evehicle.model.EVehicle
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.outstandingorder.OutstandingOrderDataSource
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalErrorCode
import no.calvadex.lib.util.extension.capitalize
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import app.order.model.OutstandingOrder
import timber.log.Timber
import app.analytics.fentetix.logAppSwitchClicked
import app.analytics.fentetix.logSendFeedbackClicked
import app.analytics.fentetix.logStartRideClicked
import app.fentetix.dialog.getPricingText
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import android.animation.ValueAnimator

/**
 * eVehicleLite supplies the id, vendor, product type and location used before the full vehicle has
 * loaded. isScooterOrFlag chooses between the rental deep link with "open vendor app" text and the
 * store link with "download" text when the vendor is not fully integrated. isDueToAppRestart makes
 * init stop early when a rental is already active.
 */
@Suppress("LongParameterList")
class EVehicleViewModel(
    private val eVehicleLite: EVehicleLite,
    private val rentalFlowSource: RentalFlowSource,
    private val isScooterOrFlag: Boolean,
    private val isDueToAppRestart: Boolean,
    private val resourceProvider: ResourceProvider,
    private val eVehicleDataSource: EVehicleRepository,
    private val appLocationManager: AppLocationManager,
    private val userDataSource: UserRepository,
    private val fenteTixPurchaseUseCase: FenteTixPurchaseUseCase,
    private val analyticsClient: AnalyticsClient,
    private val eVehicleFeatureFlagUseCase: EVehicleFeatureFlagUseCase,
    private val outstandingOrderDataSource: OutstandingOrderDataSource,
    private val activeRentalStatusDataSource: ActiveRentalRepository,
    private val sheetState: BottomSheetState,
    private val mapModeUseCase: MapModeUseCase,
    private val fenteTixRentalManager: FenteTixRentalUseCase,
    private val fenteTixRentalUseCase: RentalUseCases,
    private val appLogger: AppLogger,
    private val rentalSummaryUseCase: FenteTixRentalSummaryUseCase,
    private val serviceDiscoveryUseCase: ServiceDiscoveryUseCase,
    private val userPreferences: UserPrefs,
    private val userContext: LoginStateProvider,
    private val mapState: MapState,
    private val rentalRetrieverUseCase: FenteTixRentalFetcher,
    private val ageVerificationMessageUseCase: AgeVerificationEventBus,
    eVehicleZoneUseCase: EVehicleZoneUseCase
) : ViewModel() {
    // Rental with cost info, set once the rental has ended
    private var activeRentalForMap: VehicleRental? = null
    /**
     * Kept so onEndRentalSuccess and onCleared remove the same group instance that
     * onStartRentalSuccess added to the map.
     */
    private var activeRentalMapGroup: RentalProductMapGroup? = null
    /**
     * Written only by setLocationPermissionFlags from the view. Because it starts false, a primary
     * tap made before the view reports permission takes the permission path, unless a rental is
     * active.
     */
    private var hasGivenLocationPermission: Boolean = false
    /**
     * Read together with the permission flag. When true, the tap opens a dialog pointing to app
     * settings instead of asking for permission directly.
     */
    private var shouldShowRationale: Boolean = false
    /**
     * Lets onEndRental ignore taps while an end-rental request is still running, so one rental
     * never gets two end calls at once.
     */
    private var endRentalJob: Job? = null
    /**
     * Timer that clears the error banner. Each new error cancels the old timer, so an older timer
     * cannot clear a newer message early.
     */
    private var errorMessageJob: Job? = null
    /**
     * The once-per-second cost loop. It is cancelled when a new loop starts and when the rental
     * ends.
     */
    private var rentalCostJob: Job? = null
    /**
     * Stays null until fetchEVehicle succeeds. Pricing, deep links, the vehicle code and the price
     * dialog all read it, so those steps are skipped or fall back to empty values until it loads.
     */
    private var eVehicle: EVehicle? = null
    /**
     * Built from the light vehicle's location, vendor and product type. It is added to the map
     * during init and removed in onCleared, and its zones are searched on every location update.
     */
    private val zoneGroup =
        EVehicleZoneMapGroup(
            eVehicleLite.location,
            eVehicleLite.vendor,
            eVehicleLite.rentalProductType,
            eVehicleZoneUseCase
        )
    /**
     * createInitialState runs here, during field initialization and before init, so payment and
     * zone values in the first state are snapshots taken at construction.
     */
    private val viewState = MutableStateFlow(createInitialState())
    /**
     * Has no replay or buffer, so an effect emitted while no view is collecting is dropped, and
     * emit suspends until current collectors take the value.
     */
    private val viewEffects = MutableSharedFlow<MainAction>()
    /**
     * Starts at Default. The view's onAnimationFinish callback resets it through resetButtonState
     * after a Success or Error animation.
     */
    private val buttonState = MutableStateFlow(LoadingState.Default)
    /**
     * Starts as an empty string and is only exposed read-only through getMessageState.
     */
    private val messageState = MutableStateFlow("")
    /**
     * Lazy, so the same instance is created when performInitWork registers it and then
     * unregistered in onCleared.
     */
    private val eVehicleViewModelMessages by lazy { EVehicleViewModelMessages() }

    /**
     * Two sibling coroutines start here. The age-event collector does not wait for
     * performInitWork, and both are cancelled when viewModelScope ends with the ViewModel.
     */
    init {
        viewModelScope.launch {
            launch { performInitWork() }
            launch {
                // Runs the age check again on every age-verification event, so the warning can
                // appear after the user's age becomes known.
                ageVerificationMessageUseCase.events.collect { checkIfUserIsOldEnough() }
            }
        }
    }

    /**
     * Acts only when both the user's age and the agreement's minimum age are known and the user is
     * younger. For example, userAge 16 and minimumAge 18 adds a critical warning and disables the
     * primary button. A null age, a failed call or a null result changes nothing, and this method
     * never removes a warning it added.
     */
    private suspend fun checkIfUserIsOldEnough() {
        val eligibility = userDataSource.getAgeRestrictedAgreementForVendor(eVehicleLite.vendor, true)?.getOrNull()
        if (eligibility != null) {
            val userAge = eligibility.userAge
            val minimumAge = eligibility.agreement.minimumAge
            if (userAge != null && minimumAge != null && userAge < minimumAge) {
                // Tapping the warning sends UserNotOldEnough with the same minimum age, through
                // handleAgeLimit.
                viewState.update {
                    it.copy(
                        messages = it.messages.copy(
                            ageVerificationMessage = MessageState(
                                text = resourceProvider.formatString(
                                    AppResources.StringIds.age_limit_warning,
                                    eVehicleLite.vendor.getVendorName(resourceProvider)
                                ),
                                messageType = MessageType.WARNING_CRITICAL,
                                onClick = { handleAgeLimit(minimumAge) },
                                action = MessageAction.Forward
                            )
                        ),
                        actionButtons = it.actionButtons.copy(isPrimaryButtonEnabled = false)
                    )
                }
            }
        }
    }

    /**
     * A null rental does nothing. Otherwise the rental is turned into an active trip item and
     * shown in the sheet. Used by the go-to-active-rental button and after fetchActiveRental.
     */
    private fun setRentalFromMap(vehicleRental: FenteTixRental?) {
        vehicleRental?.let {
            val rental = vehicleRental.toActiveTripItem()
            sheetState.show(rental)
        }
    }

    private fun handleAgeLimit(minimumAge: Int) {
        sendViewEffect(MainAction.UserNotOldEnough(eVehicleLite.vendor, minimumAge))
    }

    /**
     * The order of these steps matters. The vehicle fetch is awaited first, so eVehicle is set
     * before the price-model dialog check and the map selection read it.
     */
    private suspend fun performInitWork() {
        appLocationManager.registerLocationConsumer(eVehicleViewModelMessages)
        fetchEVehicle(eVehicleLite.id, eVehicleLite.vendor)
        observeActiveRental()
        checkForVendorPriceModelDialog()
        mapState.addGroup(zoneGroup)
        // When a rental is active and the sheet was not opened after a restart, the running
        // rental's success path takes over and the rest of init is skipped.
        val rental = currentRental()
        if (rental.isActive() && !isDueToAppRestart) {
            showRentalSummary(rental!!)
            return
        }
        // Only selects the vehicle on the map when the fetch succeeded.
        eVehicle?.let { mapState.selectItem(
            MapItem.EVehicle(true, it.toVehicleSummary()),
            eVehicleLite.location
        ) }
        // When an active rental is reopened after a restart, payment observation, opening-hours
        // and age checks are all skipped.
        if (isZoneRestricted()) return
        observePaymentMethod()
        checkForOpeningHours()
        checkIfUserIsOldEnough()
    }

    /**
     * Reached when the backend reports a rental already starting or running. It fetches that
     * rental and, only if it is active, stores it in the rental manager and shows it in the sheet.
     */
    private fun fetchActiveRental() {
        viewModelScope.launch {
            rentalRetrieverUseCase.fetchCurrentRental()?.getOrNull()?.let { rental ->
                if (rental.isActive()) {
                    // Runs in its own coroutine so the 1.2 s delay inside onStartRentalSuccess
                    // does not hold back setRental and the sheet update.
                    viewModelScope.launch {
                        rental.toVehicleRental()?.let { onStartRentalSuccess(it) }
                    }
                    fenteTixRentalManager.setRental(rental)
                    setRentalFromMap(rental)
                }
            }
        }
    }

    /**
     * Target of the view's onAnimationFinish, so the button returns to Default after each Success
     * or Error animation.
     */
    private fun resetButtonState() {
        buttonState.update { LoadingState.Default }
    }

    /**
     * Loads the vehicle on Dispatchers.IO. On an error only a debug log is written, so header,
     * vehicle info and messages keep their initial values.
     */
    @Suppress("NestedBlockDepth")
    private suspend fun fetchEVehicle(eVehicleId: String, vendor: Vendor) {
        val result = withContext(Dispatchers.IO) {
            eVehicleDataSource.getVehicle(eVehicleId, vendor)
        }
        when (result) {
            is Outcome.Success -> {
                eVehicle = result.data
                // Range and power go through roundToInt, so a range of 12.5 becomes 13 and 12.4
                // becomes 12.
                val unlockPrice = result.data.pricing.unlockPrice.formatDecimal()
                val message = eVehicle?.let { getPricingText(it, resourceProvider) } ?: ""
                val vehicleInfo =
                    VehicleInfoViewData(
                        unlockPrice = unlockPrice,
                        pricePerUnit = message,
                        eVehicleRange = result.data.range.roundToInt(),
                        powerLevel = result.data.powerLevel.roundToInt(),
                        rentalAvailable = eVehicleFeatureFlagUseCase.isVendorFullIntegrated(result.data.vendor, result.data.rentalProductType)
                    )
                // Copies the current header so the title and badge from the initial state are kept
                // and only the subtitle changes.
                val header = getViewState().value.header
                val subtitle =
                    if (result.data.code != null) {
                        (result.data.code ?: "").uppercase()
                    } else if (result.data.isEScooter) {
                        resourceProvider.getString(AppResources.StringIds.evehicle_type_scooter)
                    } else {
                        resourceProvider.getString(AppResources.StringIds.evehicle_type_bike)
                    }
                val headerViewState = header.copy(subTitle = subtitle)
                // A vehicle that is not rentable gets a danger banner, and the primary button is
                // disabled in the same update.
                val unavailableMessage =
                    if (!result.data.isRentable) {
                        MessageState(
                            text = resourceProvider.getString(AppResources.StringIds.evehicle_unavailable),
                            messageType = MessageType.DANGER,
                        )
                    } else {
                        null
                    }
                viewState.update {
                    it.copy(
                        header = headerViewState,
                        messages = it.messages.copy(isRentable = unavailableMessage),
                        vehicleInfo = vehicleInfo,
                        actionButtons = it.actionButtons.copy(isPrimaryButtonEnabled = result.data.isRentable),
                        rentalState = VehicleRentalState.Unknown,
                        isLoading = false
                    )
                }
            }

            is Outcome.Error -> {
                Timber.d(result.errorMessage)
            }
        }
    }

    /**
     * Launches a coroutine so non-suspending callers can send effects, because emit may suspend
     * until collectors receive the value.
     */
    private fun sendViewEffect(effect: MainAction) {
        viewModelScope.launch { viewEffects.emit(effect) }
    }

    /**
     * Last gate of the start flow, run after no outstanding orders were found. A null eligibility
     * means no age agreement applies, so the tutorial opens directly. It needs the vehicle from
     * fetchEVehicle for that.
     */
    private fun getAgreements() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = userDataSource.getAgeRestrictedAgreementForVendor(eVehicleLite.vendor, true)!!) {
                is Outcome.Error -> {
                    // The button shows Error while handleRentalError decides the message or
                    // effect.
                    buttonState.update { LoadingState.Error }
                    handleRentalError(VehicleRentalError.fromFailure(result))
                }

                is Outcome.Success -> {
                    val eligibility = result.data
                    if (eligibility != null) {
                        val minimumAge = eligibility.agreement.minimumAge
                        // A minimum age with an unknown user age asks for age verification first.
                        // Otherwise, sufficient age leads to agreement approval and anything else
                        // to the not-old-enough effect.
                        if (minimumAge != null && eligibility.userAge == null) {
                            sendViewEffect(
                                MainAction.AgeVerificationRequired(
                                    eligibility.agreement.id,
                                    eVehicleLite.vendor,
                                    eVehicleLite.rentalProductType,
                                    eligibility.hasOptedOutOfStoreAgeAgreement,
                                    minimumAge,
                                    eligibility.storeAgeAgreement.id,
                                    eligibility.agreement.privacyStatementUrl
                                )
                            )
                        } else if (eligibility.isAgeSufficient) {
                            sendViewEffect(
                                MainAction.AgreementApprovalRequired(
                                    eligibility.agreement.id,
                                    eVehicleLite.vendor,
                                    eVehicleLite.rentalProductType,
                                    minimumAge,
                                    eligibility.agreement.privacyStatementUrl
                                )
                            )
                        } else {
                            sendViewEffect(MainAction.UserNotOldEnough(eVehicleLite.vendor, minimumAge))
                        }
                    } else {
                        sendViewEffect(MainAction.ShowTutorial(eVehicle!!.toUiModel(), rentalFlowSource))
                    }
                    // Only the success path returns the button to Default here. The error path
                    // stays in Error until the view's animation callback resets it.
                    withDelay { buttonState.update { LoadingState.Default } }
                }
            }
        }
    }

    /**
     * Both dialog callbacks only clear the dialog. The update uses MutableStateFlow.update, whose
     * compare-and-set retry keeps changes made at the same time from other coroutines.
     */
    private fun setDialogState(dialog: RentalDialogState) {
        viewModelScope.launch(Dispatchers.IO) {
            viewState.update {
                it.copy(
                    dialogState = dialog.toDialogContent(
                        resourceProvider,
                        { onDismissDialog() },
                        { onDismissDialog() }
                    )
                )
            }
        }
    }

    /**
     * Reads the current value of a rental state flow that is derived from the rental manager and
     * keyed by this vehicle's id.
     */
    private fun currentRental(): VehicleRental? = rentalFlow().value

    /**
     * All four conditions must hold: the vendor is fully integrated, no rental is active, the
     * payment state is not PaymentIdle, and the sheet is not zone-restricted. For example, an
     * integrated vendor with an idle payment state gives false.
     */
    private suspend fun shouldShowPaymentMethod(): Boolean {
        val isVendorFullIntegrated =
            eVehicleFeatureFlagUseCase.isVendorFullIntegrated(eVehicleLite.vendor, eVehicleLite.rentalProductType)
        return isVendorFullIntegrated &&
            !currentRental().isActive() &&
            fenteTixPurchaseUseCase.paymentState() !is PaymentResultState.PaymentIdle &&
            !isZoneRestricted()
    }

    /**
     * Builds the flow again on each call, in viewModelScope, from the manager's rental flow and
     * this vehicle's id.
     */
    private fun rentalFlow(): StateFlow<VehicleRental?> =
        fenteTixRentalManager.getRentalFlow().toVehicleRentalStateFlow(viewModelScope, eVehicleLite.id)

    /**
     * Puts the formatted amount into the currency text and then into the info text. The banner is
     * cleared after 6 s. This timer is not stored, so a second call does not cancel the first.
     */
    @Suppress("MagicNumber")
    private fun showReservedAmount(reservedAmount: Double) {
        viewState.update {
            it.copy(
                messages = it.messages.copy(
                    depositMessage = MessageState(
                        text = resourceProvider.formatString(
                            AppResources.StringIds.reserved_amount_info,
                            resourceProvider.formatString(
                                AppResources.StringIds.price_in_currency,
                                reservedAmount.formatDecimal()
                            )
                        ),
                        messageType = MessageType.INFO
                    )
                )
            )
        }
        withDelay(6000L) {
            viewState.update { it.copy(messages = it.messages.copy(depositMessage = null)) }
        }
    }

    /**
     * Sets Loading before the IO call so the button animates during the whole start flow.
     */
    private fun getOutstandingOrders() {
        buttonState.update { LoadingState.Loading }
        viewModelScope.launch(Dispatchers.IO) {
            // Any outstanding order stops the start flow; an empty list goes on to the agreements
            // check.
            when (val result = outstandingOrderDataSource.getOutstandingOrders()!!) {
                is Outcome.Success -> showOutstandingOrders(result.data)
                is Outcome.Error -> {
                    buttonState.update { LoadingState.Error }
                    handleRentalError(VehicleRentalError.fromFailure(result))
                }
            }
        }
    }

    /**
     * The text comes from the error code and the vehicle's product type, which is Unknown before
     * the vehicle loads. Earlier timers are cancelled, so the newest error always stays on screen
     * for 7 s.
     */
    @Suppress("MagicNumber")
    private fun showRentalError(error: VehicleRentalError) {
        viewState.update {
            it.copy(
                messages = it.messages.copy(
                    errorMessage = MessageState(
                        text = error.code.toUserMessage(
                            resourceProvider,
                            eVehicle?.rentalProductType ?: RentalProductType.Unknown
                        ),
                        messageType = MessageType.DANGER
                    )
                )
            )
        }
        errorMessageJob?.cancel()
        errorMessageJob = withDelay(7000L) {
            viewState.update { it.copy(messages = it.messages.copy(errorMessage = null)) }
        }
    }

    /**
     * A vendor that is not fully integrated gets the open or download text with the vendor's raw
     * value, lowercased and passed through capitalize. Otherwise the first matching case wins:
     * logged out gives Start, active rental gives End, no payment method without a pending rental
     * gives Add payment, an expired card gives Update card, and anything else gives Start. So an
     * expired card during an active rental still shows End.
     */
    private suspend fun getPrimaryButtonText(): String {
        val shouldShowAddPaymentText =
            !fenteTixPurchaseUseCase.hasPaymentMethod() && !currentRental().isPending()
        val shouldShowUpdateCardText = fenteTixPurchaseUseCase.isPaymentMethodExpired()
        if (!eVehicleFeatureFlagUseCase.isVendorFullIntegrated(eVehicleLite.vendor, eVehicleLite.rentalProductType)) {
            val textId =
                if (isScooterOrFlag) AppResources.StringIds.open_vendor_app else AppResources.StringIds.download_vendor_app
            val vendorName = eVehicleLite.vendor.rawValue.lowercase()
            return resourceProvider.formatString(textId, vendorName.capitalize())
        }
        val textId =
            when {
                !userContext.isAuthenticated() -> AppResources.StringIds.start_rental
                currentRental().isActive() -> AppResources.StringIds.end_rental
                shouldShowAddPaymentText -> AppResources.StringIds.add_payment_method
                shouldShowUpdateCardText -> AppResources.StringIds.update_payment_card
                else -> AppResources.StringIds.start_rental
            }
        return resourceProvider.getString(textId)
    }

    // Keeps the current cost of the running rental up to date
    @Suppress("MagicNumber")
    private fun observeRentalCost(rental: VehicleRental) {
        // Cancels any earlier loop so only one ticker writes the price.
        rentalCostJob?.cancel()
        rentalCostJob = viewModelScope.launch {
            // Runs until the job is cancelled, and delay is where cancellation takes effect. Each
            // tick recomputes the price from the rental object captured when the loop started.
            while (true) {
                updateCurrentCost(rental)
                delay(1_000L)
            }
        }
    }

    /**
     * True only when the manager holds an active rental and the sheet was opened with
     * isDueToAppRestart. It reads the manager's rental directly, not currentRental.
     */
    private fun isZoneRestricted(): Boolean =
        fenteTixRentalManager.getRental().isActive() && isDueToAppRestart

    /**
     * Only non-null, inactive rentals pass the filter, and a conversion result of null is skipped.
     * collectLatest cancels a slower onEndRentalSuccess, which waits 1.2 s, when a newer value
     * arrives.
     */
    private fun subscribeForEndedStateOfRental(rentalId: String) {
        viewModelScope.launch {
            fenteTixRentalManager.loadRental(rentalId)
                .filter { rental -> rental != null && !rental.isActive() }
                .map { rental -> rental?.toVehicleRental() }
                .collectLatest { rental ->
                    if (rental != null) {
                        onEndRentalSuccess(rental)
                    }
                }
        }
    }

    /**
     * The action receives the rental through !!, so this depends on isActive returning false for a
     * null rental.
     */
    private fun withActiveRental(action: (VehicleRental) -> Unit) {
        val rental = currentRental()
        if (rental.isActive()) {
            action(rental!!)
        }
    }

    /**
     * Subscribes for the end state here and passes isDueToAppRestart = true, so
     * onStartRentalSuccess neither subscribes a second time nor shows the reserved-amount banner.
     */
    private fun showRentalSummary(rental: VehicleRental) {
        viewModelScope.launch {
            subscribeForEndedStateOfRental(rental.id)
            onStartRentalSuccess(rental, isDueToAppRestart = true)
        }
    }

    /**
     * The default error is used by handleRentalResult. Every branch, including the silent one,
     * ends with logRentalError.
     */
    private fun handleRentalError(error: VehicleRentalError = VehicleRentalError()) {
        when (error.code) {
            // The backend already has a rental, so it is fetched and shown instead of an error.
            VehicleRentalErrorCode.AlreadyStartingRentalError,
            VehicleRentalErrorCode.AlreadyHasRunningRentalError -> fetchActiveRental()

            VehicleRentalErrorCode.ClientVersionNotSupportedError -> sendViewEffect(MainAction.ClientVersionTooOld)
            // Nothing is shown for this code, but it is still logged below.
            VehicleRentalErrorCode.AlreadyEndingRentalError -> Unit
            // Zone errors can produce both a view effect, when toErrorContent maps the code, and
            // the timed error banner.
            VehicleRentalErrorCode.InsideNoParkingZone,
            VehicleRentalErrorCode.OutsideParkingZone,
            VehicleRentalErrorCode.OutsideBusinessZone -> {
                sendRentalErrorEffect(error.code)
                showRentalError(error)
            }

            else -> {
                showRentalError(error)
            }
        }

        logRentalError(error)
    }

    /**
     * toErrorContent may return null for a code, and then no effect is sent.
     */
    private fun sendRentalErrorEffect(code: VehicleRentalErrorCode) {
        MainAction.toErrorContent(code)?.let { mainAction -> sendViewEffect(mainAction) }
    }

    /**
     * Creates the initial state of the view.
     */
    private fun createInitialState(): EVehicleViewState {
        // An expired payment method gives the error cell style and the error flag. The primary
        // text, the payment-method state and button visibility are refreshed later by
        // observePaymentMethod.
        val paymentCellStatus =
            if (fenteTixPurchaseUseCase.isPaymentMethodExpired()) {
                CellConstants.CellStatus.ERROR
            } else {
                CellConstants.CellStatus.NORMAL
            }
        val isPaymentMethodExpired = fenteTixPurchaseUseCase.isPaymentMethodExpired()
        // The callbacks are method references bound to this ViewModel, so the view calls back into
        // this instance.
        return EVehicleViewState(
            header =
            HeaderViewState(
                title = eVehicleLite.vendor.getFormattedVendorName(resourceProvider),
                subTitle = "",
                topIcon = eVehicleLite.vendor.getVendorBadgeRes()
            ),
            actionButtons = ActionButtonsViewData(
                primaryButtonText = resourceProvider.getString(AppResources.StringIds.start_rental),
                showGoToActiveRentalButton = isZoneRestricted()
            ),
            paymentMethod = PaymentMethodViewState(
                paymentMethodState = PaymentResultState.PaymentIdle,
                showPaymentMethodButton = !isZoneRestricted(),
                cellStyle = paymentCellStatus,
                showError = isPaymentMethodExpired
            ),
            rentalProductType = eVehicleLite.rentalProductType,
            onHelpCellClick = ::onReportProblemClicked,
            onPaymentMethodButtonClick = ::onAddPaymentMethodClicked,
            onPriceTileClick = ::onVehicleDetailsClicked,
            onRangeTileClick = ::onVehicleInfoClicked,
            onPrimaryButtonClick = ::onPrimaryButtonClicked,
            onAnimationFinish = ::resetButtonState,
            onGoToActiveRental = { setRentalFromMap(fenteTixRentalManager.getRental()) },
            onLocationPermission = ::setLocationPermissionFlags,
            onLoginSuccess = ::onLoginSuccess,
        )
    }

    /**
     * Code Other logs the free-text message; every other code logs its enum name. The result goes
     * both to Timber at debug level and to the app logger as a warning with an errorMessage
     * attribute.
     */
    private fun logRentalError(error: VehicleRentalError) {
        val errorMessage =
            if (error.code == VehicleRentalErrorCode.Other) {
                error.message
            } else {
                error.code.name
            }

        Timber.d(errorMessage)

        appLogger.log(
            "Error in e-vehicle rental flow",
            LogLevel.Warn,
            attributes = mapOf("errorMessage" to errorMessage)
        )
    }

    /**
     * collectLatest cancels an unfinished recompute when a newer payment state arrives, so stale
     * button text never overwrites newer text.
     */
    private fun observePaymentMethod() {
        viewModelScope.launch(Dispatchers.IO) {
            fenteTixPurchaseUseCase.observePaymentState().collectLatest { paymentResultState ->
                val primaryButtonText = getPrimaryButtonText()
                val showPaymentMethod = shouldShowPaymentMethod()
                viewState.update {
                    it.copy(
                        actionButtons = it.actionButtons.copy(primaryButtonText = primaryButtonText),
                        paymentMethod = it.paymentMethod.copy(
                            paymentMethodState = paymentResultState,
                            showPaymentMethodButton = showPaymentMethod,
                        )
                    )
                }
            }
        }
    }

    /**
     * Recomputes the button text on every rental value, so Start turns into End when the rental
     * becomes active. The flow is built once here, so the collector follows a single derived flow.
     */
    private fun observeActiveRental() {
        val rentalFlow = rentalFlow()
        viewModelScope.launch {
            rentalFlow.collect {
                val primaryButtonText = getPrimaryButtonText()
                viewState.update {
                    it.copy(actionButtons = it.actionButtons.copy(primaryButtonText = primaryButtonText))
                }
            }
        }
    }

    /**
     * Does nothing until the vehicle's pricing is loaded. The price is computed from the rental
     * and that pricing, then formatted.
     */
    private fun updateCurrentCost(rental: VehicleRental) {
        val pricing = eVehicle?.pricing
        if (pricing != null) {
            val currentCost = rental.calculateTotalPrice(pricing).formatDecimal()
            viewState.update {
                it.copy(vehicleInfo = it.vehicleInfo.copy(calculatedPrice = currentCost))
            }
        }
    }

    /**
     * Runs on IO like setDialogState; clearing the dialog sets it to null.
     */
    private fun onDismissDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            viewState.update { it.copy(dialogState = null) }
        }
    }

    /**
     * Loading is set before the guard, so a repeated tap keeps the loading animation but starts no
     * second request.
     */
    private fun onEndRental(rental: VehicleRental) {
        buttonState.update { LoadingState.Loading }
        if (endRentalJob?.isActive == true) return
        endRentalJob =
            viewModelScope.launch {
                // Waits for a location fix before ending the rental, because the end call needs
                // the user's location.
                val userLocation = appLocationManager.awaitLocation()
                when (val result = fenteTixRentalUseCase.endRental(rental.id, userLocation, rental.vendor)) {
                    is RentalReturnResult.Error -> {
                        buttonState.update { LoadingState.Error }
                        handleRentalError(result.error)
                    }

                    is RentalReturnResult.Success -> {
                        // If the returned rental cannot be converted, nothing follows and the
                        // button stays in Loading.
                        result.rental.toVehicleRental()?.let { onEndRentalSuccess(it) }
                    }
                }
            }
    }

    /**
     * Order matters. The ended rental is stored, and the rental map group removed, before the 1.2
     * s wait. The cost ticker keeps running during that wait. activeRentalForMap is set only after
     * the summary fetch, so onParkingImageUploaded called earlier takes its failure path. reset
     * runs last.
     */
    @Suppress("MagicNumber")
    private suspend fun onEndRentalSuccess(rental: VehicleRental) {
        buttonState.update { LoadingState.Success }
        fenteTixRentalManager.setRental(rental.toFenteTixRental())
        activeRentalMapGroup?.let { mapState.removeGroup(it) }
        delay(1_200)
        rentalCostJob?.cancel()
        sendViewEffect(MainAction.EndRental(rental.id, eVehicleLite))
        mapState.deselectItemById(eVehicleLite.id)
        activeRentalForMap = rentalSummaryUseCase.fetchRentalSummaryInfoAndLogEvent(rental, rentalFlowSource)
        fenteTixRentalManager.reset()
    }

    /**
     * The analytics event is logged on every tap. The support flow opens only during an active
     * rental, with the vehicle code (empty if unknown), the start time, the order id, a fixed
     * build label, the SDK level and an empty last argument.
     */
    private fun onReportProblemClicked() {
        analyticsClient.logSendFeedbackClicked(eVehicleLite.vendor, eVehicleLite.rentalProductType)
        withActiveRental { rental ->
            val feedbackBody = resourceProvider.formatString(
                AppResources.StringIds.report_problem_email_body,
                eVehicle?.code ?: "",
                rental.startedAt.formatDateTimeFull(),
                rental.orderId.toString(),
                "v7.72.2 (18053)",
                "Android ${Build.VERSION.SDK_INT}",
                ""
            )
            sendViewEffect(MainAction.OpenCustomerSupportFlow(feedbackBody, eVehicleLite))
        }
    }

    /**
     * Stored only; the next primary tap reads both flags.
     */
    private fun setLocationPermissionFlags(
        hasGivenLocationPermission: Boolean,
        shouldShowRationale: Boolean
    ) {
        this.hasGivenLocationPermission = hasGivenLocationPermission
        this.shouldShowRationale = shouldShowRationale
    }

    /**
     * Only the first outstanding order is passed on. Error stops the loading animation because the
     * start flow ends here.
     */
    private fun showOutstandingOrders(outstandingOrdersList: List<OutstandingOrder>) {
        if (outstandingOrdersList.isNotEmpty()) {
            sendViewEffect(MainAction.OpenOutstandingPaymentFlow(outstandingOrdersList.first()))
            buttonState.update { LoadingState.Error }
            return
        }
        getAgreements()
    }

    private fun onAddPaymentMethodClicked() {
        sendViewEffect(MainAction.AddPaymentMethod)
    }

    /**
     * The price dialog opens only once the vehicle has loaded.
     */
    private fun onVehicleDetailsClicked() {
        eVehicle?.let { setDialogState(RentalDialogState.Price(it)) }
    }

    /**
     * Gates in order: non-integrated vendor, login, location permission, active rental to end,
     * missing payment method, distance, expired card, then the photo modal or outstanding orders.
     * The distance check counts as too far when the vehicle or the distance is unknown. Only
     * values above 400 fail, so 400 passes and 401 shows GetCloser.
     */
    @Suppress("MagicNumber", "LongMethod")
    private fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            val vehicleLocation = eVehicle?.location
            val distanceToVehicle = vehicleLocation?.let { appLocationManager.distanceTo(it) }
            val isScooterTooFar = distanceToVehicle?.let { it.toFloat() > 400f } ?: true
            val paymentMethodExpired = fenteTixPurchaseUseCase.isPaymentMethodExpired()
            // The flags are copied once, so a permission change during this coroutine does not
            // affect this tap.
            val hasGivenLocationPermission = hasGivenLocationPermission
            val shouldShowRationale = shouldShowRationale
            // The permission gate reads the rental state from the view state, while the end-rental
            // branch below uses currentRental.
            val hasActiveRental = viewState.value.isRentalActiveOrPaused()
            val isVendorFullIntegrated =
                eVehicleFeatureFlagUseCase.isVendorFullIntegrated(eVehicleLite.vendor, eVehicleLite.rentalProductType)
            if (!isVendorFullIntegrated) {
                analyticsClient.logAppSwitchClicked(eVehicleLite.vendor, eVehicleLite.rentalProductType)
                val link = if (isScooterOrFlag) eVehicle?.rentalDeepLink else eVehicle?.storeDeepLink
                // An empty link is sent when the vehicle has not loaded.
                sendViewEffect(MainAction.OpenVendorApp(link ?: ""))
                return@launch
            }
            if (!userContext.isAuthenticated()) {
                setDialogState(
                    RentalDialogState.Login(
                        {
                            // The confirm action of the login dialog logs the login start, opens
                            // login and closes the dialog.
                            analyticsClient.trackLoginStarted(LoginSource.StartRentalMobility)
                            sendViewEffect(MainAction.LaunchLoginActivity)
                            onDismissDialog()
                        },
                        { onDismissDialog() }
                    )
                )
                return@launch
            }
            if (!hasGivenLocationPermission && !hasActiveRental) {
                if (shouldShowRationale) {
                    setDialogState(
                        RentalDialogState.LocationPermission(
                            {
                                sendViewEffect(MainAction.OpenAppSettings)
                                onDismissDialog()
                            },
                            { onDismissDialog() }
                        )
                    )
                    return@launch
                }
                sendViewEffect(MainAction.RequestLocationPermission)
                return@launch
            }
            if (currentRental().isActive()) {
                analyticsClient.logEndRideClick(eVehicleLite.vendor, eVehicleLite.rentalProductType)
                withActiveRental { rental -> onEndRental(rental) }
                return@launch
            }
            if (!fenteTixPurchaseUseCase.hasPaymentMethod()) {
                sendViewEffect(MainAction.AddPaymentMethod)
                return@launch
            }
            // Distance is checked before card expiry, so a distant user with an expired card sees
            // GetCloser first.
            if (isScooterTooFar) {
                setDialogState(RentalDialogState.GetCloser)
                return@launch
            }
            if (paymentMethodExpired) {
                sendViewEffect(MainAction.AddPaymentMethod)
                return@launch
            }
            if (EVehicleUtils.shouldShowNoParkingPhotoModal(activeRentalStatusDataSource, userPreferences)) {
                sendViewEffect(MainAction.ShowNoPictureModal)
            } else {
                analyticsClient.logStartRideClicked(rentalFlowSource, eVehicleLite.vendor, eVehicleLite.rentalProductType)
                getOutstandingOrders()
            }
        }
    }

    /**
     * Toggles only a display flag; no data is loaded.
     */
    private fun onVehicleInfoClicked() {
        viewState.update {
            it.copy(vehicleInfo = it.vehicleInfo.copy(showRangeInKm = !it.vehicleInfo.showRangeInKm))
        }
    }

    /**
     * A service message always replaces the closed-service banner, and a null message clears it.
     * Only TemporarilyUnavailable makes the banner tappable with a forward action.
     */
    private fun checkForOpeningHours() {
        viewModelScope.launch(Dispatchers.IO) {
            val serviceInfo =
                serviceDiscoveryUseCase.getServiceInfo(
                    eVehicleLite.location,
                    eVehicleLite.vendor,
                    eVehicleLite.rentalProductType
                )
            val serviceMessage = serviceInfo?.message
            val serviceStatusMessage =
                if (serviceInfo != null && serviceMessage != null) {
                    MessageState(
                        text = serviceMessage,
                        messageType = MessageType.INFO,
                        onClick = if (serviceInfo.status == ServiceStatus.TemporarilyUnavailable) {
                            { sendViewEffect(MainAction.OpenMobilityTemporarilyClosed()) }
                        } else {
                            null
                        },
                        action = if (serviceInfo.status == ServiceStatus.TemporarilyUnavailable) {
                            MessageAction.Forward
                        } else {
                            MessageAction.None
                        }
                    )
                } else {
                    null
                }
            viewState.update {
                it.copy(messages = it.messages.copy(temporarilyClosedMessage = serviceStatusMessage))
            }
            val openingHours = serviceInfo?.openingHours
            // Closed is false when there is no service info. Known opening hours together with a
            // closed service add a warning and disable the primary button.
            val isClosed = if (serviceInfo != null) !serviceDiscoveryUseCase.isOpenNow(serviceInfo) else false
            if (openingHours != null && isClosed) {
                val closedMessage = resourceProvider.formatString(
                    AppResources.StringIds.service_closed_opening_hours,
                    openingHours.start,
                    openingHours.end
                )
                viewState.update {
                    it.copy(
                        messages = it.messages.copy(
                            serviceClosedMessage = MessageState(
                                text = closedMessage,
                                messageType = MessageType.WARNING
                            )
                        ),
                        actionButtons = it.actionButtons.copy(isPrimaryButtonEnabled = false)
                    )
                }
            }
        }
    }

    /**
     * A one-time dialog for one vendor. It returns early when the loaded vehicle has another
     * vendor, when no vehicle loaded, or when the flag is already saved. It is shown only if that
     * vendor's scooters are fully integrated, and the flag is saved right after, so it appears
     * once.
     */
    private suspend fun checkForVendorPriceModelDialog() {
        val vendor = eVehicle?.vendor
        if (vendor != Vendor.Bolt || userPreferences.getSeenBoltPriceModelOnFirstRental()) return
        val shouldDisplayInfo =
            eVehicleFeatureFlagUseCase.isVendorFullIntegrated(
                Vendor.Bolt,
                RentalProductType.EScooter
            )
        if (shouldDisplayInfo) {
            setDialogState(
                RentalDialogState.BoltPriceModelFirstRental(
                    { onDismissDialog() },
                    { onDismissDialog() }
                )
            )
            userPreferences.setSeenBoltPriceModelOnFirstRental(true)
        }
    }

    /**
     * Subscribes for the end state unless the caller already did, which is the restart path. The
     * new map group is stored before it is added so it can be removed later. The price appears
     * only after the 1.2 s wait, and the map switches to Follow only if it is not already
     * following.
     */
    @Suppress("MagicNumber")
    private suspend fun onStartRentalSuccess(
        vehicleRental: VehicleRental,
        progressButtonState: LoadingState = LoadingState.Success,
        isDueToAppRestart: Boolean = false
    ) {
        if (!isDueToAppRestart)
            subscribeForEndedStateOfRental(vehicleRental.id)

        buttonState.update { progressButtonState }
        val rentalMapGroup = RentalProductMapGroup(vehicleRental.rentalProductType)
        activeRentalMapGroup = rentalMapGroup
        mapState.deselectItemById(eVehicleLite.id)
        mapState.addGroup(rentalMapGroup)
        delay(1_200)
        observeRentalCost(vehicleRental)
        if (!isDueToAppRestart)
            showReservedAmount(vehicleRental.reservedAmount)
        if (mapModeUseCase.getMapState().value !is MapMode.Follow) {
            mapModeUseCase.setMode(MapMode.Follow)
        }
    }

    /**
     * Takes the highest-priority restriction among zones near the point, and ignores NoParking for
     * one vendor. A speed limit gives a warning, anything else a danger message. The message shows
     * only during an active rental with a restriction and no error banner, so no rental clears it.
     */
    private fun updateZoneMessage(location: Point) {
        var restriction = MapboxEVehicleZoneFactory.findZonesNear(location, zoneGroup.zones).getHighestPriorityRestriction()
        if (eVehicleLite.vendor == Vendor.Bolt && restriction == EVehicleRestriction.NoParking) {
            restriction = null
        }
        val text = resourceProvider.getString(
            when (restriction) {
                EVehicleRestriction.NoParking -> AppResources.StringIds.zone_no_parking
                EVehicleRestriction.SpeedReduction -> AppResources.StringIds.zone_speed_reduction
                EVehicleRestriction.NoRiding -> AppResources.StringIds.zone_no_riding
                else -> AppResources.StringIds.zone_restricted
            }
        )
        val type = when (restriction) {
            EVehicleRestriction.SpeedReduction -> MessageType.WARNING
            else -> MessageType.DANGER
        }
        val zoneMessage =
            if (currentRental().isActive() && restriction != null &&
                getViewState().value.messages.errorMessage == null
            ) {
                MessageState(text = text, messageType = type)
            } else {
                null
            }
        viewState.update { it.copy(messages = it.messages.copy(zoneType = zoneMessage)) }
    }

    fun getButtonState(): StateFlow<LoadingState> = buttonState

    fun getMessageState(): StateFlow<String> = messageState

    /**
     * Runs the success path for the current rental, if there is one, with default arguments, so it
     * subscribes for the end state and shows the reserved amount.
     */
    fun startRental() {
        viewModelScope.launch {
            currentRental()?.let { activeRental ->
                onStartRentalSuccess(activeRental)
            }
        }
    }

    fun getViewEffects(): SharedFlow<MainAction> = viewEffects.asSharedFlow()

    fun getViewState(): StateFlow<EVehicleViewState> = viewState

    /**
     * Success is ignored. Any error is handled as the default VehicleRentalError, because the
     * Outcome carries no rental error code.
     */
    fun handleRentalResult(result: Outcome<Unit>) {
        if (result is Outcome.Error) {
            handleRentalError()
        }
    }

    /**
     * Undoes every map and location registration made by this instance. The rental group is
     * removed only if one was added.
     */
    override fun onCleared() {
        super.onCleared()
        appLocationManager.unRegisterLocationConsumer(eVehicleViewModelMessages)
        mapState.deselectItemById(eVehicleLite.id)
        activeRentalMapGroup?.let { mapState.removeGroup(it) }
        mapState.removeGroup(zoneGroup)
    }

    fun dismissSheet() {
        sheetState.close()
    }

    /**
     * Each call starts its own payment-state collector, which lives until the ViewModel is cleared
     * and refreshes the button text and payment button after login.
     */
    fun onLoginSuccess() {
        viewModelScope.launch {
            fenteTixPurchaseUseCase.observePaymentState().collectLatest { paymentResultState ->
                val primaryButtonText = getPrimaryButtonText()
                val showPaymentMethod = shouldShowPaymentMethod()
                viewState.update {
                    it.copy(
                        actionButtons = it.actionButtons.copy(primaryButtonText = primaryButtonText),
                        paymentMethod = it.paymentMethod.copy(
                            paymentMethodState = paymentResultState,
                            showPaymentMethodButton = showPaymentMethod,
                        )
                    )
                }
            }
        }
    }

    /**
     * requireNotNull throws inside runCatching when the summary is not stored yet, and the failure
     * branch logs it and closes the sheet. runCatching does not cover errors thrown later inside
     * the launched coroutine.
     */
    fun onParkingImageUploaded() {
        runCatching {
            val rental = requireNotNull(activeRentalForMap) { "EVehicle Rental with cost info can not  be null" }
            viewModelScope.launch {
                // A null result counts as not shown, so the summary effect is sent.
                if (activeRentalStatusDataSource.isPaymentSummaryShown(rental.id) != true) {
                    sendViewEffect(MainAction.ShowRentalSummary(rental))
                }
                withDelay { dismissSheet() }
            }
        }.onFailure {
            Timber.e(it)
            dismissSheet()
        }
    }

    /**
     * For errors reported from outside. The button goes to Error before handleRentalError chooses
     * the message or effect.
     */
    fun onRentalError(error: VehicleRentalError) {
        buttonState.update { LoadingState.Error }
        handleRentalError(error)
    }

    // Shows zone messages for the user's current location
    private inner class EVehicleViewModelMessages : LocationUpdateHandler {
        /**
         * Only the last point of each update is used, and an empty array is ignored. Being an
         * inner class, it reaches the ViewModel's state directly.
         */
        override fun onLocationUpdated(location: Array<out Point>, options: (ValueAnimator.() -> Unit)?) {
            location.lastOrNull()?.let { updateZoneMessage(it) }
        }
    }
}
