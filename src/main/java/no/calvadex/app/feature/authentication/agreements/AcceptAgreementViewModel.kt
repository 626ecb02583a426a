/*
 * Runs a screen that loads one agreement's legal text and lets the user accept it or sign out. At
 * creation it loads either the active agreement or the first agreement that needs explicit
 * consent, allowing one retry. The loaded agreement is kept in selectedAgreement until
 * acceptAgreement sends its id to the repository. Screen state is published through uiState, and
 * one-off events such as acceptance, exit after logout and error messages go through
 * viewEffectsFlow. Accepting moves the button to Loading and then to Success or Error, and that
 * final state is passed back through onButtonStateChanged.
 */
package no.calvadex.app.feature.authentication.agreements

import app.profile.LogoutSource
import app.profile.trackLoggedOut
import app.profile.trackTermsAccepted
import app.profile.trackUserError
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.signout.SignOutUseCase
import no.calvadex.app.feature.authentication.AuthRoute
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.model.Agreement
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

class AcceptAgreementViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository,
    private val signOutUseCase: SignOutUseCase,
) : ViewModel() {
    /**
     * Only setAgreement assigns this. It stays null when loading fails or no agreement needs
     * consent, and then acceptAgreement never calls the repository.
     */
    private var selectedAgreement: Agreement? = null

    /**
     * Starts in the loading state with an empty body, so progress shows until a fetch completes.
     */
    private val _uiState: MutableStateFlow<AcceptAgreementViewState> = MutableStateFlow(
        AcceptAgreementViewState(
            body = "",
            isLoading = true,
            showErrorState = false,
        ),
    )

    /**
     * Has no replay, so an effect emitted while nothing is collecting is lost.
     */
    private val viewEffects: MutableSharedFlow<AgreementState> = MutableSharedFlow()
    /**
     * Both flags come from the navigation route; isRequired decides which fetch init runs.
     */
    private val isRequired = savedStateHandle.toRoute<AuthRoute.AcceptAgreement>().isProfileAgreement
    private val isSignOutAllowed = savedStateHandle.toRoute<AuthRoute.AcceptAgreement>().showActionButtons
    val showSignOutOption get() = isSignOutAllowed
    val viewEffectsFlow: SharedFlow<AgreementState> get() = viewEffects.asSharedFlow()
    val uiState: StateFlow<AcceptAgreementViewState> get() = _uiState

    init {
        viewModelScope.launch {
            // Passing true permits exactly one retry after the first error.
            if (isRequired) fetchProfileAgreement(true) else fetchAgreement(true)
        }
    }

    /**
     * Confirming closes the dialog before tracking and signing out; dismissing or cancelling only
     * closes it.
     */
    fun showSignOutDialog() {
        _uiState.update {
            it.copy(
                dialogState = DialogContent.Action(
                    title = resourceProvider.getString(R.string.analytics_privacypolicy_title),
                    text = resourceProvider.getString(R.string.analytics_privacypolicy_description),
                    confirmButtonText = resourceProvider.getString(R.string.label_button_ok),
                    dismissButtonText = resourceProvider.getString(R.string.label_button_cancel),
                    onClickDismiss = { clearState() },
                    onClickConfirmButton = {
                        clearState()
                        trackAndLogOut()
                    },
                    onDismissRequest = { clearState() },
                ),
            )
        }
    }

    /**
     * Success and Error both return the button to Default so it can be pressed again, and only
     * Success emits the accepted effect. Other states are ignored.
     */
    fun onButtonStateChanged(state: LoadingState) {
        when (state) {
            LoadingState.Success -> {
                updateButtonState(LoadingState.Default)
                sendViewEffect(AgreementState.SuccessfullyAcceptedAgreement)
            }
            LoadingState.Error -> updateButtonState(LoadingState.Default)
            else -> {}
        }
    }

    fun acceptAgreement() {
        // With nothing loaded, this shows the error state, and the button never enters Loading.
        val currentAgreement = selectedAgreement ?: run {
            setLoadingFinished()
            return
        }
        updateButtonState(LoadingState.Loading)
        viewModelScope.launch {
            // This is tracked before the result is known, so it fires even when acceptance fails.
            analyticsClient.trackTermsAccepted()
            when (val result = userDataSource.acceptAgreement(currentAgreement.id, null)!!) {
                is Outcome.Success -> {
                    updateButtonState(LoadingState.Success)
                }
                is Outcome.Error -> {
                    analyticsClient.trackUserError()
                    updateButtonState(LoadingState.Error)
                    // Besides the error effect, this also turns off the loading flag.
                    showErrorMessage(result.errorMessage)
                }
            }
        }
    }

    fun clearState() {
        _uiState.update { it.copy(dialogState = null) }
    }

    /**
     * When reTry is true, an error calls this once more with false, so two failures in a row end
     * in setLoadingFinished.
     */
    private suspend fun fetchAgreement(reTry: Boolean) {
        when (val result = userDataSource.getAllAgreements()!!) {
            is Outcome.Success -> showFirstUnacceptedAgreement(result.data)
            is Outcome.Error -> if (!reTry) setLoadingFinished() else fetchAgreement(false)
        }
    }

    /**
     * A successful result is shown directly, without checking needsExplicitConsent.
     */
    private suspend fun fetchProfileAgreement(reTry: Boolean) {
        when (val result = userDataSource.getActiveAgreement()!!) {
            is Outcome.Success -> setAgreement(result.data)
            // The retry falls back to fetching all agreements.
            is Outcome.Error -> if (!reTry) setLoadingFinished() else fetchAgreement(false)
        }
    }

    private fun logOut() {
        viewModelScope.launch {
            // Only success emits ExitAfterLogout; on failure the user stays on this screen and
            // gets an error effect.
            when (val result = signOutUseCase.signOut(LogoutSource.UpdatedTerms)) {
                is Outcome.Success -> sendViewEffect(AgreementState.ExitAfterLogout)
                is Outcome.Error -> showErrorMessage(result.errorMessage)
            }
        }
    }

    /**
     * Clears any earlier error state, so a later successful load replaces it.
     */
    private fun setAgreement(currentAgreement: Agreement) {
        selectedAgreement = currentAgreement
        _uiState.update {
            it.copy(
                body = currentAgreement.legalText,
                isLoading = false,
                showErrorState = false,
            )
        }
    }

    private fun trackAndLogOut() {
        analyticsClient.trackLoggedOut(LogoutSource.UpdatedTerms)
        logOut()
    }

    private fun updateButtonState(state: LoadingState) {
        _uiState.update { it.copy(progressButtonState = state) }
    }

    /**
     * Also turns on the error state; it is used for failed fetches and when there is no agreement
     * to show.
     */
    private fun setLoadingFinished() {
        _uiState.update {
            it.copy(
                isLoading = false,
                showErrorState = true,
            )
        }
    }

    private fun showErrorMessage(errorMessage: String?) {
        // This only stops the loading indicator, and the error itself is sent as a one-off effect
        // rather than kept as screen state.
        _uiState.update { it.copy(isLoading = false) }
        sendViewEffect(AgreementState.ShowError(errorMessage))
    }

    /**
     * Takes the first agreement in list order with needsExplicitConsent; an empty list, or one
     * where none needs consent, shows the error state.
     */
    private fun showFirstUnacceptedAgreement(agreements: List<Agreement>) {
        agreements.find { it.needsExplicitConsent }?.let { agreement ->
            setAgreement(agreement)
        } ?: run {
            setLoadingFinished()
        }
    }

    /**
     * Each emit runs in its own coroutine, so callers never suspend.
     */
    private fun sendViewEffect(effect: AgreementState) {
        viewModelScope.launch {
            viewEffects.emit(effect)
        }
    }
}
