/*
 * Keeps one PelbeTecStationViewState in a StateFlow that the screen renders, and whose callbacks
 * point back into this view model, and sends one-off PelbeTecMainAction effects through a
 * SharedFlow for the screen to carry out. Loading runs refreshStation first, which fetches the
 * station and decides allowRenting, then updatePaymentMethod, which reads the card and copies
 * allowRenting into the button's enabled flag. The two must run in that order. The station
 * reference is the only field that changes, and each successful fetch replaces it; the rental held
 * by the rental use case decides the active-trip button and the support channel.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fentetix.RentalVehicle
import app.pelbetec.PelbeTecRental
import app.pelbetec.PelbeTecStation
import app.renritor.PelbeTecRentalAction
import app.renritor.PelbeTecViewModelParameters
import app.renritor.toDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDecimal
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationEventBus
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalEvents
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalFetcher
import no.calvadex.app.feature.fentetix.common.servicediscovery.ServiceDiscoveryUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixPurchaseUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorBadgeRes
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorName
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecFeatureFlagUseCase
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripFeatureFlow
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActiveTripDestination
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.outstandingorder.OutstandingOrderDataSource
import no.calvadex.lib.data.pelbetec.PelbetecDataSource
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.messages.MessageType
import ui.message.MessageState

/**
 * Drives the city bike station sheet: the station's bikes, docks and price from the backend, the
 * payment card, and the primary button, which leads through login, payment and outstanding orders
 * to the tutorial that unlocks a bike. A started rental opens the active trip sheet. The module's
 * definition also passes what these jobs do not use (the parameters without `val`).
 */
class PelbeTecStationViewModel(
    private val pelbeTecViewModelParameters: PelbeTecViewModelParameters,
    stationSelectedFromMap: Boolean,
    private val resourceProvider: ResourceProvider,
    analyticsClient: AnalyticsClient,
    private val pelbeTecFeatureFlagUseCase: PelbeTecFeatureFlagUseCase,
    private val purchaseUseCase: FenteTixPurchaseUseCase,
    userRepository: UserRepository,
    locationManager: AppLocationManager,
    private val outstandingOrderDataSource: OutstandingOrderDataSource,
    private val fenteTixUseCase: FenteTixRentalUseCase,
    private val fenteTixRentalEvents: FenteTixRentalEvents,
    private val activeRentalRepository: ActiveRentalRepository,
    private val pelbetecDataSource: PelbetecDataSource,
    private val appLogger: AppLogger,
    private val serviceDiscoveryUseCase: ServiceDiscoveryUseCase,
    private val bottomSheetState: BottomSheetState,
    mapState: MapState,
    private val loginStateProvider: LoginStateProvider,
    fenteTixRentalFetcher: FenteTixRentalFetcher,
    ageVerificationEventBus: AgeVerificationEventBus,
) : ViewModel() {
    /**
     * Starts as the station passed in and is replaced by each successful fetch that returns data;
     * while it is null, nothing is fetched and the primary button does nothing.
     */
    private var station: PelbeTecStation? = pelbeTecViewModelParameters.pelbeTecStation
    /**
     * The vendor and product type stay fixed for the view model's life and select the station
     * fetch, service info, feature flag and active trip flow.
     */
    private val vendor = pelbeTecViewModelParameters.vendor
    private val rentalProductType = pelbeTecViewModelParameters.rentalProductType

    /**
     * Declared after station, vendor and rentalProductType because createInitialState reads them
     * and property initializers run in order, so moving this line above them would hand it
     * uninitialized values.
     */
    private val mutableViewState = MutableStateFlow(createInitialState())
    val viewState: StateFlow<PelbeTecStationViewState> = mutableViewState.asStateFlow()

    /**
     * With no replay or buffer, an emit while nobody collects is dropped, so an effect reaches the
     * screen only if it is collecting at that moment.
     */
    private val mutableViewEffects = MutableSharedFlow<PelbeTecMainAction>()
    val viewEffects: SharedFlow<PelbeTecMainAction> = mutableViewEffects.asSharedFlow()

    /**
     * The first load and the event collector run as separate coroutines, so an event can trigger a
     * reload while the first one is still running.
     */
    init {
        viewModelScope.launch {
            // Kept before updatePaymentMethod because that step copies the allowRenting this step
            // computes.
            refreshStation()
            updatePaymentMethod()
        }
        // An ended rental or a changed payment method reloads the station and the card.
        viewModelScope.launch {
            fenteTixRentalEvents.sharedEvents.collect {
                refreshStation()
                updatePaymentMethod()
            }
        }
    }

    /**
     * The button starts disabled and isLoading starts true until the loads finish; the title falls
     * back to the vendor's name when no station was passed.
     */
    private fun createInitialState() = PelbeTecStationViewState(
        header = PelbeTecStationViewState.HeaderViewState(
            vendorIconRes = vendor.getVendorBadgeRes(),
            title = station?.name ?: vendor.getVendorName(resourceProvider),
        ),
        payment = PelbeTecStationViewState.PaymentMethodViewState(),
        actionButton = PelbeTecStationViewState.ActionButtonViewState(
            primaryButtonText = resourceProvider.getString(R.string.start_rental),
            isEnabled = false,
            showGoToActiveRentalButton = fenteTixUseCase.getRental()?.toPelbeTecRental()?.isActive() == true,
        ),
        allowRenting = pelbeTecViewModelParameters.allowRenting,
        isLoading = true,
        onPriceTileClick = ::onPriceTileClick,
        onPrimaryButtonAnimationFinish = {},
        onChatSupportButtonClick = ::onChatSupportButtonClick,
        onPaymentMethodButtonClick = { sendViewEffect(PelbeTecMainAction.AddPaymentMethod) },
        onPrimaryButtonClick = ::onPrimaryButtonClick,
        onShowError = ::onRentalError,
        onClose = { bottomSheetState.hide() },
        onRentalStart = ::onRentalStart,
        onGoToActiveRental = { openActiveTrip(ActiveTripDestination.BACK_TO_ACTIVE_RIDE) },
        onLoginSuccess = { viewModelScope.launch { updatePaymentMethod() } },
        onLocationPermission = { _, _ -> },
    )

    private suspend fun refreshStation() {
        // Without a station id, the method returns before touching the state, so isLoading stays
        // true.
        val stationId = station?.id ?: return
        when (val result = pelbetecDataSource.getPelbeTecStation(stationId, vendor)) {
            is Outcome.Success -> {
                // A success with null data keeps the previous station but still clears an earlier
                // error message.
                result.data?.let { station = it }
                mutableViewState.update { it.copy(messages = it.messages.copy(errorMessage = null)) }
            }
            is Outcome.Error -> showError(resourceProvider.getString(R.string.city_bike_station_error))
        }
        // After a failed fetch, the cached station is still used below, so its older counts and
        // price stay on screen next to the error.
        val current = station ?: return
        // When no service info is found, the service counts as open. Example: open, allowRenting
        // passed as true and 3 bikes available gives true, but 0 bikes gives false.
        val isOpen = serviceDiscoveryUseCase.getServiceInfo(current.location, vendor, rentalProductType)
            ?.let { serviceDiscoveryUseCase.isOpenNow(it) } ?: true
        mutableViewState.update {
            it.copy(
                header = it.header.copy(title = current.name),
                station = it.station.copy(
                    initialRentalCost = current.unlockPrice,
                    initialRentalCostString = resourceProvider.formatString(R.string.price_amount, current.unlockPrice.formatDecimal()),
                    availableCityBikes = current.bikesAvailable,
                    availableDocks = current.docksAvailable,
                ),
                messages = it.messages.copy(
                    serviceClosedMessage = if (isOpen) null else MessageState(
                        text = resourceProvider.getString(R.string.mobility_temporarily_closed_title),
                        messageType = MessageType.WARNING,
                    ),
                ),
                actionButton = it.actionButton.copy(
                    showGoToActiveRentalButton = fenteTixUseCase.getRental()?.toPelbeTecRental()?.isActive() == true,
                ),
                allowRenting = pelbeTecViewModelParameters.allowRenting && isOpen && current.bikesAvailable > 0,
                isLoading = false,
            )
        }
    }

    private suspend fun updatePaymentMethod() {
        // A signed-out user gets no card lookup, which leaves the payment cell idle.
        val card = if (loginStateProvider.isAuthenticated()) purchaseUseCase.getCard() else null
        mutableViewState.update {
            // The cell shows the card's custom name when it has one, otherwise its type, and the
            // masked number beneath it.
            it.copy(
                payment = PelbeTecStationViewState.PaymentMethodViewState(
                    paymentMethodState = card?.let { PaymentResultState.Success(PaymentMethod.CardPayment(it)) } ?: PaymentResultState.PaymentIdle,
                    paymentCellStyle = CellConstants.CellStatus.NORMAL,
                    paymentType = card?.let { it.customName ?: it.type },
                    paymentDetails = card?.maskedPan,
                ),
                actionButton = it.actionButton.copy(isEnabled = it.allowRenting),
            )
        }
    }

    /**
     * The checks run in order and the first match decides: vendor without an integration, then
     * signed out, then no card, then an outstanding order, and only then the tutorial.
     */
    private fun onPrimaryButtonClick() {
        viewModelScope.launch {
            val current = station ?: return@launch
            when {
                // Vendors without an integration are rented in their own app.
                !pelbeTecFeatureFlagUseCase.isEnabled(vendor, rentalProductType) ->
                    sendViewEffect(PelbeTecMainAction.OpenPelbeTecApp(current.deepLinkUrl))
                !loginStateProvider.isAuthenticated() -> sendViewEffect(PelbeTecMainAction.LaunchLoginActivity)
                purchaseUseCase.getCard() == null -> sendViewEffect(PelbeTecMainAction.AddPaymentMethod)
                else -> {
                    // Only the first outstanding order is used. A null result or a failed fetch
                    // counts as none, and the flow goes on to the tutorial.
                    val outstanding = outstandingOrderDataSource.getOutstandingOrders()?.getOrNull()?.firstOrNull()
                    sendViewEffect(
                        outstanding?.let { PelbeTecMainAction.OpenOutstandingPaymentFlow(it) }
                            ?: PelbeTecMainAction.ShowTutorial(RentalVehicle.PelbeTecStation(current), pelbeTecViewModelParameters.rentalFlowSource),
                    )
                }
            }
        }
    }

    /**
     * The rental is stored in the use case first, so getRental() already returns it for the
     * support button and the active-trip button, then it is recorded in the active rental
     * repository and the unlock screen opens.
     */
    private fun onRentalStart(rental: PelbeTecRental) {
        viewModelScope.launch {
            fenteTixUseCase.setRental(rental.toFenteTixRental())
            activeRentalRepository.addRental(rental.id, rental.vendor, rental.rentalProductType, false, false, rental.isV3Rental)
            openActiveTrip(ActiveTripDestination.UNLOCK_SCREEN)
        }
    }

    /**
     * The active trip flow gets this station's vendor, product type and V3 choice; the caller
     * picks whether it starts at the unlock screen or returns to the ride.
     */
    private fun openActiveTrip(destination: ActiveTripDestination) {
        bottomSheetState.replaceTop(
            ActivePelbeTecTripFeatureFlow(
                shouldUseRentalV3 = pelbeTecViewModelParameters.shouldUseRentalV3,
                activePelbeTecTripFlow = destination,
                vendor = vendor,
                rentalProductType = rentalProductType,
            ),
        )
    }

    private fun onChatSupportButtonClick() {
        // With a current rental, support opens as a chat about that rental; without one, it falls
        // back to the support phone number.
        val rentalId = fenteTixUseCase.getRental()?.id
        sendViewEffect(
            rentalId?.let { PelbeTecMainAction.ShowSupportChat(it) }
                ?: PelbeTecMainAction.DialPelbeTecSupport(resourceProvider.getString(R.string.city_bike_support_phone_number)),
        )
    }

    private fun onPriceTileClick() {
        // Nothing opens until a station with a price is known; dismissing the dialog clears
        // dialogState again.
        val price = station?.unlockPrice ?: return
        mutableViewState.update {
            it.copy(
                dialogState = PelbeTecRentalAction.Price(vendor, price.toInt()).toDialog(
                    resourceProvider = resourceProvider,
                    onDismissDialog = { mutableViewState.update { state -> state.copy(dialogState = null) } },
                ),
            )
        }
    }

    private fun onRentalError(error: VehicleRentalError) {
        // Only the error's message is logged, at warning level; the user sees the same generic
        // text as for a failed station load.
        appLogger.log(message = "Error in city bike rental flow", level = LogLevel.Warn, attributes = mapOf("errorMessage" to error.message))
        showError(resourceProvider.getString(R.string.city_bike_station_error))
    }

    private fun showError(text: String) {
        // Also clears isLoading, so a failure ends the loading state even though the station was
        // never filled in.
        mutableViewState.update {
            it.copy(messages = it.messages.copy(errorMessage = MessageState(text = text, messageType = MessageType.WARNING)), isLoading = false)
        }
    }

    private fun sendViewEffect(effect: PelbeTecMainAction) {
        // Launching lets non-suspending callbacks send effects; each effect is emitted in its own
        // coroutine.
        viewModelScope.launch { mutableViewEffects.emit(effect) }
    }
}
