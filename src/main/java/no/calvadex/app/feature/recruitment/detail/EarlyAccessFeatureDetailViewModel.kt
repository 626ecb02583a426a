/*
 * Drives the early-access feature detail screen. It builds the view state once from the
 * repository's stored feature, then updates that state and emits one-off routes as the user acts.
 * The primary button either joins the feature (status Waiting, then Enabled or Error depending on
 * the repository outcome) or, when the user is already enabled, shows a leave dialog whose confirm
 * callback starts leaveFeature. The UI reads state from a StateFlow, and routes go through a
 * SharedFlow that keeps no replay, so a route emitted while nobody collects is not delivered. Both
 * repository calls read the feature id from the current state.
 */
package no.calvadex.app.feature.recruitment.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import earlyaccess.model.EarlyAccessFeature
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.recruitment.FeatureType
import no.calvadex.app.feature.recruitment.isIdbPilot
import no.calvadex.app.feature.recruitment.isTicketPurchaseFlow
import no.calvadex.app.feature.recruitment.getPlaceHolderText
import no.calvadex.app.feature.recruitment.trackHowDoesItWorkClicked
import no.calvadex.app.feature.recruitment.trackOptInClicked
import no.calvadex.app.feature.recruitment.trackOptOutClicked
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.earlyaccess.EarlyAccessRepository
import no.renbeto.ds.view.dialogs.DialogContent
import timber.log.Timber

class EarlyAccessFeatureDetailViewModel(
    private val accessFeatureId: String,
    private val earlyAccessFeatureDataSource: EarlyAccessRepository,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    /**
     * Built eagerly during construction, so the repository lookup in loadInitialState runs
     * synchronously on the creating thread and is not repeated; later changes arrive only through
     * update calls on this flow.
     */
    private val mutableUiState = MutableStateFlow(loadInitialState())
    val uiState: StateFlow<EarlyAccessFeatureDetailViewState>
        get() = mutableUiState
    /**
     * No replay buffer: each route reaches only the collectors active at the moment of emission.
     */
    private val mutableViewEffects = MutableSharedFlow<EarlyAccessDetailRoute>()
    val viewEffects: SharedFlow<EarlyAccessDetailRoute>
        get() = mutableViewEffects

    private fun validateAction(action: FeatureType) {
        when (action) {
            FeatureType.IdbPilotFeature -> Unit
            FeatureType.ErrorFeature -> Unit
            FeatureType.TicketPurchaseFlowV3Feature -> Unit
        }
    }

    /**
     * Launches a coroutine so non-suspending callers can send a route; emit may suspend while
     * collectors receive it, and the launch keeps that wait off the caller.
     */
    private fun sendViewEffect(effect: EarlyAccessDetailRoute) {
        viewModelScope.launch {
            mutableViewEffects.emit(effect)
        }
    }

    /**
     * Used when the repository returns no feature for the id or the feature matches neither known
     * type; it reports Available, not enabled, and the ErrorFeature type.
     */
    private fun defaultState(): EarlyAccessFeatureDetailViewState {
        return EarlyAccessFeatureDetailViewState(
            isEnabledForUser = false,
            status = EarlyAccessFeature.FeatureAvailability.Available,
            image = R.drawable.illustration_early_access,
            lottieImage = null,
            singedUpText = R.string.early_access_status,
            notSignedUpText = R.string.early_access_status,
            startDate = null,
            earlyAccessFeatureId = "",
            featureType = FeatureType.ErrorFeature,
            hasHowItWorks = false,
        )
    }

    /**
     * Setting dialogState to null hides the leave dialog, and each of the dialog's three callbacks
     * ends by calling this.
     */
    private fun clearDialog() {
        mutableUiState.update {
            it.copy(dialogState = null)
        }
    }

    @Suppress("ComplexMethod", "LongMethod", "DestructuringDeclarationWithTooManyEntries")
    private fun loadInitialState(): EarlyAccessFeatureDetailViewState {
        // A missing feature returns the fallback state before any type check runs.
        val earlyAccessFeature =
            earlyAccessFeatureDataSource.getFeature(accessFeatureId) ?: return defaultState()

        // Hidden only when the feature is sold out and the user is not in it. For example, SoldOut/false
        // hides it, while Available/false shows it.
        val showPrimaryButton = earlyAccessFeature.availability != EarlyAccessFeature.FeatureAvailability.SoldOut ||
            earlyAccessFeature.isEnabledForUser

        // The pilot check comes first, so a feature for which both isIdbPilot and
        // isTicketPurchaseFlow held would be shown as the pilot.
        when {
            earlyAccessFeature.isIdbPilot() -> {
                return EarlyAccessFeatureDetailViewState(
                    isEnabledForUser = earlyAccessFeature.isEnabledForUser,
                    status = earlyAccessFeature.availability,
                    image = R.drawable.illustration_idb_pilot,
                    lottieImage = null,
                    singedUpText = R.string.idb_pilot_status,
                    notSignedUpText = R.string.idb_pilot_status,
                    startDate = null,
                    earlyAccessFeatureId = earlyAccessFeature.id,
                    featureType = FeatureType.IdbPilotFeature,
                    hasHowItWorks = false,
                    showPrimaryButton = showPrimaryButton
                )
            }
            // Unlike the pilot branch, this branch has separate signed-up and not-signed-up texts
            // and sets customComposable and lottieAnimationPlaying explicitly.
            earlyAccessFeature.isTicketPurchaseFlow() -> {
                return EarlyAccessFeatureDetailViewState(
                    isEnabledForUser = earlyAccessFeature.isEnabledForUser,
                    status = earlyAccessFeature.availability,
                    image = R.drawable.illustration_ticket_purchase,
                    lottieImage = null,
                    singedUpText = R.string.ticket_purchase_signed_up,
                    notSignedUpText = R.string.ticket_purchase_not_signed_up,
                    startDate = null,
                    customComposable = null,
                    earlyAccessFeatureId = earlyAccessFeature.id,
                    featureType = FeatureType.TicketPurchaseFlowV3Feature,
                    hasHowItWorks = false,
                    lottieAnimationPlaying = false,
                    showPrimaryButton = showPrimaryButton
                )
            }
            else -> {
                // Any other feature gets the generic state and does not keep its own availability
                // or enrollment flag.
                return defaultState()
            }
        }
    }

    private fun joinFeature() {
        // Set to Waiting synchronously, before the repository call starts, so the UI shows the
        // pending join at once.
        mutableUiState.update { it.copy(status = EarlyAccessFeature.FeatureAvailability.Waiting) }
        viewModelScope.launch {
            // The outcome sets the final state. Success sends DismissRoute and marks the user
            // enabled with status Enabled. Error resets to not enabled with status Error and logs
            // the message.
            when (
                val result =
                    earlyAccessFeatureDataSource.isEnrolled(mutableUiState.value.earlyAccessFeatureId)!!
            ) {
                is Outcome.Success -> {
                    // sendViewEffect only launches the emit, so the state update below can land
                    // before the route is delivered.
                    sendViewEffect(EarlyAccessDetailRoute.DismissRoute)
                    mutableUiState.update {
                        it.copy(isEnabledForUser = true, status = EarlyAccessFeature.FeatureAvailability.Enabled)
                    }
                }
                is Outcome.Error -> {
                    mutableUiState.update {
                        it.copy(isEnabledForUser = false, status = EarlyAccessFeature.FeatureAvailability.Error)
                    }
                    Timber.d(result.errorMessage)
                }
            }
        }
    }

    /**
     * Unlike joinFeature, this sets no interim status. On success it emits CloseRoute inside this
     * coroutine, so the isEnabledForUser reset waits until emit returns. On error the state is
     * left unchanged apart from logging.
     */
    private fun leaveFeature() {
        viewModelScope.launch {
            when (
                val result =
                    earlyAccessFeatureDataSource.hasAccess(mutableUiState.value.earlyAccessFeatureId)!!
            ) {
                is Outcome.Success -> {
                    mutableViewEffects.emit(EarlyAccessDetailRoute.CloseRoute)
                    mutableUiState.update {
                        it.copy(isEnabledForUser = false)
                    }
                }
                is Outcome.Error -> {
                    validateAction(mutableUiState.value.featureType)
                    Timber.d(result.errorMessage)
                }
            }
        }
    }

    /**
     * Does nothing when the current feature type has no placeholder text; otherwise it tracks the
     * click with the type's name and sends a route carrying that text.
     */
    fun onHowItWorksClicked() {
        viewModelScope.launch {
            val placeHolderText = uiState.value.featureType.getPlaceHolderText()
            placeHolderText?.let {
                analyticsClient.trackHowDoesItWorkClicked(
                    uiState.value.featureType.name
                )
                sendViewEffect(
                    EarlyAccessDetailRoute.OpenHowDoItWorksScreen(it)
                )
            }
        }
    }

    /**
     * The dialog, callbacks included, is stored in state. update may re-run this lambda if the
     * state changed concurrently, which fetches the strings again. The confirm callback reads
     * uiState only when clicked, so analytics gets the feature type current at that moment.
     */
    fun showLeaveConfirmation() {
        mutableUiState.update {
            val title = resourceProvider.getString(R.string.early_access_leave_dialog_title)
            val text = resourceProvider.getString(R.string.early_access_leave_dialog_text)
            val confirmButtonText = resourceProvider.getString(R.string.early_access_leave_dialog_confirm)
            val dismissButtonText = resourceProvider.getString(R.string.early_access_leave_dialog_dismiss)
            it.copy(
                dialogState = DialogContent.Action(
                    title = title,
                    text = text,
                    confirmButtonText = confirmButtonText,
                    onClickConfirmButton = {
                        analyticsClient.trackOptOutClicked(uiState.value.featureType.name)
                        leaveFeature()
                        clearDialog()
                    },
                    dismissButtonText = dismissButtonText,
                    onClickDismiss = {
                        clearDialog()
                    },
                    onDismissRequest = {
                        clearDialog()
                    },
                )
            )
        }
    }

    /**
     * isEnabledForUser picks the branch. An enabled user gets the leave dialog, with opt-out
     * tracked only on confirm. Otherwise opt-in is tracked and the join starts at once without
     * confirmation.
     */
    fun onPrimaryButtonClicked() {
        if (uiState.value.isEnabledForUser) {
            showLeaveConfirmation()
        } else {
            analyticsClient.trackOptInClicked(uiState.value.featureType.name)
            joinFeature()
        }
    }
}
