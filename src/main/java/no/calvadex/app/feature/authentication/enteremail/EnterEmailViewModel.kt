/*
 * Drives a screen where the user edits an email address: the screen's state lives in a StateFlow,
 * and one-off navigation events go out through a SharedFlow. Route arguments are read once and
 * seed both. The state carries callbacks bound to this view model, so the view reports text edits,
 * submit taps and button animation ends back here. Each request moves its button to Loading and
 * then Success or Error. Only when the view reports that the animation has ended does the button
 * return to Default and, on Success, an event go out.
 */
package no.calvadex.app.feature.authentication.enteremail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.isValidEmail
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.view.buttons.LoadingState
import app.profile.SavedDataSource
import app.profile.trackEmailSaved
import app.profile.trackEmailUpdated
import app.profile.trackEmailVerificationClicked

public class EnterEmailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository,
) : ViewModel() {
    /**
     * toRoute decodes the ProfileRoute.ChangeEmail arguments. The fields below copy them once, at
     * construction.
     */
    private val args = savedStateHandle.toRoute<ProfileRoute.ChangeEmail>()
    private val isSkippable = args.isVerifiedEmail
    private val requiresMfa = args.isMfa
    private val originalEmail = args.email
    private val newEmail = args.phoneNumber
    private val pendingToken = args.editToken

    /**
     * With no replay or buffer, emit waits for a collector, so an event is only handled while the
     * view collects.
     */
    private val _viewEffects = MutableSharedFlow<EnterEmailState>()
    internal val viewEffects: SharedFlow<EnterEmailState> = _viewEffects

    /**
     * Property initializers run in order, so this must stay below the args fields; placed above,
     * it would read them before they are assigned.
     */
    private val _uiState = MutableStateFlow(createInitialState())
    public val uiState: StateFlow<EnterEmailViewState> = _uiState

    private fun createInitialState() =
        EnterEmailViewState(
            isMfa = requiresMfa,
            email = originalEmail,
            handleProgressButtonAnimationEnd = ::onSubmitStateChanged,
            onComplete = ::onSubmitClick,
            onEmailEntered = ::onEmailChanged,
            isVerifiedEmail = isSkippable,
        )

    private fun onSubmitClick() = submitEmail()

    private fun onEmailChanged(email: String) = updateEmailText(email)

    private fun onSubmitStateChanged(state: LoadingState) = handleSubmitState(state)

    /**
     * isChangedEmail compares against the route's email, so typing the original text back sets it
     * to false again. Any edit also clears a shown error.
     */
    private fun updateEmailText(email: String) {
        _uiState.update {
            it.copy(
                email = email,
                isChangedEmail = email != originalEmail,
                emailError = null,
            )
        }
    }

    private fun sendViewEffect(event: EnterEmailState) {
        viewModelScope.launch {
            _viewEffects.emit(event)
        }
    }

    private fun setSubmitState(state: LoadingState) {
        _uiState.update {
            it.copy(progressButtonState = state)
        }
    }

    private fun setUpdateState(state: LoadingState) {
        _uiState.update {
            it.copy(confirmEmailButtonState = state)
        }
    }

    /**
     * A null message falls back to the invalid-email string.
     */
    private fun setEmailError(message: String?) {
        _uiState.update {
            it.copy(
                emailError = message ?: resourceProvider.getString(AppResources.StringIds.invalidEmail),
            )
        }
    }

    private fun showSubmitError(message: String?) {
        setSubmitState(LoadingState.Default)
        // When the server gives no message, the update-failed string is shown.
        val errorMessage = message ?: resourceProvider.getString(AppResources.StringIds.updateEmailFailed)
        _uiState.update { it.copy(emailError = errorMessage) }
    }

    /**
     * The update is tracked before validation, so invalid addresses are counted too. Invalid input
     * goes straight to Error without any request.
     */
    private fun submitEmail() {
        setSubmitState(LoadingState.Loading)
        analyticsClient.trackEmailUpdated()

        val email = uiState.value.email
        if (!email.isValidEmail()) {
            setEmailError(resourceProvider.getString(AppResources.StringIds.invalidEmail))
            setSubmitState(LoadingState.Error)
            return
        }

        viewModelScope.launch {
            // The repository call runs on the IO dispatcher. The when below resumes on
            // viewModelScope's dispatcher to update the state.
            val result = withContext(Dispatchers.IO) {
                // The first two parameters keep their default values
                userDataSource.updateUserProfile(null, null, email, pendingToken)!!
            }

            when (result) {
                is Outcome.Success -> {
                    analyticsClient.trackEmailSaved(SavedDataSource.Profile)
                    setSubmitState(LoadingState.Success)
                }

                is Outcome.Error -> {
                    // showSubmitError sets Default, then the next line sets Error, so the view
                    // animates Error and later reports it through handleSubmitState.
                    showSubmitError(result.errorMessage)
                    setSubmitState(LoadingState.Error)
                }
            }
        }
    }

    /**
     * Called when the submit button animation ends. Success resets the button and emits FinishFlow
     * with the current text, Error only resets it, and other states are ignored.
     */
    private fun handleSubmitState(state: LoadingState) {
        when (state) {
            LoadingState.Success -> {
                setSubmitState(LoadingState.Default)
                sendViewEffect(
                    EnterEmailState.FinishFlow(
                        origin = MfaFlowOrigin.USER_DETAILS_CHANGE_EMAIL,
                        isMfa = requiresMfa,
                        email = uiState.value.email,
                        phoneNumber = newEmail,
                    ),
                )
            }

            LoadingState.Error -> setSubmitState(LoadingState.Default)
            else -> Unit
        }
    }

    public fun updateAndConfirmEmail() {
        setUpdateState(LoadingState.Loading)
        analyticsClient.trackEmailVerificationClicked()
        viewModelScope.launch {
            when (val result = userDataSource.syncUserData()!!) {
                is Outcome.Success -> setUpdateState(LoadingState.Success)
                is Outcome.Error -> {
                    // Passing null shows the invalid-email fallback text under the field.
                    setEmailError(null)
                    setUpdateState(LoadingState.Error)
                }
            }
        }
    }

    /**
     * Counterpart of handleSubmitState for the confirm button. On Success it resets the button and
     * emits OpenConfirmEmail carrying newEmail as phoneNumber.
     */
    public fun handleUpdateState(state: LoadingState) {
        when (state) {
            LoadingState.Success -> {
                setUpdateState(LoadingState.Default)
                sendViewEffect(
                    EnterEmailState.OpenConfirmEmail(
                        origin = MfaFlowOrigin.USER_DETAILS_CHANGE_EMAIL,
                        phoneNumber = newEmail,
                    ),
                )
            }

            LoadingState.Error -> setUpdateState(LoadingState.Default)
            else -> Unit
        }
    }
}
