/*
 * Drives the agreement-update screen: one StateFlow of AgreementUpdateViewState holds the dialog,
 * the busy flag and the progress button, while one-off events go out through a SharedFlow.
 * Accepting calls the user repository and sets the progress button to Success or Error; the view
 * then reports the animation end, which resets the button and, on success, emits
 * AgreementAccepted. Declining in the dialog signs the user out instead. Both paths share
 * isLoading, so neither starts while the other is in flight.
 */
package no.calvadex.app.feature.updateagreement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import annotations.ViewModelMarker
import errorcode.ApiErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.signout.SignOutUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import app.profile.LogoutSource
import app.profile.trackTermsAccepted
import app.profile.trackUserError

@ViewModelMarker
class AgreementUpdateViewModel(
    private val userDataSource: UserRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val signOutUseCase: SignOutUseCase,
) : ViewModel() {

    /**
     * No replay or buffer is configured, so an effect emitted while no collector is subscribed is
     * dropped rather than kept for later; with collectors present, emit suspends until they take
     * it.
     */
    private val _viewEffects = MutableSharedFlow<AgreementUpdateViewEffect>()
    val viewEffects: SharedFlow<AgreementUpdateViewEffect>
        get() = _viewEffects.asSharedFlow()

    /**
     * Starts from the defaults: no dialog, not loading, progress button in Default.
     */
    private val _uiState = MutableStateFlow(AgreementUpdateViewState())
    val uiState: StateFlow<AgreementUpdateViewState>
        get() = _uiState.asStateFlow()

    /**
     * Update the progress button state.
     */
    private fun updateProgressButton(state: LoadingState) =
        _uiState.update { it.copy(progressButtonState = state) }

    /**
     * Updates the loading state.
     */
    private fun setLoading(loading: Boolean) =
        _uiState.update { it.copy(isLoading = loading) }

    /**
     * Check if we are ok logging out and logout if we are.
     */
    private fun logOutIfIdle() {
        // Setting isLoading before the coroutine starts makes a second tap see true and return, so
        // only one sign-out runs; acceptAgreement checks the same flag.
        if (!_uiState.value.isLoading) {
            setLoading(true)
            logOut()
        }
    }

    /**
     * Dismiss dialog.
     */
    private fun dismissDialog() = _uiState.update { it.copy(dialogState = null) }

    /**
     * Log out the user.
     */
    private fun logOut() {
        viewModelScope.launch {
            // Sign-out runs on the IO dispatcher; the result is handled back in viewModelScope's
            // main-thread context, where state and effects are updated.
            val outcome = withContext(Dispatchers.IO) {
                signOutUseCase.signOut(LogoutSource.Profile)
            }
            // On success isLoading stays true, so sign-out and accept stay blocked after LoggedOut
            // is sent.
            when (outcome) {
                is Outcome.Success -> sendViewEffect(AgreementUpdateViewEffect.LoggedOut)
                is Outcome.Error -> {
                    // Clearing the flag on failure lets the user try again.
                    setLoading(false)
                    // UNAUTHENTICATED gets its own message; every other error code falls back to
                    // the generic logout text.
                    val errorMsg =
                        if (outcome.errorCode == ApiErrorCode.UNAUTHENTICATED) {
                            resourceProvider.getString(AppResources.StringIds.logOutErrorUnauthenticated)
                        } else {
                            resourceProvider.getString(AppResources.StringIds.logOutErrorGeneric)
                        }
                    sendViewEffect(AgreementUpdateViewEffect.ShowErrorToast(errorMsg))
                }
            }
        }
    }

    /**
     * Show dialog to update agreement.
     */
    fun showAgreementUpdateDialog() {
        val agreementUpdateTitle = resourceProvider.getString(AppResources.StringIds.agreementUpdateTitle)
        val agreementUpdateText = resourceProvider.getString(AppResources.StringIds.agreementUpdateText)
        val agreementUpdatePositiveText = resourceProvider.getString(AppResources.StringIds.agreementUpdateConfirm)
        val agreementUpdateNegativeText = resourceProvider.getString(AppResources.StringIds.agreementUpdateDismiss)

        val dialogIcon = AppResources.Dimens.agreementUpdateIcon

        _uiState.update {
            // The callbacks point back at this ViewModel: confirm and onDismissRequest only clear
            // dialogState, while the dismiss button first starts sign-out if idle and then clears
            // the dialog.
            it.copy(
                dialogState = DialogContent.Action(
                    image = dialogIcon,
                    title = agreementUpdateTitle,
                    text = agreementUpdateText,
                    showButtonsHorizontally = true,
                    confirmButtonText = agreementUpdatePositiveText,
                    onClickConfirmButton = ::dismissDialog,
                    onClickDismiss = {
                        logOutIfIdle()
                        dismissDialog()
                    },
                    onDismissRequest = ::dismissDialog,
                    dismissButtonText = agreementUpdateNegativeText,
                ),
            )
        }
    }

    /**
     * Accept the agreement; the [AgreementUpdateViewEffect.AgreementAccepted] view effect follows
     * once the progress button animation has ended.
     */
    fun acceptAgreement(agreementId: String) {
        // The button is put into Loading only after the busy check passes.
        // isLoading is reset only on error. After a success it stays true, so later accept and
        // sign-out calls are ignored.
        if (!_uiState.value.isLoading) {
            // The button enters Loading synchronously, before the coroutine is launched.
            updateProgressButton(LoadingState.Loading)
            viewModelScope.launch {
                setLoading(true)

                analyticsClient.trackTermsAccepted()
                // The outcome only sets the progress button; AgreementAccepted is emitted later
                // from handleProgressButtonAnimationEnd once the view reports that the Success
                // animation has ended.
                when (val result = userDataSource.acceptAgreement(agreementId, null)!!) {
                    is Outcome.Success -> updateProgressButton(LoadingState.Success)
                    is Outcome.Error -> {
                        // The button shows Error until its animation ends, analytics records the
                        // failure, and isLoading is cleared so accept or sign-out can run again.
                        updateProgressButton(LoadingState.Error)
                        analyticsClient.trackUserError()
                        setLoading(false)
                        sendViewEffect(
                            AgreementUpdateViewEffect.ShowErrorToast(
                                resourceProvider.getString(AppResources.StringIds.acceptAgreementError),
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Handle success and error animation for progress button.
     */
    fun handleProgressButtonAnimationEnd(state: LoadingState) {
        // Only the Success and Error end states are acted on; Default and Loading fall through to
        // Unit.
        when (state) {
            LoadingState.Success -> {
                viewModelScope.launch {
                    updateProgressButton(LoadingState.Default)
                    sendViewEffect(AgreementUpdateViewEffect.AgreementAccepted)
                }
            }
            // No effect is sent here, since the error toast already went out in acceptAgreement.
            LoadingState.Error -> updateProgressButton(LoadingState.Default)
            else -> Unit
        }
    }

    /**
     * Sends view effect to the shared flow, used for operations that should happen once and not die
     * on screen rotations.
     */
    fun sendViewEffect(viewEffect: AgreementUpdateViewEffect) {
        // Each effect gets its own coroutine, so the caller never waits on emit's suspension.
        viewModelScope.launch {
            _viewEffects.emit(viewEffect)
        }
    }
}
