/*
 * Runs the start screen of a vehicle rental, switching between tutorial pages and a start-ride
 * mode. Screen state lives in a StateFlow, and one-off actions such as paging, starting a rental
 * or opening notification settings go out through a SharedFlow. The continue button either turns
 * the page, ends the tutorial on its last page, or starts a rental of the kind matching the
 * vehicle subtype. When the tutorial ends, or at creation for a Bicycle, a notification permission
 * dialog may be placed into the state. The host should call setNotificationPermissionGranted
 * before the user consents in that dialog, because the consent callback reads that flag.
 */
package no.calvadex.app.feature.fentetix.common.tutorial

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.fentetix.RentalVehicle
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.dialog.StartUpDialogFactory
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.app.notifications.NotificationType2
import no.calvadex.app.notifications.logDismissed
import no.calvadex.app.notifications.logOpenNotificationSettings
import no.calvadex.app.notifications.logRequestPermission
import no.calvadex.app.notifications.logShown
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import app.analytics.fentetix.logHowToRideClicked
import app.analytics.fentetix.logStartRideClicked
import ui.message.toLabelRes
import ui.message.toPrimaryStep
import ui.message.toSteps

class FenteTixTutorialViewModel(
    private val fenteTixVehicle: RentalVehicle,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val userPreferences: UserPrefs,
    private val rentalFlowSource: RentalFlowSource,
    private val notificationsUseCase: NotificationRepository,
) : ViewModel() {
    /**
     * Read only in the dialog's consent callback, so it must be set before the user taps consent.
     */
    private var notificationPermissionGranted: Boolean = false
    /**
     * Declared above the init block, so it is already built when init reads it through
     * showNotificationDialogIfBicycle.
     */
    private val uiState: MutableStateFlow<FenteTixTutorialViewState> = MutableStateFlow(createInitialState())
    /**
     * With no replay and no buffer, an effect emitted while nothing collects is dropped.
     */
    private val viewEffects = MutableSharedFlow<TutorialAction>()
    /**
     * The factory is built only the first time the dialog is actually created.
     */
    private val permissionDialog: StartUpDialogFactory by lazy { createPermissionDialog() }

    init {
        // For a Bicycle whose tutorial is still pending, the call returns at once because the
        // screen starts in tutorial mode.
        showNotificationDialogIfBicycle()
    }

    fun setNotificationPermissionGranted(granted: Boolean) {
        notificationPermissionGranted = granted
    }

    fun getViewEffects(): SharedFlow<TutorialAction> = viewEffects.asSharedFlow()

    fun getUiState(): StateFlow<FenteTixTutorialViewState> = uiState.asStateFlow()

    /**
     * With three instructions, lastIndex is 2, so pages 0 and 1 scroll forward and page 2 finishes
     * the tutorial. The check relies on setCurrentStep keeping the index in step with the pager.
     * With no instructions, lastIndex is -1, no index matches it, and continue only ever scrolls.
     */
    fun onContinueClicked() {
        val inTutorialMode = getUiState().value.inTutorialMode
        val pagerIndex = getUiState().value.tutorialPagerIndex
        val lastIndex = getUiState().value.tutorialInstructions.lastIndex

        if (inTutorialMode) {
            if (pagerIndex == lastIndex) {
                // setErrorMessage must run before the dialog call, since it clears inTutorialMode
                // and the dialog returns early while that flag is true.
                markTutorialShown()
                setErrorMessage()
                showNotificationPermissionDialog()
            } else {
                sendViewEffect(TutorialAction.ScrollToNextPage)
            }
        } else {
            // Logged only outside tutorial mode, right before the rental action is sent.
            analyticsClient.logStartRideClicked(
                source = rentalFlowSource,
                vendor = fenteTixVehicle.vendor,
                rentalProductType = fenteTixVehicle.productType,
            )

            sendRentalStepEffect()
        }
    }

    private fun sendRentalStepEffect() {
        // Each vehicle subtype maps to its own rental start action.
        when (fenteTixVehicle) {
            is RentalVehicle.PelbeTecStation -> sendViewEffect(TutorialAction.StartPelbeTecRental)

            is RentalVehicle.EVehicle -> sendViewEffect(TutorialAction.StartEVehicleRental)
        }
    }

    /**
     * Logs the click and returns to tutorial mode. The pager index is left as it is, which
     * setErrorMessage last set to 0.
     */
    fun onDismissClicked() {
        analyticsClient.logHowToRideClicked(
            vendor = fenteTixVehicle.vendor,
            rentalProductType = fenteTixVehicle.productType,
        )
        showLoadingError()
    }

    /**
     * Stores the index as given, with no bounds check against the instruction list.
     */
    fun setCurrentStep(step: Int) {
        uiState.update { currentState ->
            currentState.copy(
                tutorialPagerIndex = step,
            )
        }
    }

    private fun setErrorMessage() {
        // The reset action is emitted in a launched coroutine, so it may reach the UI after the
        // state update below.
        sendViewEffect(TutorialAction.ResetPagerState(0))

        uiState.update { currentState ->
            currentState.copy(
                tutorialPagerIndex = 0,
                inTutorialMode = false,
                primaryButtonText = resourceProvider.getString(AppResources.StringIds.startRideButtonText),
            )
        }
    }

    private fun showLoadingError() {
        uiState.update { currentState ->
            currentState.copy(
                inTutorialMode = true,
                primaryButtonText = resourceProvider.getString(AppResources.StringIds.howToRideButtonText),
            )
        }
    }

    /**
     * Chooses the same way as inTutorialMode in the initial state, so the first button text
     * matches the starting mode.
     */
    private fun getSubtitle(): String =
        if (isTutorialPending()) {
            resourceProvider.getString(AppResources.StringIds.tutorialButtonText)
        } else {
            resourceProvider.getString(AppResources.StringIds.rentButtonText)
        }

    private fun createInitialState(): FenteTixTutorialViewState {
        val headerInstruction: FenteTixTutorialInstruction = fenteTixVehicle.toPrimaryStep()
        val tutorialInstructions: List<FenteTixTutorialInstruction> = fenteTixVehicle.toSteps()
        val inTutorialMode = isTutorialPending()
        val iconResource: Int = fenteTixVehicle.toLabelRes()
        val buttonText: String = getSubtitle()

        return FenteTixTutorialViewState(
            landingInstruction = headerInstruction,
            tutorialInstructions = tutorialInstructions,
            tutorialPagerIndex = 0,
            inTutorialMode = inTutorialMode,
            primaryButtonText = buttonText,
            howToRideIcon = iconResource,
        )
    }

    private fun sendViewEffect(effect: TutorialAction) {
        viewModelScope.launch {
            viewEffects.emit(effect)
        }
    }

    /**
     * Unknown records nothing. It is also never pending, so such vehicles always start outside
     * tutorial mode.
     */
    private fun markTutorialShown() {
        when (fenteTixVehicle.productType) {
            RentalProductType.EScooter -> userPreferences.setScooterRideTutorialSeen()
            RentalProductType.EBicycle -> userPreferences.setSeenEBikeTutorial()
            RentalProductType.Bicycle -> userPreferences.setSeenPelbeTecTutorial()
            RentalProductType.Unknown -> Unit
        }
    }

    private fun isTutorialPending(): Boolean =
        when (fenteTixVehicle.productType) {
            RentalProductType.EScooter -> !userPreferences.scooterRideTutorialSeen
            RentalProductType.EBicycle -> !userPreferences.seenEBikeTutorial
            RentalProductType.Bicycle -> !userPreferences.seenPelbeTecTutorial
            RentalProductType.Unknown -> false
        }

    private fun dismissPermissionDialog() {
        uiState.update { currentState ->
            currentState.copy(
                dialogState = null,
            )
        }
    }

    /**
     * Bicycle is the only product type that offers the dialog at creation. Other types offer it
     * only after finishing the tutorial.
     */
    private fun showNotificationDialogIfBicycle() {
        if (fenteTixVehicle.productType == RentalProductType.Bicycle) {
            showNotificationPermissionDialog()
        }
    }

    /**
     * Prevents the dialog from being placed into state while tutorial pages are showing.
     */
    private fun showNotificationPermissionDialog() {
        if (getUiState().value.inTutorialMode) {
            return
        }

        viewModelScope.launch {
            val hasConsentedFromPushProvider =
                notificationsUseCase.hasConsent("oslo_bysykkel")

            // The dialog is skipped only when consent already exists and this is not the first
            // time after login.
            if (shouldShowNotificationPermission(hasConsentedFromPushProvider)) {
                analyticsClient.logShown(NotificationType2.Mobility)
                notificationsUseCase.onPermissionDialogShown()

                uiState.update { currentState ->
                    currentState.copy(
                        dialogState =
                            permissionDialog.createLoginPromptDialog(
                                onDismiss = {
                                    analyticsClient.logDismissed(NotificationType2.Mobility)
                                    dismissPermissionDialog()
                                },
                                onConsent = {
                                    viewModelScope.launch {
                                        // The consent update runs in its own coroutine and is not
                                        // awaited before the action below is sent.
                                        notificationsUseCase.updateConsent("mobility")
                                    }

                                    // From Android 13 the permission must be requested at runtime unless already granted
                                    val shouldOpenSystem =
                                        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || notificationPermissionGranted

                                    if (shouldOpenSystem) {
                                        analyticsClient.logOpenNotificationSettings(NotificationType2.Mobility)
                                        sendViewEffect(TutorialAction.OpenNotificationSettings)
                                    } else {
                                        analyticsClient.logRequestPermission(NotificationType2.Mobility)
                                        sendViewEffect(TutorialAction.RequestNotificationPermission)
                                    }
                                    dismissPermissionDialog()
                                },
                            ),
                    )
                }
            }
        }
    }

    /**
     * Truth table: first time after login gives true whatever the consent. Otherwise the result is
     * true only when consent is missing.
     */
    private fun shouldShowNotificationPermission(granted: Boolean): Boolean {
        val isFirstTimeAfterLogin = notificationsUseCase.isFirstTimeAfterLogin()

        return isFirstTimeAfterLogin || !granted
    }

    private fun createPermissionDialog(): StartUpDialogFactory = StartUpDialogFactory(resourceProvider)
}
