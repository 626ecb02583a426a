package no.calvadex.app.feature.travel.drt.trip

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.CheckoutResult
import app.map.tripmap.DrtTripMapItem
import geo.Coordinate
import java.time.Duration
import java.time.ZoneId
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import loadable.Loadable
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.dialog.StartUpDialogFactory
import no.calvadex.app.common.extensions.stateInData
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.BottomSheetValue
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.notification.NotificationsUseCase
import no.calvadex.app.feature.payment.PaymentResult
import no.calvadex.app.feature.payment.aera.AeraPaymentResult
import no.calvadex.app.feature.payment.ui.PaymentMethodOption
import no.calvadex.app.feature.payment.ui.toPaymentType
import no.calvadex.app.feature.purchase.PreferredPaymentMethodUseCase
import no.calvadex.app.feature.travel.drt.BottomSheetRequest
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.app.feature.travel.drt.TripRequest
import no.calvadex.app.feature.travel.drt.isNewTripActionEnabled
import no.calvadex.app.feature.travel.drt.isTripNotificationsEnabled
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.toCoordinateList
import no.calvadex.lib.data.drt.DrtDataSource
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.TripStatus
import no.calvadex.lib.data.flags.FeatureFlagClient
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.calvadex.lib.data.ticketV2.model.Price
import no.calvadex.lib.data.user.prefs.UserPreferences
import no.calvadex.lib.util.deviceinfo.DeviceInfoProvider
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import cyrazo.CyrazoPaymentResult

class DemandResponseTransportViewModel(
    private val initialTrip: DemandResponsiveTransportModel.Trip,
    private val origin: Place?,
    private val destination: Place?,
    private val drtDataSource: DrtDataSource,
    private val sheetState: BottomSheetState,
    preferredPaymentMethodUseCase: PreferredPaymentMethodUseCase,
    private val resourceProvider: ResourceProvider,
    private val orderDataSource: OrderDataSource,
    private val modelMapper: DemandResponsiveTransportModelMapper,
    private val clock: Clock2,
    private val drtAnalytics: DemandResponsiveTransportAnalytics,
    private val appLocationManager: AppLocationManager,
    private val mapState: MapState,
    private val notificationsUseCase: NotificationsUseCase,
    private val featureFlagClient: FeatureFlagClient,
    private val userPreferences: UserPreferences,
    private val deviceInfoProvider: DeviceInfoProvider,
) : ViewModel() {
    private var vehicleMapJob: Job? = null
    private var tripTimerJob: Job? = null
    private var locationPermissionGranted: Boolean = false
    private var notificationPermissionGranted: Boolean = false
    private var countdownJob: Job? = null
    private var paymentReference: String? = null

    /**
     * Fixed from the initial trip and never refreshed by trip updates, so the id, price and stops
     * stay those of the first offer. Passengers with counts 2 and 1 give passengerCount 3.
     */
    private val tripConstants: TripConstants = TripConstants(
        tripId = initialTrip.id,
        passengerCount = initialTrip.passengers().sumOf { it.count() },
        stops = initialTrip.stops(),
        totalPrice = initialTrip.price().amount,
    )

    private var currentTrip: DemandResponsiveTransportModel = initialTrip
    private var pricesVisible: Boolean = true

    private val bottomSheetActions: BottomSheetActions =
        BottomSheetActions(
            resourceProvider,
            this::onTripStatusInfoClicked,
            this::onNewTripClicked,
            {
                drtAnalytics.logNotificationsItemClicked()
                requestNotificationPermission()
            },
            this::onContactClicked,
            this::onCloseClicked,
        )

    // Built before primaryAction is assigned, so the initial footer button is still null here.
    private val uiState = MutableStateFlow(
        value = buildInitialState(initialTrip),
    )
    /**
     * No replay and no buffer. An effect emitted while nothing collects is dropped, and
     * emitViewEffect launches the emit so callers never suspend.
     */
    private val viewEffects = MutableSharedFlow<TripAction>()
    /**
     * Buffered and read through receiveAsFlow, so a payment URL sent before the screen collects is
     * held until a collector takes it. Each URL goes to one collector only.
     */
    private val messageChannel = Channel<String>(Channel.BUFFERED)

    /**
     * WhileSubscribed keeps the upstream running only while collected. The collection in
     * subscribeToPaymentMethods keeps it alive for the view model's lifetime.
     */
    private val paymentMethodsFlow: StateFlow<Loadable<PaymentMethodOption>> =
        preferredPaymentMethodUseCase
            .execute(PaymentFlow.Hent)
            .stateInData(viewModelScope, SharingStarted.WhileSubscribed())

    private val dialogManager by lazy {
        TripDialogs(resourceProvider, this::clearDialogs)
    }

    private val startUpDialogFactory by lazy { StartUpDialogFactory(resourceProvider) }

    /**
     * The price is rounded to whole units for the label, so 149.4 shows as 149 and 149.5 as 150.
     * tripConstants must already be initialised, which holds because it is declared above.
     */
    private val primaryAction =
        DemandResponseTransportViewState.StickyFooterButton(
            label = "${resourceProvider.getString(R.string.drt_book_trip)}, " +
                resourceProvider.getFormattedString(R.string.formatted_price, tripConstants.totalPrice.roundToInt()),
            onClick = this@DemandResponseTransportViewModel::bookTrip,
        )

    private val downloadAppAction =
        DemandResponseTransportViewState.StickyFooterButton(
            label = resourceProvider.getString(R.string.drt_new_search),
            onClick = this@DemandResponseTransportViewModel::onNewTripClicked,
        )

    private val statusMessages by lazy {
        DrtTripStatusMessages(
            resourceProvider,
            this@DemandResponseTransportViewModel::requestLocationPermission,
        )
    }

    /**
     * Added to the map as soon as the view model is built. onScreenResumed adds it again with the
     * latest trip, and onCleared removes it.
     */
    private var tripMapLayer: DrtTripMapItem? =
        DrtTripMapItem(initialTrip).also {
            mapState.addItem(it)
            it.update(initialTrip)
        }

    init {
        // Notices are applied before collection starts, so the first screen already shows the
        // initial trip's messages and dialogs. The expiry timer and the payment subscription run
        // after that.
        val tripUpdates = drtDataSource.tripUpdates(tripConstants.tripId)
        updateTripNotices(initialTrip)
        collectTripUpdates(tripUpdates)
        scheduleTripExpiry(initialTrip)
        subscribeToPaymentMethods(initialTrip.price())
    }

    private fun buildTripActions(trip: DemandResponsiveTransportModel): List<ListItem> {
        val items = mutableListOf<ListItem>()
        if (trip.status.isActiveTrip()) {
            items += bottomSheetActions.tripStatusItem()

            if (featureFlagClient.isTripNotificationsEnabled()) {
                if (notificationsUseCase.hasNotificationPermission() &&
                    notificationsUseCase.areTripNotificationsEnabled()
                ) {
                    items += bottomSheetActions.notificationsOnItem()
                } else {
                    items += bottomSheetActions.notificationsOffItem()
                }
            }

            if (featureFlagClient.isNewTripActionEnabled()) {
                items += bottomSheetActions.newTripItem()
            }
        }
        items += bottomSheetActions.contactItem()
        return items.toList()
    }

    private fun buildInitialState(trip: DemandResponsiveTransportModel.Trip): DemandResponseTransportViewState {
        // Registers callbacks before the first mapping, because mapUpdatableState is called right
        // after and updateMapCallbacks later copies from these.
        modelMapper.setCallbacks(
            DrtTripCallbacks(
                onTripNoShow = {
                    if (it.status == TripStatus.NO_SHOW) {
                        showNoShowInfo()
                    }
                },
                onPickupLocationChanged = { showMapStops(it.pickupPoints()) },
                onDropoffLocationChanged = { showMapStops(it.vehicle().position().toCoordinateList()) },
                onPoolingStopsChanged = { showMapStops(it.dropoffPoints()) },
            ),
        )
        val updatableState =
            modelMapper.mapUpdatableState(
                trip = trip,
                showPrices = pricesVisible,
                locale = deviceInfoProvider.locale(),
            )
        // A null callback is how a non-cancellable trip hides the cancel action.
        val cancelTripClicked =
            this@DemandResponseTransportViewModel::onCancelTripClicked.takeIf { trip.isCancellable() }
        val bottomSheetItems = buildTripActions(trip)
        return DemandResponseTransportViewState(
            updatableState = updatableState,
            additionalInfoListItems = bottomSheetItems,
            stickyFooterButton = primaryAction,
            cancelBookingClicked = cancelTripClicked,
        )
    }

    private fun mapToUiState(
        currentState: DemandResponseTransportViewState,
        trip: DemandResponsiveTransportModel.Trip,
    ): DemandResponseTransportViewState {
        val updatableState =
            modelMapper.mapUpdatableState(
                trip = trip,
                showPrices = pricesVisible,
                locale = deviceInfoProvider.locale(),
            )
        // The footer and payment picker survive only while the trip is still an offer. Once
        // cleared, later updates keep them null, because takeIf works on the current value.
        val stickyFooterButton =
            currentState.stickyFooterButton?.takeIf {
                trip.status.isOffer()
            }
        val paymentState =
            currentState.paymentState?.takeIf {
                trip.status.isOffer()
            }
        return currentState.copy(
            updatableState = updatableState,
            paymentState = paymentState,
            stickyFooterButton = stickyFooterButton,
            cancelBookingClicked =
                this@DemandResponseTransportViewModel::onCancelTripClicked.takeIf {
                    trip.isCancellable()
                },
        )
    }

    fun getOrigin() = origin

    fun getDestination() = destination

    fun receiveTripEvents(): Flow<String> = messageChannel.receiveAsFlow()

    fun getViewEffectsFlow(): SharedFlow<TripAction> = viewEffects

    fun getUiStateFlow(): StateFlow<DemandResponseTransportViewState> = uiState

    private fun showNoShowInfo() {
        emitViewEffect(TripAction.ShowModal(DemandResponsiveModalType.NoShowInfo))
    }

    private fun onCancelTripClicked() {
        drtAnalytics.logCancelTripClicked()
        setDialog(
            dialogManager.cancelTripDialog(
                {
                    drtAnalytics.logCancelTripConfirmed()
                    cancelBooking()
                },
                drtAnalytics::logCancelTripDismissed,
            ),
        )
    }

    private fun cancelBooking() {
        viewModelScope.launch {
            // The cancelling dialog stays up for the request. Success clears it before the modal,
            // and failure replaces it with the failure dialog.
            setDialog(dialogManager.cancellingDialog())
            val result = drtDataSource.cancel(tripConstants.tripId)
            if (result is Outcome.Success) {
                uiState.update {
                    it.copy(dialogState = null)
                }
                emitViewEffect(TripAction.ShowModal(DemandResponsiveModalType.CancellationConfirmed))
            } else {
                setDialog(dialogManager.cancellationFailedDialog())
            }
        }
    }

    private fun clearDialogs() {
        uiState.update {
            it.copy(dialogState = null)
        }
    }

    private fun bookTrip() {
        // Booking does nothing until a payment method is selected.
        val paymentMethod = uiState.value.selectedPaymentMethod ?: return
        uiState.update {
            // The loading state also makes onTripActionClicked ignore taps until the footer is
            // replaced.
            it.copy(stickyFooterButton = it.stickyFooterButton?.copy(state = LoadingState.Loading))
        }
        drtAnalytics.logBookTrip(tripConstants.totalPrice, paymentMethod.toPaymentType().name)
        viewModelScope.launch {
            val initiateResult = drtDataSource.initiateBooking(tripConstants.tripId)
            // Any non-success outcome swaps the footer for the new-search action, which also drops
            // the loading state.
            if (initiateResult !is Outcome.Success) {
                setErrorAction()
                return@launch
            }
            val orderPaymentMethod =
                if (paymentMethod is PaymentMethodOption.SavedCard) {
                    OrderPaymentMethod.StoredCard(paymentMethod.card())
                } else {
                    OrderPaymentMethod.Cyrazo()
                }
            handleOrderResult(orderDataSource.createOrder(orderPaymentMethod, initiateResult.data))
        }
    }

    private fun handleOrderResult(result: CheckoutResult) {
        viewModelScope.launch {
            when (result) {
                is CheckoutResult.Redirect -> {
                    // The reference must be stored before the URL is sent out, because
                    // onPaymentProviderResult cannot check order status without it.
                    paymentReference = result.reference
                    messageChannel.send(result.url)
                }

                else -> setErrorAction()
            }
        }
    }

    private fun requestLocationPermission() {
        // Location turned off comes first. Without permission and without the rationale flag, the
        // system request launches directly. Otherwise a dialog leads to
        // OnRequestLocationPermission.
        if (!appLocationManager.isLocationEnabled()) {
            setDialog(
                startUpDialogFactory.locationDialog(
                    {
                        emitViewEffect(TripAction.OpenLocationSettings)
                        clearDialogs()
                    },
                    this@DemandResponseTransportViewModel::clearDialogs,
                ),
            )
            return
        }
        if (!appLocationManager.hasLocationPermission() && !locationPermissionGranted) {
            emitViewEffect(TripAction.LaunchLocationPermissionRequest)
            return
        }
        setDialog(
            startUpDialogFactory.locationDialog(
                {
                    emitViewEffect(TripAction.OnRequestLocationPermission)
                    clearDialogs()
                },
                this@DemandResponseTransportViewModel::clearDialogs,
            ),
        )
    }

    private fun requestNotificationPermission() {
        drtAnalytics.logNotificationDialogShown()
        // The prompt counts as shown once the dialog is set up, whatever the user then picks.
        notificationsUseCase.markNotificationPromptShown()
        setDialog(
            startUpDialogFactory.notificationDialog(
                {
                    drtAnalytics.logNotificationDialogDismissed()
                    clearDialogs()
                },
                { enableTripNotifications() },
            ),
        )
    }

    private fun enableTripNotifications() {
        // Runs asynchronously, so the effect below is emitted before enabling finishes.
        viewModelScope.launch {
            notificationsUseCase.enableNotifications()
        }
        // Android 13 (API 33) added a runtime notification permission, so the system request
        // applies only there and only while it is not granted. Older versions and granted cases
        // open notification settings instead.
        if (Build.VERSION.SDK_INT >= 33 && !notificationPermissionGranted) {
            drtAnalytics.logNotificationPermissionRequested()
            emitViewEffect(TripAction.OnRequestNotificationPermission)
        } else {
            drtAnalytics.logNotificationSettingsOpened()
            emitViewEffect(TripAction.OpenNotificationSettings)
        }
        clearDialogs()
    }

    fun setNotificationPermission(isGranted: Boolean) {
        notificationPermissionGranted = isGranted
    }

    fun updateLocationPermissions(
        isGranted: Boolean,
        shouldShowRequestPermissionRationale: Boolean,
    ) {
        // Stores the rationale flag, not the grant result. requestLocationPermission reads it to
        // choose between the system request and the explanatory dialog.
        locationPermissionGranted = shouldShowRequestPermissionRationale
        if (isGranted && appLocationManager.isLocationEnabled()) {
            uiState.update {
                // Removing the message relies on locationUnavailable() returning a value equal to
                // the one that was added.
                it.copy(messages = it.messages - statusMessages.locationUnavailable())
            }
        }
    }

    fun onAeraPaymentResult(aeraResult: AeraPaymentResult) {
        onPaymentProviderResult(PaymentResult.fromAeraResult(aeraResult))
    }

    fun onCyrazoPaymentResult(cyrazoResult: CyrazoPaymentResult) {
        onPaymentProviderResult(PaymentResult.fromCyrazoResult(cyrazoResult))
    }

    private fun onPaymentProviderResult(paymentResult: PaymentResult) {
        val reference = paymentReference
        // A provider result with no stored reference is treated as an error, and no status request
        // is made.
        if (reference == null) {
            setErrorAction()
            return
        }
        viewModelScope.launch {
            // Order status is fetched for every result, but only the Success branch reads it.
            val outcome = orderDataSource.getOrderStatus(reference)
            when (paymentResult) {
                is PaymentResult.Error -> {
                    uiState.update {
                        it.copy(messages = it.messages + statusMessages.paymentFailed())
                    }
                    setErrorAction()
                }

                PaymentResult.Cancelled -> {
                    uiState.update {
                        it.copy(messages = it.messages + statusMessages.paymentCancelled())
                    }
                    setErrorAction()
                }

                PaymentResult.Success -> {
                    when (outcome) {
                        is Outcome.Error -> setErrorAction()
                        is Outcome.Success -> emitPaymentSuccess()
                    }
                }
            }
        }
    }

    fun onTripActionClicked() {
        val currentSheetState = uiState.value

        val isLoading = currentSheetState.stickyFooterButton?.state == LoadingState.Loading
        // Expanding the sheet during booking is blocked, so the loading button stays in view.
        if (isLoading) return

        val bottomSheetSource =
            if (currentTrip.status.isActiveTrip()) "activeTrip" else "offer"
        drtAnalytics.logBottomSheetExpanded(bottomSheetSource)
        sheetState.expand()
    }

    fun onScreenResumed() {
        if (appLocationManager.isLocationEnabled() && appLocationManager.hasLocationPermission()) {
            uiState.update {
                it.copy(messages = it.messages - statusMessages.locationUnavailable())
            }
        }
        // Rebuilt on resume so the notifications item reflects permission changes made outside the
        // screen.
        uiState.update {
            it.copy(additionalInfoListItems = buildTripActions(currentTrip))
        }
        tripMapLayer?.let {
            mapState.addItem(it)
            it.update(currentTrip)
        }
        // With the preference off, the vehicle is cleared and its updates stop. With it on, the
        // early return keeps the collection running.
        if (userPreferences.showVehicleOnMap()) {
            drawVehicleInMap(currentTrip)
            return
        }
        tripMapLayer?.clearVehicle()
        vehicleMapJob?.cancel()
        vehicleMapJob = null
    }

    fun onChangePriceVisibility() {
        val wasVisible = pricesVisible
        pricesVisible = !wasVisible
        // Showing prices starts a refresh every 5 seconds for the trip as it is at this moment.
        // Hiding them applies one final refresh and stops the loop.
        if (!wasVisible) {
            startCountdownJob(currentTrip)
        } else {
            updateFareDetails(currentTrip)
            stopCountdownJob()
        }
        uiState.update {
            val countdownDetails = it.updatableState.countdownDetails
            it.copy(
                updatableState = it.updatableState.copy(
                    countdownDetails = countdownDetails?.copy(showPrices = pricesVisible),
                ),
            )
        }
    }

    fun onOpenTicketClicked() {
        drtAnalytics.logTripDetailsOpened()
        sheetState.show(BottomSheetRequest(uiState.value.updatableState.sheetContent))
    }

    /**
     * viewModelScope is cancelled on clear. This only handles the map layer, which lives outside
     * that scope.
     */
    override fun onCleared() {
        super.onCleared()
        removeTripFromMap()
        vehicleMapJob?.cancel()
        vehicleMapJob = null
    }

    private fun setErrorAction() {
        uiState.update {
            it.copy(stickyFooterButton = downloadAppAction)
        }
    }

    private fun onContactClicked() {
        drtAnalytics.logContactClicked(currentTrip.status.name.lowercase())
        emitViewEffect(TripAction.OpenLink(resourceProvider.getString(R.string.drt_contact_link)))
    }

    private fun onCloseClicked() {
        drtAnalytics.logCloseClicked()
        emitViewEffect(TripAction.Close)
    }

    private fun onTripStatusInfoClicked() {
        drtAnalytics.logStatusInfoClicked()
        emitViewEffect(TripAction.ShowTripStatusInfo(currentTrip.status))
    }

    private fun onNewTripClicked() {
        drtAnalytics.logNewTripClicked()
        emitViewEffect(TripAction.StartNewTrip(TripRequest(tripConstants.tripId, origin, destination)))
    }

    private fun emitViewEffect(effect: TripAction) {
        viewModelScope.launch {
            viewEffects.emit(effect)
        }
    }

    private fun emitPaymentSuccess() {
        emitViewEffect(TripAction.ShowTripDetails(tripConstants.tripId))
    }

    private fun scheduleTripExpiry(trip: DemandResponsiveTransportModel.Trip) {
        // A trip with no expiry time never expires here. This is called only from init, so the
        // timer uses the initial trip's expiry.
        val expiresAt = trip.expiresAt() ?: return
        if (expiresAt.isBefore(clock.toLocalDateTime(ZoneId.systemDefault()))) {
            showTripExpired()
            return
        }
        tripTimerJob?.cancel()
        tripTimerJob = viewModelScope.launch {
            // The delay is the time left, so an expiry 90 seconds away waits 90000 ms.
            delay(Duration.between(clock.toLocalDateTime(ZoneId.systemDefault()), expiresAt).toMillis())
            showTripExpired()
        }
    }

    private fun showTripExpired() {
        uiState.update {
            it.copy(
                stickyFooterButton = downloadAppAction,
                messages = it.messages + statusMessages.tripExpired(),
            )
        }
    }

    /**
     * Replaces the whole message set on every update, so a message added elsewhere (a payment
     * result, or the expiry timer) lasts only until the next trip update. Expiry is checked again
     * against the clock here.
     */
    private fun updateTripNotices(trip: DemandResponsiveTransportModel.Trip) {
        uiState.update { state ->
            val bookingFailed =
                statusMessages.bookingFailed().takeIf { trip.status == TripStatus.BOOKING_FAILED }
            val paymentFailed =
                statusMessages.paymentFailed().takeIf { trip.status == TripStatus.PAYMENT_FAILED }
            val paymentCancelled =
                statusMessages.paymentCancelled().takeIf { trip.status == TripStatus.PAYMENT_CANCELLED }
            val cancelledByCustomer =
                statusMessages.cancelledByCustomer().takeIf { trip.status == TripStatus.CANCELLED_BY_CUSTOMER }
            val tripExpired =
                statusMessages.tripExpired().takeIf {
                    trip.expiresAt()?.isBefore(clock.toLocalDateTime(ZoneId.systemDefault())) == true
                }
            val locationUnavailable =
                statusMessages.locationUnavailable().takeIf {
                    !(appLocationManager.isLocationEnabled() && appLocationManager.hasLocationPermission())
                }
            val statusInfo =
                statusMessages.statusInfo().takeIf { trip.status.hasStatusInfo() }
            state.copy(
                messages = setOfNotNull(
                    bookingFailed,
                    paymentFailed,
                    paymentCancelled,
                    cancelledByCustomer,
                    tripExpired,
                    locationUnavailable,
                    statusInfo,
                ),
            )
        }
        // Terminal trips always get the new-search footer instead of the booking button.
        if (trip.status.isTerminal()) {
            uiState.update {
                it.copy(stickyFooterButton = downloadAppAction)
            }
        }
        // CANCELLED_BY_SYSTEM returns early, so at most one status dialog is set per update.
        if (trip.status == TripStatus.CANCELLED_BY_SYSTEM) {
            setDialog(
                dialogManager.cancelledBySystemDialog(
                    this@DemandResponseTransportViewModel::onCloseClicked,
                    this@DemandResponseTransportViewModel::clearDialogs,
                ),
            )
            return
        }
        if (trip.status == TripStatus.UNKNOWN) {
            setDialog(
                dialogManager.unknownStatusDialog(
                    this@DemandResponseTransportViewModel::onCloseClicked,
                    this@DemandResponseTransportViewModel::clearDialogs,
                ),
            )
        }
    }

    private fun startCountdownJob(trip: DemandResponsiveTransportModel) {
        countdownJob?.cancel()
        countdownJob =
            viewModelScope.launch {
                // The first refresh runs at once, then every 5000 ms until cancelled.
                while (isActive) {
                    updateFareDetails(trip)
                    delay(5000L)
                }
            }
    }

    private fun stopCountdownJob() {
        countdownJob?.cancel()
    }

    private fun removeTripFromMap() {
        tripMapLayer?.let { mapState.removeItem(it) }
    }

    private fun drawVehicleInMap(trip: DemandResponsiveTransportModel) {
        // At most one vehicle collection runs, so repeated resumes do not stack collectors.
        vehicleMapJob?.cancel()
        vehicleMapJob =
            viewModelScope.launch {
                // Consecutive equal vehicle values are skipped, so the layer redraws only on
                // change.
                drtDataSource.vehicleUpdates(trip.id)
                    .distinctUntilChanged()
                    .collect { vehicle ->
                        tripMapLayer?.updateVehicle(vehicle)
                    }
            }
    }

    private fun updateFareDetails(trip: DemandResponsiveTransportModel) {
        // Nothing is refreshed when countdownDetails is null, and it stays null.
        val countdownDetails =
            uiState.value.updatableState.countdownDetails?.let {
                val countdownDescription =
                    modelMapper.mapCountdownDescription(trip, pricesVisible, deviceInfoProvider.locale())
                it.copy(
                    countdown = modelMapper.mapCountdown(trip, pricesVisible),
                    countdownDescription = countdownDescription,
                )
            }
        uiState.update {
            it.copy(updatableState = it.updatableState.copy(countdownDetails = countdownDetails))
        }
    }

    private fun updateMapCallbacks(trip: DemandResponsiveTransportModel) {
        var onTripClicked: ((DemandResponsiveTransportModel) -> Unit)? = null
        when (trip.status) {
            TripStatus.OFFERED, TripStatus.VEHICLE_ARRIVED, TripStatus.BOOKED ->
                onTripClicked = { showMapStops(trip.pickupPoints()) }

            TripStatus.NO_SHOW ->
                onTripClicked = { showNoShowInfo() }

            TripStatus.PICKED_UP ->
                onTripClicked = { showMapStops(trip.vehicle().position().toCoordinateList()) }

            TripStatus.DROPPED_OFF ->
                if (trip.dropoff() != null) {
                    onTripClicked = { showMapStops(trip.dropoffPoints()) }
                }

            TripStatus.BOOKING_FAILED,
            TripStatus.PAYMENT_FAILED,
            TripStatus.PAYMENT_CANCELLED,
            TripStatus.CANCELLED_BY_CUSTOMER,
            TripStatus.CANCELLED_BY_SYSTEM,
            TripStatus.UNKNOWN,
            -> Unit
        }
        // Only onTripNoShow is replaced, and the other callbacks are kept. Statuses with no
        // action, and DROPPED_OFF without a dropoff, set it to null.
        modelMapper.setCallbacks(modelMapper.currentCallbacks().copy(onTripNoShow = onTripClicked))
    }

    private fun showMapStops(stops: List<Coordinate>) {
        // The sheet collapses before the camera fits the given coordinates.
        sheetState.animateTo(BottomSheetValue.Collapsed)
        mapState.setCameraMode(CameraMode.FitToContent)
        mapState.zoomTo(stops)
    }

    /**
     * currentTrip is set first so callbacks read the newest trip. updateTripNotices runs after
     * mapToUiState, so its terminal footer override wins over the copied footer.
     */
    private fun collectTripUpdates(tripUpdates: Flow<DemandResponsiveTransportModel.TripUpdate>) {
        viewModelScope.launch {
            tripUpdates.collect { update ->
                val trip = update.trip
                currentTrip = trip
                uiState.update { mapToUiState(it, trip) }
                updateTripNotices(trip)
                updateMapCallbacks(trip)
                tripMapLayer?.update(trip)
            }
        }
    }

    private fun setDialog(dialog: DialogContent) {
        uiState.update {
            it.copy(dialogState = dialog)
        }
    }

    private fun subscribeToPaymentMethods(price: Price) {
        // Active trips never get a payment picker. On every payment-method emission, the footer
        // resets to the booking button with the initial price.
        if (currentTrip.status.isActiveTrip()) return

        viewModelScope.launch {
            paymentMethodsFlow.collect { paymentMethods ->
                uiState.update {
                    it.copy(
                        paymentState = DemandResponseTransportViewState.PaymentState(paymentMethods, price),
                        stickyFooterButton = primaryAction,
                    )
                }
            }
        }
    }
}
