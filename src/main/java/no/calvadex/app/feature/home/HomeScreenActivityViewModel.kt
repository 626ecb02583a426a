/*
 * Drives the home screen through one view-state flow, which holds the dialog and the profile-badge
 * state, and one shared flow of one-shot events that the screen collects. On creation it starts
 * watching the refresh-token state and rental-end events, loads tickets, keeps ticket reminders
 * scheduled from the ticket cache and decides whether to show the e-scooter relaunch dialog. Each
 * resume calls refreshOnResume, which refreshes zones, rereads the profile and restarts the token
 * observer; reading the profile also handles agreements, applies analytics settings and syncs
 * feature flags. Rental start-up and scan results open flows in the shared bottom sheet. A failed
 * profile or agreement request ends in a session-expired dialog whose confirm button signs the
 * user out.
 */
package no.calvadex.app.feature.home

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.AppResources
import app.analytics.fentetix.logMobilityClosedViewed
import no.calvadex.app.analytics.setAnalyticsEnabled
import app.api.models.OperationalFlagEnum
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.signout.SignOutUseCase
import no.calvadex.app.common.architecture.ValueHolder
import no.calvadex.app.common.extensions.hasFentetixVendor
import no.calvadex.app.common.extensions.roundToOneDecimal
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import app.feature.flows.logSaveJourneyPrintScreenMessage
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalEvents
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalSummaryUseCase
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixStartUpUseCase
import no.calvadex.app.feature.fentetix.common.usecases.RentalNavigationEvent
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlow
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.app.feature.profile.main.refreshtoken.RefreshTokenState
import no.calvadex.app.feature.profile.main.refreshtoken.UpdateRefreshTokenUseCase
import app.analytics.fentetix.PaymentUiConstants
import no.calvadex.app.feature.peltalin.sheet2.component.SheetRoute
import app.fentetix.isFeatureAnnouncementEnabled
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.data.authentication.LoginStateProvider
import errorcode.ApiErrorCode
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.localcache.SyncStatus
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.cache.TicketCache
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.model.Agreement
import no.calvadex.lib.data.user.prefs.OperationalFlagsPrefs
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.zone.ZoneRepository
import user.model.UserProfile
import no.renbeto.ds.view.dialogs.DialogContent
import no.calvadex.app.feature.fentetix.common.usecases.BikeDeliveryEvent
import no.calvadex.app.map.MapEvent

/**
 * Every change the screen sees goes through viewState or viewEffects, and all work is launched in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
@Stable
class HomeScreenActivityViewModel(
    @Named("map_events") private val events: ValueHolder<MapEvent>,
    private val userContext: LoginStateProvider,
    private val userDataSource: UserRepository,
    private val userPreferences: UserPrefs,
    private val userProperties: AnalyticsConfig,
    private val featureFlagClient: FeatureFlagRepository,
    private val operationalFlagDataSource: OperationalFlagDataSource,
    private val analyticsClient: AnalyticsClient,
    private val sessionPreference: OperationalFlagsPrefs,
    private val resourceProvider: ResourceProvider,
    private val zoneDataSource: ZoneRepository,
    private val notificationsUseCase: NotificationRepository,
    private val updateRefreshTokenUseCase: UpdateRefreshTokenUseCase,
    private val rentalSummaryUseCase: FenteTixRentalSummaryUseCase,
    private val signOutUseCase: SignOutUseCase,
    private val sheetState: BottomSheetState,
    private val fenteTixStartUpUseCase: FenteTixStartUpUseCase,
    private val fenteTixRentalEvents: FenteTixRentalEvents,
    private val ticketDataSource: TicketRepository2,
    private val ticketCache: TicketCache,
    private val profileIndependentStorage: SyncStatus,
) : ViewModel() {
    /**
     * State the screen renders; dialogState holds at most one dialog, so setting a new one
     * replaces whatever was showing and clearDialogState sets it back to null.
     */
    private val viewState = MutableStateFlow(HomeScreenActivityViewState())

    /**
     * One-shot events, created with no replay and no buffer, so an event emitted while nobody
     * collects is dropped rather than delivered later.
     */
    private val viewEffects = MutableSharedFlow<HomeScreenEvent>()

    /**
     * The running start-up check triggered by a rental end, kept so that a second trigger is
     * ignored while the first is still active.
     */
    private var pendingRentalJob: Job? = null

    /**
     * The current refresh-token collector, cancelled and replaced on each observeRefreshTokenState
     * call so that resumes never stack collectors.
     */
    private var refreshTokenJob: Job? = null

    /**
     * Each of these only launches coroutines and returns, so the five tasks run independently and
     * finish in no fixed order.
     */
    init {
        observeRefreshTokenState()
        observeFenteTixRentalEndInActiveTile()
        getTickets()
        scheduleTicketNotifications()
        showEscooterRelaunchDialog()
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 7_000L
    }

    private fun checkAndLogPendingRentalSummary() {
        // A rental-end event that arrives while the previous check is still running is dropped,
        // not queued.
        if (pendingRentalJob?.isActive == true) return

        // Runs the same start-up check as checkMobilityStartUpOperations, with
        // BikeDeliveryEvent.None as the action.
        pendingRentalJob = viewModelScope.launch {
            runMobilityStartUpOperations(BikeDeliveryEvent.None)
        }
    }

    /**
     * Fetches the agreements at most twice, because the loop repeats only after an Error while
     * retries is above zero. Trace: Error then Error leaves retries at 0 and shows the
     * session-expired dialog; Error then Success handles the list from the second call.
     */
    private suspend fun checkOutstandingAgreements() {
        var retries = 2

        var response: Outcome<List<Agreement>>?
        do {
            response = userDataSource.getAllAgreements()

            // Agreements needing no explicit consent are accepted one after another, each with its
            // own retry, before the blocking summary is sent. Only the first explicit-consent
            // agreement's summary is shown, even when several are pending.
            if (response is Outcome.Success) {
                // Automatically accept all agreements that need no explicit consent
                response.data.filter { !it.needsExplicitConsent }.takeIf {
                    it.isNotEmpty()
                }?.forEach { acceptAgreement(agreementId = it.id) }

                // Display summary of explicit consent agreements
                response.data.filter { it.needsExplicitConsent }.takeIf {
                    it.isNotEmpty()
                }?.let {
                    sendViewEffect(
                        HomeScreenEvent.ShowBlockingAgreementSummary(agreementSummary = it.firstOrNull()?.agreementSummary),
                    )
                }
            }

            // Decremented after every attempt; a Success ends the loop through the while condition
            // whatever this count is.
            retries--
        } while (response is Outcome.Error && retries > 0)

        // Show dialog if request fails after all retries
        if (response is Outcome.Error)
            showSessionExpiredDialog()
    }

    private fun checkPushNotificationsMigration() {
        viewModelScope.launch {
            notificationsUseCase.migratePushNotifications()
        }
    }

    private fun checkZones() {
        viewModelScope.launch {
            zoneDataSource.refreshZones()
        }
    }

    private fun clearDialogState() {
        // Used by every button and dismiss request of both dialogs.
        viewState.update { it.copy(dialogState = null) }
    }

    private fun getTickets() {
        viewModelScope.launch {
            // Reads the cached tickets first. Only when that read reports a failure are tickets
            // fetched from the repository, and a null result from the cache skips both.
            ticketCache.readTickets()
                ?.onFailure {
                    ticketDataSource.getTickets()
                }
        }
    }

    /** Each ticket held, as the cache has it once loaded or bought, gets its expiry reminder. */
    private fun scheduleTicketNotifications() {
        viewModelScope.launch {
            // collectLatest cancels a scheduling run still in progress when a newer ticket list
            // arrives; filterIsInstance keeps only Ticket entries from the cache's list.
            ticketCache.ticketsFlow.collectLatest { notificationsUseCase.scheduleTicketNotifications(it.filterIsInstance<Ticket>()) }
        }
    }

    private fun isTicketPurchaseEnabled(): Boolean =
        operationalFlagDataSource.isEnabled(OperationalFlagEnum.TicketPurchase)

    private fun observeFenteTixRentalEndInActiveTile() {
        viewModelScope.launch {
            // Only PaymentUiDefaults values reach the collector. Each one triggers the guarded
            // start-up check, which returns at once if a check is already running.
            fenteTixRentalEvents
                .sharedEvents
                .rentalEndFlow(scope = this@HomeScreenActivityViewModel)
                .collectLatest {
                    checkAndLogPendingRentalSummary()
                }
        }
    }

    // Each call replaces the running collector, so a resume computes the expiry state anew.
    private fun observeRefreshTokenState() {
        // Cancelling first keeps a single collector alive.
        refreshTokenJob?.cancel()
        // The collector touches only showProfileTabBadge, so the rest of the view state is left as
        // it is.
        refreshTokenJob = viewModelScope.launch {
            updateRefreshTokenUseCase.refreshTokenStateFlow
                .collect(
                    refreshTokenStateCollector(scope = this@HomeScreenActivityViewModel),
                )
        }
    }

    private fun sendViewEffect(viewEffect: HomeScreenEvent) {
        viewModelScope.launch {
            // Launched so that callers need not suspend; emit waits until the current collectors
            // have taken the event.
            viewEffects.emit(viewEffect)
        }
    }

    private suspend fun syncFeatureFlags(ownerId: String, groups: List<String>) {
        // Passes the current login state along with the profile's id and groups.
        featureFlagClient.updateFlags(ownerId, groups, userContext.isAuthenticated())
    }

    private fun applyProfile(profile: UserProfile) {
        // The tracking id is attached only for an authenticated user; a signed-out user gets a
        // null id.
        analyticsClient.setUserId(
            if (userContext.isAuthenticated()) profile.trackingId else null,
        )

        // The settings come from the login state and from whether the profile has an email; a null
        // or empty email turns both setEnabled and setDryRun off. start() is called before the
        // sample rate is set from the preferred walking speed, rounded to one decimal.
        userProperties.apply {
            setDebugEnabled(userContext.isAuthenticated())
            setOptOut(userContext.isAuthenticated())
            setEnabled(!profile.email.isNullOrEmpty())
            setDryRun(!profile.email.isNullOrEmpty())
            start()
            setSampleRate(userPreferences.getPreferredWalkingSpeed().toDouble().roundToOneDecimal())
        }
    }

    private suspend fun acceptAgreement(agreementId: String) {
        // Same retry shape as checkOutstandingAgreements: at most two calls, with the
        // session-expired dialog shown only after both fail.
        var retries = 2

        var response: Outcome<*>?
        do {
            response = userDataSource.acceptAgreement(agreementId, null)
            retries--
        } while (response is Outcome.Error && retries > 0)

        if (response is Outcome.Error)
            showSessionExpiredDialog()
    }

    /**
     * Public form of the same rule that gates the prompt on screen capture.
     */
    fun canShowRelaunchPrompt() = shouldShowRelaunchPrompt()

    private fun showEscooterRelaunchDialog() {
        // Runs on Dispatchers.IO because it reads feature flags, sync storage and agreements;
        // MutableStateFlow.update applies the dialog change atomically from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            val shouldShowFeatureAnnouncement = featureFlagClient.isFeatureAnnouncementEnabled()
            val shouldSeeDialog: Boolean = !profileIndependentStorage.isSyncing()
            // Agreements are requested only when the flag is on and no sync is in progress. A null
            // result, a failed result or no agreement with a FenteTix vendor all give false.
            val hasAgreement: Boolean = if (shouldShowFeatureAnnouncement && shouldSeeDialog) {
                userDataSource.getAgreements()?.map { agreements ->
                    agreements.any { agreement -> agreement.hasFentetixVendor() }
                }?.getOrNull() ?: false
            } else {
                false
            }
            // All three must hold. The sync state is cleared and the view is logged before the
            // dialog goes into view state, and every button and dismiss request just clears it.
            if (shouldShowFeatureAnnouncement && shouldSeeDialog && hasAgreement) {
                profileIndependentStorage.clearSyncState()
                analyticsClient.logMobilityClosedViewed()
                viewState.update {
                    it.copy(
                        dialogState = DialogContent.Action(
                            image = AppResources.Dimens.escooterRelaunchImage,
                            title = resourceProvider.getString(AppResources.StringIds.escooterRelaunchTitle),
                            text = resourceProvider.getString(AppResources.StringIds.escooterRelaunchText),
                            confirmButtonText = resourceProvider.getString(AppResources.StringIds.dismissButton),
                            onClickConfirmButton = { clearDialogState() },
                            onClickDismiss = { clearDialogState() },
                            onDismissRequest = { clearDialogState() },
                        ),
                    )
                }
            }
        }
    }

    private fun shouldShowRelaunchPrompt(): Boolean {
        // The count read through getMapStyle is compared with 4, so a stored 3 still allows the
        // prompt and 4 or more does not; analytics must also be enabled.
        val count: Int = userPreferences.getMapStyle()
        return userPreferences.getAnalyticsEnabled() && count < 4
    }

    fun getViewEffectFlow(): SharedFlow<HomeScreenEvent> = viewEffects

    fun getViewStateFlow(): StateFlow<HomeScreenActivityViewState> = viewState

    fun onGlobalSignOut() {
        viewModelScope.launch {
            signOutUseCase.signOut()
        }
    }

    fun onAnalyticsConsentChanged(enabled: Boolean) {
        // Both the analytics client and the user properties follow the consent value.
        analyticsClient.setAnalyticsEnabled(enabled)
        userProperties.setLogging(enabled)

        // Only granting consent posts MapEvent.Reset to the shared map-events holder; withdrawing
        // it posts nothing.
        if (enabled) events.setValue(MapEvent.Reset)
    }

    /**
     * Each step launches its own work, so this returns at once; observeRefreshTokenState replaces
     * the collector started in init rather than adding a second one.
     */
    fun refreshOnResume() {
        checkZones()
        checkProfile()
        observeRefreshTokenState()
        checkPushNotificationsMigration()
    }

    fun onScanQRCodeResult(eVehicle: EVehicleLite) {
        viewModelScope.launch {
            // Wait briefly before opening the sheet
            delay(10)
            startEVehicleFlow(eVehicle)
        }
    }
    private fun startEVehicleFlow(eVehicle: EVehicleLite) {
        sheetState.show(
            EVehicleFeatureFlow(
                eVehicleLite = eVehicle,
                rentalFlowSource = RentalFlowSource.QrScan,
                isEVehicleSelectedByUser = true,
            ),
        )
    }

    fun onScreenCapture() {
        // Screen captures on any other sheet route are ignored.
        if (sheetState.currentRoute is SheetRoute.TravelDetails) {
            val isAuthenticated = userContext.isAuthenticated()
            val dialogEvent: HomeScreenEvent? = when {
                // The branches split on login state: signed-in users get a single dismiss button,
                // and signed-out users get a save-trip button plus dismiss. Both branches bump the
                // count before building the event.
                isAuthenticated && shouldShowRelaunchPrompt() -> {
                    incrementRelaunchCount()
                    HomeScreenEvent.ShowSaveTripNextTimeDialog(
                        title = AppResources.StringIds.saveTripNextTimeTitle,
                        text = AppResources.StringIds.saveTripNextTimeSignedInText,
                        positiveButtonText = AppResources.StringIds.dismissButton,
                    )
                }

                !isAuthenticated && shouldShowRelaunchPrompt() -> {
                    incrementRelaunchCount()
                    HomeScreenEvent.ShowSaveTripNextTimeDialog(
                        title = AppResources.StringIds.saveTripNextTimeTitle,
                        text = AppResources.StringIds.saveTripNextTimeSignedOutText,
                        positiveButtonText = AppResources.StringIds.saveTripNextTimeSignedOutButton,
                        negativeButtonText = AppResources.StringIds.dismissButton,
                    )
                }

                else -> null
            }
            // The analytics log and the emit happen only when a dialog was chosen; the event goes
            // straight to viewEffects, as sendViewEffect would send it.
            if (dialogEvent != null) {
                analyticsClient.logSaveJourneyPrintScreenMessage()
                viewModelScope.launch { viewEffects.emit(dialogEvent) }
            }
        }
    }
    private fun incrementRelaunchCount() {
        // Reads the current count through getMapStyle and stores that value plus one through
        // setRouteSortOrder.
        val currentCount: Int = userPreferences.getMapStyle()
        userPreferences.setRouteSortOrder(currentCount + 1)
    }

    fun checkMobilityStartUpOperations(startUpAction: BikeDeliveryEvent) {
        // Public entry for start-up actions. Unlike the rental-end path it has no job guard, so
        // overlapping calls can run at the same time.
        viewModelScope.launch {
            runMobilityStartUpOperations(startUpAction)
        }
    }

    private suspend fun runMobilityStartUpOperations(startUpAction: BikeDeliveryEvent) {
        // The whole decision, including the summary fetch and the sheet navigation, runs on
        // Dispatchers.IO.
        withContext(Dispatchers.IO) {
            // The use case picks the single operation that applies; events not matched below are
            // ignored.
            val event = fenteTixStartUpUseCase.getStartUpOperation(startUpAction)

            when (event) {
                is RentalNavigationEvent.ShowPelbeTecRental -> sheetState.navigateTo(event.activePelbeTecTripFeatureFlow)

                is RentalNavigationEvent.ShowEVehicleRental -> sheetState.navigateTo(event.eVehicleFeatureFlow)

                is RentalNavigationEvent.ShowImageCapture ->
                    sendViewEffect(
                        HomeScreenEvent.ShowImageCaptureScreen(
                            event.rentalId,
                            event.eVehicleLite,
                            event.isOnSecondPictureAttempt,
                        ),
                    )

                is RentalNavigationEvent.ShowPaymentSummary -> {
                    // Both rental kinds are handled alike. The summary is fetched and logged with
                    // Background as the source and converted back to a FenteTixRental before the
                    // summary event is sent.
                    val vehicleRental = when (val rental = event.rental) {
                        is FenteTixRental.PelbeTecRental -> {
                            rentalSummaryUseCase
                                .fetchRentalSummaryInfoAndLogEvent(
                                    rental.data,
                                    rentalFlowSource = RentalFlowSource.Background,
                                ).toFenteTixRental()
                        }

                        is FenteTixRental.EVehicleRental ->
                            rentalSummaryUseCase
                                .fetchRentalSummaryInfoAndLogEvent(
                                    rental.data,
                                    rentalFlowSource = RentalFlowSource.Background,
                                ).toFenteTixRental()
                    }
                    sendViewEffect(HomeScreenEvent.ShowRentalSummary(vehicleRental))
                }

                is RentalNavigationEvent.ShowNoParkingPhotoDialog ->
                    sendViewEffect(HomeScreenEvent.ShowNoParkingPictureDialog)

                else -> Unit
            }
        }
    }

    fun checkProfile() {
        viewModelScope.launch {
            // A null profile result ends the check without any dialog.
            when (val result = userDataSource.getProfile(false) ?: return@launch) {
                is Outcome.Success -> {
                    val profile = result.data
                    // Blocking registration is shown only for a profile that needs to accept terms
                    // and has neither a first name nor an email, and only while operational mode
                    // is enabled.
                    if (
                        profile.needsToAcceptTerms &&
                        profile.firstName == null &&
                        profile.email == null &&
                        sessionPreference.isOperationalModeEnabled()
                    ) {
                        sendViewEffect(HomeScreenEvent.ShowBlockingUserRegistration)
                    }

                    if (profile.needsToAcceptTerms &&
                        sessionPreference.isOperationalModeEnabled()
                    ) {
                        // Suspends until the agreements are handled, so analytics and feature
                        // flags below are applied only afterwards. A profile can get both the
                        // registration event and the agreement check.
                        checkOutstandingAgreements()
                    }

                    applyProfile(profile)
                    // Runs last, after the analytics setup.
                    syncFeatureFlags(profile.id, profile.userGroups)
                }

                is Outcome.Error -> {
                    // If the user request fails, we can not continue
                    if (result.errorCode == ApiErrorCode.UNAUTHENTICATED)
                        // Only UNAUTHENTICATED leads to the dialog; any other error ends the check
                        // silently.
                        showSessionExpiredDialog()
                }
            }
        }
    }

    // The rental-end events of the rentals' shared events, shared in the view model's scope.
    private fun SharedFlow<PaymentUiConstants>.rentalEndFlow(scope: HomeScreenActivityViewModel): Flow<PaymentUiConstants> =
        filter { it == PaymentUiConstants.PaymentUiDefaults }.shareIn(scope.viewModelScope, SharingStarted.WhileSubscribed())

    // The profile tab carries a badge while the refresh token is about to expire.
    private fun refreshTokenStateCollector(scope: HomeScreenActivityViewModel) =
        FlowCollector<RefreshTokenState> { state ->
            scope.viewState.update { it.copy(showProfileTabBadge = state is RefreshTokenState.Expiring) }
        }

    // Confirming the expired session signs the user out; dismissing closes the dialog.
    private fun sessionExpiredConfirmAction(scope: HomeScreenActivityViewModel): () -> Unit = {
        scope.clearDialogState()
        scope.onGlobalSignOut()
    }

    private fun sessionExpiredDismissAction(scope: HomeScreenActivityViewModel): () -> Unit = { scope.clearDialogState() }

    private fun showSessionExpiredDialog() {
        // Confirming clears the dialog and then signs out, while a dismiss request only clears it.
        val sessionExpiredDialog = DialogContent.Alert(
            title = resourceProvider.getString(AppResources.StringIds.sessionExpiredTitle),
            text = resourceProvider.getString(AppResources.StringIds.sessionExpiredText),
            confirmButtonText = resourceProvider.getString(AppResources.StringIds.sessionExpiredButton),
            onClickConfirmButton = sessionExpiredConfirmAction(scope = this),
            onDismissRequest = sessionExpiredDismissAction(scope = this),
        )

        // Replaces any dialog already in view state, such as the relaunch dialog, since only one
        // is held.
        viewState.update {
            it.copy(dialogState = sessionExpiredDialog)
        }
    }
}
