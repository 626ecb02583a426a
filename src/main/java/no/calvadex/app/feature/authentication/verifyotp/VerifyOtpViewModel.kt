/*
 * Runs the one-time-code screen for phone login, merging an anonymous user, renewing a refresh
 * token and changing a phone number. The navigation route read from SavedStateHandle picks the
 * flow. The view state carries the callbacks the screen calls, so all user input comes in through
 * the state itself. Sending and checking codes run on the IO dispatcher inside viewModelScope, and
 * each result becomes a button state, inline error text or a one-shot effect. Moving on takes two
 * steps: a successful check sets the progress button to Success, and only when the screen reports
 * that the button animation ended does handleLoadState emit GoToNextStep with verifyOtpState and
 * the current sessionId.
 */
package no.calvadex.app.feature.authentication.verifyotp

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.profile.trackCodeRequested
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.authentication.AuthRoute
import no.calvadex.app.feature.authentication.requestotp.RequestOtpUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.calvadex.lib.data.authentication.VerificationResult
import no.calvadex.lib.data.user.PhoneNumberChangeResult
import no.calvadex.lib.data.user.PhoneVerificationResult
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * Coroutines update sessionId and verifyOtpState in place, and GoToNextStep reads both at emit
 * time, so each must be set before the progress button reaches Success.
 */
@Stable
class VerifyOtpViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository,
    private val verifyOtpUseCase: VerifyOtpUseCase,
) : ViewModel() {

    /**
     * The route is decoded once at construction, so every flow flag below stays fixed for the life
     * of the view model.
     */
    private val verifyOtpArgs = savedStateHandle.toRoute<AuthRoute.VerifyOtp>()
    private val oldPhoneNumber = verifyOtpArgs.oldPhoneNumber
    private val phoneNumber = verifyOtpArgs.phoneNumber
    /**
     * isRegistration is taken from the merge flag. It picks the merge resend path, passes into the
     * profile check and hides the back button.
     */
    private val isRegistration = verifyOtpArgs.isMergingAnonymousUser
    private val isRefreshTokenUpdate = verifyOtpArgs.isUpdatingRefreshToken
    private val editToken = verifyOtpArgs.editToken
    /**
     * Mutable because each successful resend or verification may return a new session that
     * replaces this one. verifyOtp tries it before editToken.
     */
    private var sessionId = verifyOtpArgs.sessionId

    /**
     * Created with no replay, so an effect emitted while nothing collects is dropped.
     * sendViewEffect launches each emit so callers never suspend.
     */
    private val viewEffects = MutableSharedFlow<VerifyOtpEffect>()
    /**
     * The initial state reads phoneNumber, isRegistration and isRefreshTokenUpdate, so those
     * properties must stay declared above this initializer.
     */
    private val _uiState = MutableStateFlow(createInitialUiState())

    /**
     * Holds DEFAULT until a login or registration check succeeds and the next step is computed
     * from the required action.
     */
    private var verifyOtpState = VerifyOtpState.DEFAULT

    /**
     * Runs after the property initializers. In the refresh-token flow a code is requested at once,
     * and a successful reply replaces the route's sessionId.
     */
    init {
        if (isRefreshTokenUpdate) {
            requestUpdateRefreshTokenOtp()
        }
    }

    /**
     * Returns the last computed step, not a snapshot taken when verification finished.
     */
    fun getVerifyOtpState(): VerifyOtpState = verifyOtpState

    fun getViewEffects(): SharedFlow<VerifyOtpEffect> = viewEffects

    val uiState: StateFlow<VerifyOtpViewState> = _uiState

    private fun clearInputs() {
        _uiState.update {
            it.copy(
                otp = "",
                errorText = "",
            )
        }
    }

    private fun clearDialog() {
        _uiState.update {
            it.copy(
                dialogState = null,
            )
        }
    }

    /**
     * Typing clears any earlier error, so old error text goes away as soon as the code changes.
     */
    private fun updateOtpCode(code: String) {
        _uiState.update {
            it.copy(
                errorText = "",
                otp = code,
            )
        }
    }

    /**
     * The screen calls this when the progress button animation ends. Success returns the button to
     * Default and then emits GoToNextStep. Error only returns it to Default. Loading and Default
     * do nothing.
     */
    private fun handleLoadState(state: LoadingState) {
        when (state) {
            LoadingState.Success -> {
                setButtonState(LoadingState.Default)
                sendViewEffect(
                    VerifyOtpEffect.GoToNextStep(verifyOtpState, sessionId, isRefreshTokenUpdate),
                )
            }

            LoadingState.Error -> setButtonState(LoadingState.Default)
            else -> Unit
        }
    }

    /**
     * Runs after a successful resend. It takes the resend button out of Loading, empties the
     * entered code, and raises newCodeSent for delayMillis before lowering it, for example 3000
     * ms. The timer runs in its own coroutine, so the caller does not wait.
     */
    private fun handleResendButtonText(delayMillis: Long) {
        setLoadState(LoadingState.Default)
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    otp = "",
                    newCodeSent = true,
                )
            }
            delay(delayMillis)
            _uiState.update {
                it.copy(
                    newCodeSent = false,
                )
            }
        }
    }

    /**
     * The back button shows only when the flow is neither a merge nor a refresh-token update, for
     * example in login or a phone change.
     */
    private fun createInitialUiState(): VerifyOtpViewState = VerifyOtpViewState(
        clearOtp = ::clearInputs,
        onButtonAnimationEnd = ::handleLoadState,
        onCancelVerifyOtp = ::showConfirmDialog,
        onEnterCode = ::updateOtpCode,
        onResendOtp = ::resendOtp,
        onVerifyOtp = ::verifyOtp,
        phoneNumber = phoneNumber,
        progressButtonState = LoadingState.Default,
        showBackButton = !isRegistration && !isRefreshTokenUpdate,
    )

    /**
     * The refresh-token flow cancels at once, with no dialog. Otherwise the dialog's confirm
     * button and an outside dismiss only close it and leave the user on the screen. The dismiss
     * button emits CancelRegistrationFlow and then closes the dialog.
     */
    private fun showConfirmDialog() {
        if (isRefreshTokenUpdate) {
            sendViewEffect(VerifyOtpEffect.CancelRegistrationFlow)
            return
        }
        _uiState.update { currentState ->
            currentState.copy(
                dialogState = DialogContent.MaterialAlert(
                    title = resourceProvider.getString(AppResources.StringIds.stringId2131821334),
                    text = resourceProvider.getString(AppResources.StringIds.stringId2131821333),
                    confirmButtonText = resourceProvider.getString(AppResources.StringIds.stringId2131821332),
                    onClickConfirmButton = ::clearDialog,
                    dismissButtonText = resourceProvider.getString(AppResources.StringIds.stringId2131821331),
                    onClickDismiss = {
                        sendViewEffect(VerifyOtpEffect.CancelRegistrationFlow)
                        clearDialog()
                    },
                    onDismissRequest = ::clearDialog,
                ),
            )
        }
    }

    private fun setButtonState(state: LoadingState) {
        _uiState.update {
            it.copy(progressButtonState = state)
        }
    }

    private fun setErrorMessage(message: String) {
        _uiState.update { currentState ->
            currentState.copy(
                errorText = message,
            )
        }
    }

    private fun setLoadState(state: LoadingState) {
        _uiState.update {
            it.copy(resendButtonState = state)
        }
    }

    private fun sendViewEffect(effect: VerifyOtpEffect) {
        viewModelScope.launch {
            viewEffects.emit(effect)
        }
    }

    /**
     * A null message falls back to the generic error string. clearInput is always false here, so
     * the entered code stays.
     */
    private fun emitErrorEffect(message: String?) {
        sendViewEffect(
            VerifyOtpEffect.ShowErrorMessage(
                message ?: resourceProvider.getString(AppResources.StringIds.genericErrorMessage),
                clearInput = false,
            ),
        )
    }

    /**
     * Confirming or closing the notice sets the button to Success, whose animation end leads to
     * GoToNextStep through handleLoadState.
     */
    private fun showMergeConfirmDialog(oldPhoneNumber: String) {
        // The message text is the merge string followed by a space and the old phone number.
        _uiState.update { verifyOtpViewState ->
            verifyOtpViewState.copy(
                dialogState = DialogContent.MaterialAlert(
                    title = resourceProvider.getString(AppResources.StringIds.stringId2131822263),
                    text = "${resourceProvider.getString(AppResources.StringIds.mergeDialogMessage)} $oldPhoneNumber",
                    confirmButtonText = resourceProvider.getString(AppResources.StringIds.dialogConfirmButton),
                    onClickConfirmButton = {
                        setButtonState(LoadingState.Success)
                        clearDialog()
                    },
                    // The notice has no other button, so closing it also goes on.
                    onDismissRequest = {
                        setButtonState(LoadingState.Success)
                        clearDialog()
                    },
                ),
            )
        }
    }

    /**
     * The resend button goes to Loading and the request is tracked before any result is known. A
     * phone change is chosen when both oldPhoneNumber and editToken exist. Otherwise the merge
     * path runs if isRegistration is set, and the plain login send runs if not. Every result
     * branch below takes the resend button out of Loading.
     */
    private fun resendOtp() {
        setLoadState(LoadingState.Loading)
        analyticsClient.trackCodeRequested()
        viewModelScope.launch {
            if (oldPhoneNumber != null && editToken !== null) {
                resendOtpForChangePhoneNumber(oldPhoneNumber, phoneNumber, editToken)
            } else if (isRegistration) {
                resendOtpForMergingAnonymousUser()
            } else {
                resendOtpForAnonymousUser()
            }
        }
    }

    /**
     * On success the new session is stored, so the next verification is checked against the code
     * just sent.
     */
    private suspend fun resendOtpForAnonymousUser() {
        val result = withContext(Dispatchers.IO) {
            verifyOtpUseCase.sendOtp(phoneNumber)
        }
        when (result) {
            is PhoneLoginResult.Success -> {
                sessionId = result.session
                // Not passed to sendViewEffect, so no snackbar is shown.
                VerifyOtpEffect.ShowSnackbar(
                    resourceProvider.getString(AppResources.StringIds.stringId2131821338),
                )
                handleResendButtonText(3000L)
            }

            is PhoneLoginResult.MigrationNeeded -> setLoadState(LoadingState.Default)
            is PhoneLoginResult.CountryCodeNotAccepted -> {
                setLoadState(LoadingState.Error)
                emitErrorEffect(resourceProvider.getString(AppResources.StringIds.countryCodeNotAcceptedMessage))
            }

            is PhoneLoginResult.InvalidPhoneNumber -> {
                setLoadState(LoadingState.Error)
                emitErrorEffect(resourceProvider.getString(AppResources.StringIds.invalidPhoneNumberMessage))
            }

            else -> {
                setLoadState(LoadingState.Error)
                emitErrorEffect(null)
            }
        }
    }

    /**
     * A phone-change result carries no session, so sessionId keeps its value and verification in
     * this flow depends on editToken.
     */
    private suspend fun resendOtpForChangePhoneNumber(
        oldPhoneNumber: String,
        phoneNumber: String,
        editToken: String,
    ) {
        val result = withContext(Dispatchers.IO) {
            // The call takes the edit token, the old number and the new number. Its result is
            // matched against the PhoneNumberChangeResult cases below.
            userDataSource.createAccount(editToken, oldPhoneNumber, phoneNumber)!!
        }
        when (result) {
            is PhoneNumberChangeResult.Success -> {
                // Not passed to sendViewEffect, so no snackbar is shown.
                VerifyOtpEffect.ShowSnackbar(
                    resourceProvider.getString(AppResources.StringIds.stringId2131821338),
                )
                handleResendButtonText(3000L)
            }

            is PhoneNumberChangeResult.InvalidNewPhoneNumberProblem -> {
                setLoadState(LoadingState.Error)
                emitErrorEffect(resourceProvider.getString(AppResources.StringIds.invalidPhoneNumberMessage))
            }

            is PhoneNumberChangeResult.PhoneNumberAlreadyInUseProblem -> {
                setLoadState(LoadingState.Error)
                emitErrorEffect(resourceProvider.getString(AppResources.StringIds.phoneNumberInUseMessage))
            }

            else -> {
                setLoadState(LoadingState.Error)
                emitErrorEffect(null)
            }
        }
    }

    /**
     * Same handling as the login resend, but the code comes from initAuthPhoneMerge, and a
     * MigrationNeeded result falls into the generic error branch.
     */
    private suspend fun resendOtpForMergingAnonymousUser() {
        val result = withContext(Dispatchers.IO) {
            requestOtpUseCase.initAuthPhoneMerge(phoneNumber)
        }
        when (result) {
            is PhoneLoginResult.Success -> {
                sessionId = result.session
                // Not passed to sendViewEffect, so no snackbar is shown.
                VerifyOtpEffect.ShowSnackbar(
                    resourceProvider.getString(AppResources.StringIds.stringId2131821338),
                )
                handleResendButtonText(3000L)
            }

            is PhoneLoginResult.CountryCodeNotAccepted -> {
                setLoadState(LoadingState.Error)
                emitErrorEffect(resourceProvider.getString(AppResources.StringIds.countryCodeNotAcceptedMessage))
            }

            is PhoneLoginResult.InvalidPhoneNumber -> {
                setLoadState(LoadingState.Error)
                emitErrorEffect(resourceProvider.getString(AppResources.StringIds.invalidPhoneNumberMessage))
            }

            else -> {
                setLoadState(LoadingState.Error)
                emitErrorEffect(null)
            }
        }
    }

    /**
     * Button states are not touched here. Failures appear only as error effects, and sessionId
     * keeps the route value unless the request succeeds.
     */
    private fun requestUpdateRefreshTokenOtp() {
        viewModelScope.launch {
            val result =
                withContext(Dispatchers.IO) {
                    requestOtpUseCase.initAuthPhone(phoneNumber)
                }
            when (result) {
                is PhoneLoginResult.Success -> {
                    sessionId = result.session
                }

                is PhoneLoginResult.CountryCodeNotAccepted -> {
                    emitErrorEffect(resourceProvider.getString(AppResources.StringIds.countryCodeNotAcceptedMessage))
                }

                is PhoneLoginResult.InvalidPhoneNumber -> {
                    emitErrorEffect(resourceProvider.getString(AppResources.StringIds.invalidPhoneNumberMessage))
                }

                else -> emitErrorEffect(null)
            }
        }
    }

    /**
     * Codes of three characters or fewer are rejected without a network call. For example, "123"
     * (length 3) shows inline error text and an Error button, while "1234" goes on to
     * verification.
     */
    private fun verifyOtp() {
        val code = uiState.value.otp
        if (code.length <= 3) {
            setErrorMessage(resourceProvider.getString(AppResources.StringIds.stringId2131821336))
            setButtonState(LoadingState.Error)
            return
        }
        // verifyOtpDuringLoginOrRegistration returns Unit, which is not null, so the elvis branch
        // runs only when sessionId is null. If both sessionId and editToken are null, nothing
        // happens and the button is left unchanged.
        sessionId?.let { verifyOtpDuringLoginOrRegistration(it, code) }
            ?: editToken?.let { verifyOtpForChangePhoneNumber(it, code) }
    }

    private fun verifyOtpDuringLoginOrRegistration(sessionId: String, code: String) {
        viewModelScope.launch {
            // Loading is set inside the coroutine, just before the IO call.
            setButtonState(LoadingState.Loading)
            val result = withContext(Dispatchers.IO) {
                // The refresh-token flow uses its own verification call. Every other session-based
                // flow checks the code through verifyOtpPhone.
                if (isRefreshTokenUpdate) {
                    verifyOtpUseCase.verifyOtpUpdateRefreshToken(
                        phoneNumber = phoneNumber,
                        otp = code,
                        sessionId = sessionId,
                    )
                } else {
                    verifyOtpUseCase.verifyOtpPhone(
                        phoneNumber = phoneNumber,
                        otp = code,
                        sessionId = sessionId,
                    )
                }
            }
            when (result) {
                is VerificationResult.Success -> {
                    // A returned session replaces the stored one, and a null keeps the previous
                    // value.
                    result.sessionId?.let { session -> this@VerifyOtpViewModel.sessionId = session }
                    // A success without required actions gives null: nothing further is required.
                    val requiredAction = result.requiredActions.firstOrNull()
                    var awaitingMergeConfirm = false
                    // MFA successes skip the profile check, so they never show the merge dialog.
                    if (!result.isMfa) {
                        val oldPhoneNumber =
                            verifyOtpUseCase.checkUserProfile(requiredAction, isRegistration)
                        // A non-blank old number means the account must be merged. The button's
                        // Success is then held back until the user confirms or closes the notice.
                        if (!oldPhoneNumber.isNullOrBlank()) {
                            showMergeConfirmDialog(oldPhoneNumber)
                            awaitingMergeConfirm = true
                        }
                    }
                    // The next step is stored before the button can reach Success, in both the
                    // direct path and the dialog path, so GoToNextStep carries it.
                    verifyOtpState = verifyOtpUseCase.checkShouldShowTransferTicketScreenAndGetNextStep(
                        requiredAction,
                        isRefreshTokenUpdate,
                    )
                    // Without a pending merge notice, the button goes straight to Success and its
                    // animation end moves the flow on.
                    if (!awaitingMergeConfirm) setButtonState(LoadingState.Success)
                }

                is VerificationResult.WrongCode -> {
                    // Failed checks still take any returned session, so a retry uses the latest
                    // one. Wrong code and too many attempts show inline error text.
                    result.sessionId?.let { this@VerifyOtpViewModel.sessionId = it }
                    setButtonState(LoadingState.Error)
                    setErrorMessage(resourceProvider.getString(AppResources.StringIds.wrongCodeMessage))
                }

                is VerificationResult.TooManyAttempts -> {
                    result.sessionId?.let { this@VerifyOtpViewModel.sessionId = it }
                    setButtonState(LoadingState.Error)
                    setErrorMessage(resourceProvider.getString(AppResources.StringIds.tooManyAttemptsMessage))
                }

                is VerificationResult.Error -> {
                    // A general error is shown as an effect through the generic message, not as
                    // inline text.
                    result.sessionId?.let { this@VerifyOtpViewModel.sessionId = it }
                    setButtonState(LoadingState.Error)
                    emitErrorEffect(null)
                }
            }
        }
    }

    /**
     * A successful check only sets the button to Success. verifyOtpState is not computed here, so
     * GoToNextStep carries whatever value it holds.
     */
    private fun verifyOtpForChangePhoneNumber(editToken: String, code: String) {
        viewModelScope.launch {
            setButtonState(LoadingState.Loading)
            val result = withContext(Dispatchers.IO) {
                userDataSource.verifyCode(editToken, oldPhoneNumber ?: "ERROR", phoneNumber, code)!!
            }
            // Every failure here is shown as an error effect rather than inline text, and each one
            // sets the button to Error.
            when (result) {
                is PhoneVerificationResult.Success -> {
                    setButtonState(LoadingState.Success)
                }

                is PhoneVerificationResult.InvalidCodeProblem -> {
                    setButtonState(LoadingState.Error)
                    emitErrorEffect(resourceProvider.getString(AppResources.StringIds.stringId2131821121))
                }

                is PhoneVerificationResult.PhoneNumberAlreadyInUseProblem -> {
                    setButtonState(LoadingState.Error)
                    emitErrorEffect(resourceProvider.getString(AppResources.StringIds.phoneNumberInUseMessage))
                }

                is PhoneVerificationResult.SessionExpiredProblem -> {
                    setButtonState(LoadingState.Error)
                    emitErrorEffect(resourceProvider.getString(AppResources.StringIds.sessionExpiredMessage))
                }

                is PhoneVerificationResult.TooManyAttemptsProblem -> {
                    setButtonState(LoadingState.Error)
                    emitErrorEffect(resourceProvider.getString(AppResources.StringIds.tooManyAttemptsMessage))
                }

                is PhoneVerificationResult.UnknownProblem -> {
                    setButtonState(LoadingState.Error)
                    emitErrorEffect(resourceProvider.getString(AppResources.StringIds.genericErrorMessage))
                }

                else -> {
                    setButtonState(LoadingState.Error)
                    emitErrorEffect(null)
                }
            }
        }
    }
}
