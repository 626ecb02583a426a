/*
 * Drives the screen for one demand-responsive trip. It turns the initial trip and the repository's
 * stream of trip updates into a single view-state flow, and sends one-off actions such as modals,
 * permission requests and payment hand-offs through a shared flow. Init subscribes to updates,
 * sets the status notices, starts an offer-expiry timer and, for open offers, follows the
 * preferred payment method to fill the payment row and the booking footer. Booking runs
 * getSuggestions, then createOrder, then an external payment provider whose result comes back
 * through onAeraPaymentResult or onCyrazoPaymentResult and is matched to the stored
 * paymentReference. Vehicle tracking, the fare countdown and the expiry timer are coroutine jobs
 * in viewModelScope, and every handler reads the shared currentTrip.
 */
package no.calvadex.app.feature.travel.drt.trip

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ticket.result.PaymentResult as CheckoutResult
import app.map.tripmap.DrtTripMapItem
import location2.GeoPoint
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
import app.result.LoadResult
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.dialog.StartUpDialogFactory
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.app.common.extensions.stateInData
import no.calvadex.app.common.extensions.toLocalDate
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetBehaviour
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.notification.NotificationsUseCase
import no.calvadex.app.feature.payment.PaymentResult
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.payment.ui.isValidOn
import no.calvadex.app.feature.payment.ui.toDisplayName
import no.calvadex.app.feature.payment.ui.toMaskedCardText
import no.calvadex.app.feature.payment.ui.toPaymentMethodType
import no.calvadex.app.feature.payment.ui.toTicketType
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportTripSummaryFeatureFlow
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRefreshOfferParameters
import no.calvadex.app.feature.travel.drt.isHentMoreInfoEnabled
import no.calvadex.app.feature.travel.drt.isHentPushNotificationPermissionEnabled
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.decodePolylineToCoordinates
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.TripStatus
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.calvadex.lib.data.ticketV2.model.Price
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import cyrazo.CyrazoResult

/**
 * origin and destination may be null and are only handed back through the getters and the
 * refresh-offer parameters.
 */
class DemandResponseTransportViewModel(
    private val initialTrip: DemandResponsiveTransportModel.Trip,
    private val origin: Place?,
    private val destination: Place?,
    private val drtDataSource: DrtRepository,
    private val sheetState: BottomSheetState,
    private val preferredPaymentMethodUseCase: PurchasePaymentMethodUseCase,
    private val resourceProvider: ResourceProvider,
    private val orderDataSource: OrderDataSource,
    private val modelMapper: DemandResponsiveTransportModelMapper,
    private val clock: Clock2,
    private val drtAnalytics: DemandResponsiveTransportAnalytics,
    private val appLocationManager: AppLocationManager,
    private val mapState: MapState,
    private val notificationsUseCase: NotificationsUseCase,
    private val featureFlagClient: FeatureFlagRepository,
    private val userPreferences: UserPrefs,
    private val deviceInfoProvider: DeviceInfo,
) : ViewModel() {
    /**
     * Collects vehicle positions. It is replaced on each drawVehicleInMap call and cancelled on
     * resume when vehicle progress is off, and again in onCleared.
     */
    private var vehicleMapJob: Job? = null
    /**
     * Offer-expiry timer. Scheduling a new one cancels the running one first.
     */
    private var tripTimerJob: Job? = null
    /**
     * Set from the rationale flag passed to updateLocationPermissions. While it is true,
     * requestLocationPermission shows the settings dialog instead of emitting a system permission
     * request.
     */
    private var locationPermissionGranted: Boolean = false
    /**
     * Set only through setNotificationPermission. On Android 13 (TIRAMISU) and later, a false
     * value makes enableTripNotifications request the permission instead of opening the
     * notification settings.
     */
    private var notificationPermissionGranted: Boolean = false
    // The stored trip-notification consent, read again on every resume.
    private var tripNotificationsEnabled: Boolean = false
    /**
     * The repeating fare-timer refresh. onChangePriceVisibility starts it when prices become
     * visible and cancels it when they are hidden.
     */
    private var countdownJob: Job? = null
    /**
     * Order id taken from the last checkout result that needed a payment provider. If a provider
     * result arrives while this is null, it only switches the footer to the error action.
     */
    private var paymentReference: String? = null

    /**
     * Fixed from the initial trip and never refreshed by trip updates, so the id, price, additions
     * and number of travellers stay those of the first offer.
     */
    private val tripConstants: TripConstants = TripConstants(
        tripId = initialTrip.id,
        numberOfTravellers = initialTrip.travellerCount,
        additions = initialTrip.additions,
        price = initialTrip.price.amount,
    )

    /**
     * The latest trip, with every update applied. Only collectTripUpdates replaces it, and
     * handlers, analytics labels, the expiry timer and the payment subscription read it.
     */
    private var currentTrip: DemandResponsiveTransportModel.Trip = initialTrip
    /**
     * Passed to the mapper as isPredictionSynced and to getTimeText, so flipping it changes the
     * mapped times on the next mapping or countdown tick.
     */
    private var pricesVisible: Boolean = true

    /**
     * Sheet list items wired to their handlers in this order: status info, new trip, notification
     * settings and contact. The notification item logs the click before it shows the notification
     * prompt dialog.
     */
    private val bottomSheetActions: BottomSheetActions =
        BottomSheetActions(
            resourceProvider,
            this::onTripStatusInfoClicked,
            this::onNewTripClicked,
            {
                drtAnalytics.logChangeNotificationSettingsClicked()
                requestNotificationPermission()
            },
            this::onContactClicked,
        )

    // Built before primaryAction is assigned, so the initial footer button is still null here.
    private val uiState = MutableStateFlow(
        value = buildInitialState(initialTrip),
    )
    /**
     * A shared flow with no replay. An effect emitted while nothing collects is lost, and with
     * collectors present each emit suspends until they take it.
     */
    private val viewEffects = MutableSharedFlow<TripAction>()
    /**
     * Buffered, so texts sent before collection starts wait in the channel. receiveAsFlow hands
     * each text to one collector only.
     */
    private val messageChannel = Channel<String>(Channel.BUFFERED)
    /**
     * Success texts for the sheet's snackbar, one per completed action. No replay: a text sent while
     * the sheet is away is dropped. Nothing in the tree gives a success text for this trip's actions
     * (a cancel ends in its confirmation modal, a paid booking in the booking-in-progress screen), so
     * nothing sends one yet.
     */
    private val successMessages = MutableSharedFlow<String>()

    /**
     * Loads the preferred payment method for the Hent flow. WhileSubscribed() with no timeout
     * stops the upstream as soon as the last collector leaves, and the collector started in
     * subscribeToPaymentMethods lives as long as viewModelScope.
     */
    private val paymentMethodsFlow: StateFlow<LoadResult<PaymentMethod?>> =
        preferredPaymentMethodUseCase
            .loadablePreferredPaymentMethod(PaymentFlow.Hent)
            .stateInData(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * Created on first use. Every dialog it builds dismisses through clearDialogs.
     */
    private val dialogManager by lazy {
        TripDialogs(resourceProvider, this::clearDialogs)
    }

    private val startUpDialogFactory by lazy { StartUpDialogFactory(resourceProvider) }

    /**
     * Booking button for an open offer. The label joins the booking text with the price rounded to
     * a whole number, so 149.6 shows as 150. subscribeToPaymentMethods compares the current footer
     * to this value by equality, so a copy in the Loading state no longer matches it.
     */
    private val primaryAction =
        DemandResponseTransportViewState.StickyFooterButton(
            text = "${resourceProvider.getString(R.string.drt_book_trip)}, " +
                resourceProvider.formatString(R.string.formatted_price, tripConstants.price.roundToInt()),
            onClick = this@DemandResponseTransportViewModel::bookTrip,
        )

    /**
     * Footer that replaces the booking button after errors, expiry, a failed or cancelled status,
     * or a failed payment. Tapping it asks for a refreshed offer through onNewTripClicked.
     */
    private val downloadAppAction =
        DemandResponseTransportViewState.StickyFooterButton(
            text = resourceProvider.getString(R.string.drt_new_search),
            onClick = this@DemandResponseTransportViewModel::onNewTripClicked,
        )

    /**
     * Status message texts. The location message's action calls requestLocationPermission.
     */
    private val statusMessages by lazy {
        DrtTripStatusMessages(
            resourceProvider,
            this@DemandResponseTransportViewModel::requestLocationPermission,
        )
    }

    /**
     * Added to the map and drawn with the initial trip when the object is built. It is added again
     * on every resume, redrawn on each trip update and removed in onCleared.
     */
    private var tripMapLayer: DrtTripMapItem? =
        DrtTripMapItem(initialTrip).also {
            mapState.addGroup(it)
            it.update(initialTrip)
        }

    /**
     * Property initializers run before this block, so primaryAction and the map layer already
     * exist here. Notices from the initial trip are set before collection starts, and every update
     * replaces them.
     */
    init {
        val tripUpdates = drtDataSource.observeTrips(tripConstants.tripId)
        updateTripNotices(initialTrip)
        collectTripUpdates(tripUpdates)
        scheduleTripExpiry(initialTrip)
        subscribeToPaymentMethods(initialTrip.price)
    }

    /**
     * For a trip in progress, the list gets the status item, then the notifications on or off item
     * when its flag is set, then the new-trip item when its flag is set. The contact item always
     * comes last. For example, an in-progress trip with both flags set, system permission granted
     * but trip consent off, gives status, notifications off, new trip and contact. A trip not in
     * progress gives contact only.
     */
    private fun buildTripActions(trip: DemandResponsiveTransportModel): List<ListItem> {
        val items = mutableListOf<ListItem>()
        if (trip.status.isInProgress) {
            items += bottomSheetActions.tripStatusItem()

            if (featureFlagClient.isHentPushNotificationPermissionEnabled()) {
                // Shows notifications as on only when the system permission and the stored trip
                // consent are both true.
                if (notificationsUseCase.hasNotificationPermission() &&
                    tripNotificationsEnabled
                ) {
                    items += bottomSheetActions.notificationsOnItem()
                } else {
                    items += bottomSheetActions.notificationsOffItem()
                }
            }

            if (featureFlagClient.isHentMoreInfoEnabled()) {
                items += bottomSheetActions.newTripItem()
            }
        }
        items += bottomSheetActions.contactItem()
        return items.toList()
    }

    /**
     * Maps the first trip with the same mapper inputs as mapToUiState. The cancel callback is
     * offered only when the trip is cancellable.
     */
    private fun buildInitialState(trip: DemandResponsiveTransportModel.Trip): DemandResponseTransportViewState {
        // Registers callbacks before the first mapping, because createTripUiModel is called right
        // after and updateMapCallbacks later copies from these.
        modelMapper.onClickCallbacks =
            OnClickCallbacks(
                onHighlightedEventClick = {
                    if (it.status == TripStatus.NO_SHOW) {
                        showNoShowInfo()
                    }
                },
                onPickupSummaryClicked = { showMapStops(it.travelLegs) },
                onTransitSummaryClicked = { showMapStops(it.transitLeg.polyline.decodePolylineToCoordinates()) },
                onDropOffSummaryClicked = { showMapStops(it.legs) },
            )
        val updatableState =
            modelMapper.createTripUiModel(
                trip = trip,
                isPredictionSynced = pricesVisible,
                is24HourFormat = deviceInfoProvider.isSupported(),
            )
        val cancelTripClicked =
            this@DemandResponseTransportViewModel::onCancelTripClicked.takeIf { trip.isCancellable }
        val bottomSheetItems = buildTripActions(trip)
        return DemandResponseTransportViewState(
            updatableState = updatableState,
            additionalInfoListItems = bottomSheetItems,
            stickyFooterButton = primaryAction,
            cancelBookingClicked = cancelTripClicked,
        )
    }

    /**
     * Called for every trip update. It re-maps the trip and keeps the footer and payment row only
     * while the status is OFFERED, so once the trip is booked, failed or cancelled both become
     * null. It also recomputes the cancel callback. Messages and dialogs are left to
     * updateTripNotices.
     */
    private fun mapToUiState(
        currentState: DemandResponseTransportViewState,
        trip: DemandResponsiveTransportModel.Trip,
    ): DemandResponseTransportViewState {
        val updatableState =
            modelMapper.createTripUiModel(
                trip = trip,
                isPredictionSynced = pricesVisible,
                is24HourFormat = deviceInfoProvider.isSupported(),
            )
        val stickyFooterButton =
            currentState.stickyFooterButton?.takeIf {
                trip.status == TripStatus.OFFERED
            }
        val paymentState =
            currentState.paymentState?.takeIf {
                trip.status == TripStatus.OFFERED
            }
        return currentState.copy(
            updatableState = updatableState,
            paymentState = paymentState,
            stickyFooterButton = stickyFooterButton,
            cancelBookingClicked =
                this@DemandResponseTransportViewModel::onCancelTripClicked.takeIf {
                    trip.isCancellable
                },
        )
    }

    fun getOrigin() = origin

    fun getDestination() = destination

    /**
     * A hot view of the message channel, and each text goes to only one collector.
     */
    fun receiveTripEvents(): Flow<String> = messageChannel.receiveAsFlow()

    fun messageStateFlow(): Flow<String> = successMessages

    fun getViewEffectsFlow(): SharedFlow<TripAction> = viewEffects

    fun getUiStateFlow(): StateFlow<DemandResponseTransportViewState> = uiState

    private fun showNoShowInfo() {
        emitViewEffect(TripAction.ShowModal(DemandResponsiveModalType.NoShowInfo))
    }

    /**
     * Opens the cancel confirmation. Confirming logs and cancels the booking, and dismissing logs
     * and closes the dialog.
     */
    private fun onCancelTripClicked() {
        drtAnalytics.logCancelTripClicked()
        setDialog(
            dialogManager.createCancelDialog(
                {
                    drtAnalytics.logCancelTripConfirmed()
                    cancelBooking()
                },
                {
                    drtAnalytics.logCancelTripDismissed()
                    clearDialogs()
                },
            ),
        )
    }

    /**
     * Shows a loading dialog while the repository cancels the booking. On success the dialog is
     * cleared and the confirmation modal opens. Any other outcome swaps in a retry dialog whose
     * retry calls this method again, with no limit on attempts.
     */
    private fun cancelBooking() {
        viewModelScope.launch {
            setDialog(dialogManager.createLoadingDialog())
            val result = drtDataSource.cancelBooking(tripConstants.tripId)
            if (result is Outcome.Success) {
                uiState.update {
                    it.copy(dialogState = null)
                }
                emitViewEffect(TripAction.ShowModal(DemandResponsiveModalType.CancellationConfirmed))
            } else {
                setDialog(dialogManager.createRetryDialog(this@DemandResponseTransportViewModel::cancelBooking, this@DemandResponseTransportViewModel::clearDialogs))
            }
        }
    }

    private fun clearDialogs() {
        uiState.update {
            it.copy(dialogState = null)
        }
    }

    /**
     * Returns without doing anything when no payment method is loaded yet. The footer goes to
     * Loading before any network call, so onTripActionClicked ignores taps and payment-method
     * emissions no longer reset the footer during booking.
     */
    private fun bookTrip() {
        val paymentMethod = uiState.value.lastUsedPaymentMethod ?: return
        uiState.update {
            it.copy(stickyFooterButton = it.stickyFooterButton?.copy(state = LoadingState.Loading))
        }
        drtAnalytics.logBookTripClicked(tripConstants.price, paymentMethod.toTicketType().name)
        viewModelScope.launch {
            // The data from a successful getSuggestions call is the order input, and any other
            // outcome switches the footer to the error action.
            val initiateResult = drtDataSource.getSuggestions(tripConstants.tripId)
            if (initiateResult !is Outcome.Success) {
                setErrorAction()
                return@launch
            }
            val orderPaymentMethod =
                if (paymentMethod is PaymentMethod.CardPayment) {
                    OrderPaymentMethod.CardPayment(paymentMethod.card)
                } else {
                    OrderPaymentMethod.Cyrazo()
                }
            handleOrderResult(orderDataSource.createOrder(orderPaymentMethod, initiateResult.data))
        }
    }

    /**
     * Only the two results that need an external provider continue: each stores the order id for
     * onPaymentProviderResult, then asks the view to start that provider. Any other result ends in
     * the error footer.
     */
    private fun handleOrderResult(result: CheckoutResult) {
        viewModelScope.launch {
            when (result) {
                is CheckoutResult.RequireAeraPayment -> {
                    paymentReference = result.details.orderId
                    emitViewEffect(TripAction.RequireAeraPayment(result.details))
                }

                is CheckoutResult.RequireCyrazoPayment -> {
                    paymentReference = result.details.orderId
                    emitViewEffect(TripAction.RequireCyrazoPaymentConfirmation(result.details))
                }

                else -> setErrorAction()
            }
        }
    }

    private fun requestLocationPermission() {
        // Location turned off comes first. Without permission and without the rationale flag, the
        // system request launches directly. Otherwise a dialog leads to
        // OpenAppSettings.
        if (!appLocationManager.isGpsEnabled()) {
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
        // The system request is emitted only when the manager reports no permission and the stored
        // rationale flag is false.
        if (!appLocationManager.hasLocationPermission() && !locationPermissionGranted) {
            emitViewEffect(TripAction.RequestLocationPermission)
            return
        }
        setDialog(
            startUpDialogFactory.locationDialog(
                {
                    emitViewEffect(TripAction.OpenAppSettings)
                    clearDialogs()
                },
                this@DemandResponseTransportViewModel::clearDialogs,
            ),
        )
    }

    /**
     * Logs the prompt and marks it as shown before the dialog appears. Dismissing logs and closes
     * the dialog, and accepting calls enableTripNotifications.
     */
    private fun requestNotificationPermission() {
        drtAnalytics.logNotificationsShown()
        notificationsUseCase.markNotificationPromptShown()
        setDialog(
            startUpDialogFactory.createLoginPromptDialog(
                {
                    drtAnalytics.logNotificationsDismissed()
                    clearDialogs()
                },
                { enableTripNotifications() },
            ),
        )
    }

    /**
     * enableNotifications runs in its own coroutine, so the permission-or-settings branch and the
     * dialog clear below do not wait for it.
     */
    private fun enableTripNotifications() {
        viewModelScope.launch {
            notificationsUseCase.enableNotifications()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notificationPermissionGranted) {
            drtAnalytics.enableNotificationsTracking()
            emitViewEffect(TripAction.RequestNotificationPermission)
        } else {
            drtAnalytics.logNotificationSettingsClicked()
            emitViewEffect(TripAction.OpenNotificationSettings)
        }
        clearDialogs()
    }

    fun setNotificationPermission(isGranted: Boolean) {
        notificationPermissionGranted = isGranted
    }

    /**
     * Stores the rationale flag for requestLocationPermission. The location notice is removed only
     * when permission is granted and location is turned on.
     */
    fun updateLocationPermissions(
        isGranted: Boolean,
        shouldShowRequestPermissionRationale: Boolean,
    ) {
        locationPermissionGranted = shouldShowRequestPermissionRationale
        if (isGranted && appLocationManager.isGpsEnabled()) {
            uiState.update {
                // Removing the message relies on friendlyActionMessage being equal to the one that
                // was added.
                it.copy(messages = it.messages - statusMessages.friendlyActionMessage)
            }
        }
    }

    /**
     * Converts the provider's result to the shared PaymentResult type and handles it like any
     * other provider result.
     */
    fun onAeraPaymentResult(aeraResult: AeraResult) {
        onPaymentProviderResult(PaymentResult.toPaymentResult(aeraResult))
    }

    fun onCyrazoPaymentResult(cyrazoResult: CyrazoResult) {
        onPaymentProviderResult(PaymentResult.cyrazoToPaymentResult(cyrazoResult))
    }

    /**
     * Needs the reference stored by handleOrderResult. Error and Cancelled each add their notice
     * and switch the footer to the error action. Because messages form a set, a repeated failure
     * adds its notice only once.
     */
    private fun onPaymentProviderResult(paymentResult: PaymentResult) {
        val reference = paymentReference
        if (reference == null) {
            setErrorAction()
            return
        }
        viewModelScope.launch {
            when (paymentResult) {
                is PaymentResult.Error -> {
                    uiState.update {
                        it.copy(messages = it.messages + statusMessages.bookingErrorMessage)
                    }
                    setErrorAction()
                }

                PaymentResult.Cancelled -> {
                    uiState.update {
                        it.copy(messages = it.messages + statusMessages.paymentCancelledMessage)
                    }
                    setErrorAction()
                }

                PaymentResult.Success -> {
                    // The order is completed and its status fetched only for a successful payment.
                    when (orderDataSource.confirmCompleteOrder(reference)) {
                        is Outcome.Error -> setErrorAction()
                        is Outcome.Success -> emitPaymentSuccess()
                    }
                }
            }
        }
    }

    /**
     * Taps are ignored while booking is loading. Otherwise the tap is logged as "activeTrip" or
     * "offer" depending on the trip status, and the sheet expands.
     */
    fun onTripActionClicked() {
        val currentSheetState = uiState.value

        val isLoading = currentSheetState.stickyFooterButton?.state == LoadingState.Loading
        if (isLoading) return

        val bottomSheetSource =
            if (currentTrip.status.isInProgress) "activeTrip" else "offer"
        drtAnalytics.logReadMoreClicked(bottomSheetSource)
        sheetState.expand()
    }

    fun onScreenResumed() {
        // The location notice is cleared only when location is turned on and permission is
        // granted, which covers changes made in the system settings.
        if (appLocationManager.isGpsEnabled() && appLocationManager.hasLocationPermission()) {
            uiState.update {
                it.copy(messages = it.messages - statusMessages.friendlyActionMessage)
            }
        }
        // Rebuilt on resume so the notifications item reflects permission and consent changes made
        // outside the screen.
        viewModelScope.launch {
            tripNotificationsEnabled = notificationsUseCase.areTripNotificationsEnabled()
            uiState.update {
                it.copy(additionalInfoListItems = buildTripActions(currentTrip))
            }
        }
        // The map layer is added again and redrawn with the latest trip, not the initial one.
        tripMapLayer?.let {
            mapState.addGroup(it)
            it.update(currentTrip)
        }
        // With vehicle progress enabled, tracking restarts on each resume. Otherwise the vehicle
        // is cleared from the map and the tracking job is stopped.
        if (userPreferences.getVehicleProgressEnabled()) {
            drawVehicleInMap(currentTrip)
            return
        }
        tripMapLayer?.clearVehicle()
        vehicleMapJob?.cancel()
        vehicleMapJob = null
    }

    /**
     * Turning prices visible starts the 5-second refresh. Turning them hidden refreshes the timer
     * once and stops the refresh. The countdown flag then mirrors the new visibility, and a null
     * countdown stays null.
     */
    fun onChangePriceVisibility() {
        val wasVisible = pricesVisible
        pricesVisible = !wasVisible
        if (!wasVisible) {
            startCountdownJob(currentTrip)
        } else {
            updateFareDetails(currentTrip)
            stopCountdownJob()
        }
        uiState.update {
            val countdownDetails = it.countdown
            it.copy(
                countdown = countdownDetails?.copy(countDown = pricesVisible),
            )
        }
    }

    fun onOpenTicketClicked() {
        drtAnalytics.logWholeJourneyViewed()
        // Opens the trip summary from the mapped state currently shown, not from a fresh mapping.
        sheetState.show(DemandResponsiveTransportTripSummaryFeatureFlow(uiState.value.updatableState.tripSummary))
    }

    /**
     * Removes the layer from the shared map and stops vehicle tracking. The other jobs end when
     * viewModelScope is cancelled.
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

    /**
     * Logs with the lowercased status name, so PICKED_UP becomes "picked_up", then opens the
     * contact link text from resources.
     */
    private fun onContactClicked() {
        drtAnalytics.logReadMoreClicked(currentTrip.status.name.lowercase())
        emitViewEffect(TripAction.ShowMoreInformationAboutHent(resourceProvider.getString(R.string.drt_contact_link)))
    }

    /**
     * Hides the sheet and closes any dialog. It is also the confirm action of the dialog shown for
     * system-cancelled and unknown trips.
     */
    fun onCloseClicked() {
        drtAnalytics.logCloseClicked(currentTrip.status.name.lowercase())
        sheetState.hide()
        clearDialogs()
    }

    private fun onTripStatusInfoClicked() {
        drtAnalytics.logProvideFeedbackClicked()
        emitViewEffect(TripAction.ProvideFeedback(currentTrip.status))
    }

    private fun onNewTripClicked() {
        drtAnalytics.logRefreshOfferClicked()
        // Passes the trip id from the first offer together with the original origin and
        // destination.
        emitViewEffect(TripAction.RefreshExistingOffer(DemandResponsiveTransportRefreshOfferParameters(tripConstants.tripId, origin, destination)))
    }

    /**
     * Launches the emit so that callers which cannot suspend, such as click handlers, can send
     * effects.
     */
    private fun emitViewEffect(effect: TripAction) {
        viewModelScope.launch {
            viewEffects.emit(effect)
        }
    }

    private fun emitPaymentSuccess() {
        emitViewEffect(TripAction.WaitingForBookingConfirmation(tripConstants.tripId))
    }

    /**
     * Without an expiration there is no timer. An expiration already in the past shows the expired
     * state at once. Otherwise the job waits out the difference, for example expiry at 12:10:00
     * with the clock at 12:07:30 gives 150000 ms. After that it shows the expired state only if
     * the trip is still OFFERED.
     */
    private fun scheduleTripExpiry(trip: DemandResponsiveTransportModel.Trip) {
        val expiresAt = trip.offeredExpiration ?: return
        if (expiresAt.isBefore(clock.toLocalDateTime(ZoneId.systemDefault()))) {
            showTripExpired()
            return
        }
        tripTimerJob?.cancel()
        tripTimerJob = viewModelScope.launch {
            delay(Duration.between(clock.toLocalDateTime(ZoneId.systemDefault()), expiresAt).toMillis())
            if (currentTrip.status == TripStatus.OFFERED) showTripExpired()
        }
    }

    /**
     * Swaps in the new-search footer and adds the retry notice. The set keeps a single copy if it
     * is already present.
     */
    private fun showTripExpired() {
        uiState.update {
            it.copy(
                stickyFooterButton = downloadAppAction,
                messages = it.messages + statusMessages.warningRetryMessage,
            )
        }
    }

    /**
     * Replaces the whole message set on each call, so a notice added earlier, such as a payment
     * error, survives only if the new trip still produces it. Each status gives at most one status
     * notice, and the expiry and location notices are added on their own conditions. For example,
     * PAYMENT_FAILED with location off gives the booking-error and location notices.
     */
    private fun updateTripNotices(trip: DemandResponsiveTransportModel.Trip) {
        uiState.update { state ->
            val bookingFailed =
                statusMessages.bookingFailedMessage.takeIf { trip.status == TripStatus.BOOKING_FAILED }
            val paymentFailed =
                statusMessages.bookingErrorMessage.takeIf { trip.status == TripStatus.PAYMENT_FAILED }
            val paymentCancelled =
                statusMessages.paymentCancelledMessage.takeIf { trip.status == TripStatus.PAYMENT_CANCELLED }
            val cancelledByCustomer =
                statusMessages.warningNoticeMessage.takeIf { trip.status == TripStatus.CANCELLED_BY_CUSTOMER }
            val tripExpired =
                statusMessages.warningRetryMessage.takeIf {
                    trip.offeredExpiration?.isBefore(clock.toLocalDateTime(ZoneId.systemDefault())) == true
                }
            val locationUnavailable =
                statusMessages.friendlyActionMessage.takeIf {
                    !(appLocationManager.isGpsEnabled() && appLocationManager.hasLocationPermission())
                }
            val statusInfo =
                statusMessages.warningMessage.takeIf { trip.status.isInProgress }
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
        // Runs after mapToUiState has already cleared the footer for non-offered trips, so failed
        // and cancelled trips end with the new-search button.
        if (trip.status.isFailed || trip.status.isCancelled) {
            uiState.update {
                it.copy(stickyFooterButton = downloadAppAction)
            }
        }
        // System-cancelled and unknown trips get the same action dialog, and its confirm closes
        // the sheet.
        if (trip.status == TripStatus.CANCELLED_BY_SYSTEM) {
            setDialog(
                dialogManager.createActionDialog(
                    this@DemandResponseTransportViewModel::onCloseClicked,
                    this@DemandResponseTransportViewModel::clearDialogs,
                ),
            )
            return
        }
        if (trip.status == TripStatus.UNKNOWN) {
            setDialog(
                dialogManager.createActionDialog(
                    this@DemandResponseTransportViewModel::onCloseClicked,
                    this@DemandResponseTransportViewModel::clearDialogs,
                ),
            )
        }
    }

    /**
     * Refreshes the timer text at once and then every 5 seconds, always with the trip passed at
     * start. Updates that arrive later reach the countdown only after a restart or through a
     * separate updateFareDetails call.
     */
    private fun startCountdownJob(trip: DemandResponsiveTransportModel) {
        countdownJob?.cancel()
        countdownJob =
            viewModelScope.launch {
                while (isActive) {
                    updateFareDetails(trip)
                    delay(5000L)
                }
            }
    }

    /**
     * Cancels without clearing the field. The next start cancels it again before launching.
     */
    private fun stopCountdownJob() {
        countdownJob?.cancel()
    }

    private fun removeTripFromMap() {
        tripMapLayer?.let { mapState.removeGroup(it) }
    }

    /**
     * Cancels any earlier collector before following the stops flow for this trip. Equal
     * consecutive values are skipped before the layer is updated.
     */
    private fun drawVehicleInMap(trip: DemandResponsiveTransportModel) {
        vehicleMapJob?.cancel()
        vehicleMapJob =
            viewModelScope.launch {
                drtDataSource.observeStops(trip.id)
                    .distinctUntilChanged()
                    .collect { vehicle ->
                        tripMapLayer?.updateVehicle(vehicle)
                    }
            }
    }

    /**
     * Reads the countdown before updating. A null countdown stays null, and otherwise only the
     * timer text is replaced, using the current visibility and the device's time-format flag.
     */
    private fun updateFareDetails(trip: DemandResponsiveTransportModel) {
        val countdownDetails =
            uiState.value.countdown?.let {
                it.copy(
                    timer = modelMapper.getTimeText(trip, pricesVisible, deviceInfoProvider.isSupported()),
                )
            }
        uiState.update {
            it.copy(countdown = countdownDetails)
        }
    }

    /**
     * Chooses the highlighted-event action by status. Offered, vehicle-arrived and booked trips
     * show the travel legs, a no-show opens its info modal, a picked-up trip shows the decoded
     * transit polyline, and a dropped-off trip shows all legs when there is a dropoff walk leg.
     */
    private fun updateMapCallbacks(trip: DemandResponsiveTransportModel) {
        var onTripClicked: ((DemandResponsiveTransportModel) -> Unit)? = null
        when (trip.status) {
            TripStatus.OFFERED, TripStatus.VEHICLE_ARRIVED, TripStatus.BOOKED ->
                onTripClicked = { showMapStops(trip.travelLegs) }

            TripStatus.NO_SHOW ->
                onTripClicked = { showNoShowInfo() }

            TripStatus.PICKED_UP ->
                onTripClicked = { showMapStops(trip.transitLeg.polyline.decodePolylineToCoordinates()) }

            TripStatus.DROPPED_OFF ->
                if (trip.dropOffWalkLeg != null) {
                    onTripClicked = { showMapStops(trip.legs) }
                }

            TripStatus.BOOKING_FAILED,
            TripStatus.PAYMENT_FAILED,
            TripStatus.PAYMENT_CANCELLED,
            TripStatus.CANCELLED_BY_CUSTOMER,
            TripStatus.CANCELLED_BY_SYSTEM,
            TripStatus.UNKNOWN,
            -> Unit
        }
        // Only onHighlightedEventClick is replaced, and the other callbacks are kept. Statuses with no
        // action, and DROPPED_OFF without a dropoff, set it to null.
        modelMapper.onClickCallbacks = modelMapper.onClickCallbacks.copy(onHighlightedEventClick = onTripClicked)
    }

    /**
     * Collapses the sheet and switches the camera to PannedAway before adding the points.
     */
    private fun showMapStops(stops: List<GeoPoint>) {
        sheetState.animateTo(SheetBehaviour.Collapsed)
        mapState.setMode(CameraMode.PannedAway)
        mapState.addPoints(stops)
    }

    /**
     * currentTrip is replaced first, so handlers and the expiry timer see the new status. The
     * state is mapped before updateTripNotices because mapping clears the footer for non-offered
     * trips, and the notices then set the new-search footer. In the reverse order the trip would
     * be left with no button.
     */
    private fun collectTripUpdates(tripUpdates: Flow<DemandResponsiveTransportModel.Update>) {
        viewModelScope.launch {
            tripUpdates.collect { update ->
                val trip = currentTrip.applyUpdate(update)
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
        // Active trips never get a payment picker. While the trip is an open offer and no booking
        // has started, each payment-method emission resets the footer to the booking button with
        // the initial price.
        if (currentTrip.status.isInProgress) return

        viewModelScope.launch {
            paymentMethodsFlow.collect { paymentMethods ->
                uiState.update {
                    val footer = it.stickyFooterButton
                    // Skips when the trip is no longer offered, or when the footer is something
                    // other than the booking button, such as its Loading copy during booking or
                    // the new-search button after an error. A null footer is allowed, which is the
                    // state right after init.
                    if (currentTrip.status != TripStatus.OFFERED || (footer != null && footer != primaryAction)) {
                        return@update it
                    }
                    it.copy(
                        lastUsedPaymentMethod = if (paymentMethods.isDone) paymentMethods.dataOrNull else it.lastUsedPaymentMethod,
                        paymentState = DemandResponseTransportViewState.PaymentState(
                            price.amount.getCurrencyString(resourceProvider),
                            paymentMethods.dataOrNull?.let { method ->
                                DemandResponseTransportViewState.PaymentState.PaymentMethodState(
                                    name = method.toDisplayName(resourceProvider),
                                    description = method.toMaskedCardText(),
                                    isExpired = method.isValidOn(clock.toLocalDate()),
                                    type = method.toPaymentMethodType(),
                                    action = CellConstants.CellAction.EDIT,
                                    modalTitle = resourceProvider.getString(R.string.change_payment_method),
                                )
                            },
                        ),
                        stickyFooterButton = primaryAction,
                    )
                }
            }
        }
    }
}
