/*
 * Runs a password-entry screen that either finishes a login or gets an edit token for changing the
 * email, changing the phone number or disabling MFA. The route's nextStep value picks which of
 * these runs. Route arguments are read once from the SavedStateHandle. Screen state lives in one
 * StateFlow whose callbacks call back into this view model, and one-shot navigation goes out
 * through a SharedFlow. A successful operation does not navigate at once: it stores the pending
 * action in nextViewEffect and sets the button to Success, and that action is emitted only when
 * the UI reports the button animation has ended.
 */
package no.calvadex.app.feature.authentication.enterpassword

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.profile.trackPasswordEntered
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.authentication.AuthRoute
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpUseCase
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.LoginResult
import no.calvadex.lib.data.authentication.PasswordProblem
import no.calvadex.lib.data.authentication.VerifyCodeResult
import no.calvadex.lib.data.user.EditSessionResult
import no.calvadex.lib.data.user.EditTokenResult
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class EnterPasswordViewModel(
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val authenticationDataSource: AuthenticationRepository,
    private val userDataSource: UserRepository,
    val savedStateHandle: SavedStateHandle,
    private val verifyOtpUseCase: VerifyOtpUseCase,
    private val userPreferences: UserPrefs
) : ViewModel() {
    companion object {
        /**
         * Checked locally before any repository call: "abc12" (5 characters) is rejected, "abc123"
         * (6) passes.
         */
        const val MIN_PASSWORD_LENGTH = 6

        /**
         * Key for a message shown on screen; init mirrors it into uiState.userMessage, and writing
         * null here is how it gets cleared.
         */
        const val ARG_USER_MESSAGE = "arg_user_message"
    }

    /**
     * Decoded once at construction; the fields below are fixed copies of it, except loginToken.
     */
    private val authRoute: AuthRoute.EnterPassword =
        this.savedStateHandle.toRoute<AuthRoute.EnterPassword>()
    private val cameFrom: MfaFlowOrigin = authRoute.origin
    private val email: String? = authRoute.email
    private val emailOrPhoneNumber: String = authRoute.phoneNumber
    /**
     * Mutable because a SessionRequired result replaces it; while it is null, a login attempt
     * skips the repository call.
     */
    private var loginToken: String? = authRoute.sessionId
    private val nextStep: AuthRoute.NextStepAfterEnteringPassword = authRoute.nextStep
    private val rememberDevice: Boolean = authRoute.isUpdatingRefreshToken

    /**
     * Must be assigned before the button reaches LoadingState.Success, since the animation-end
     * handler reads it, and reading it while uninitialized throws.
     */
    private lateinit var nextViewEffect: EnterPasswordAction
    /**
     * No replay and no buffer: an effect emitted while nothing collects is dropped.
     */
    private val mutableViewEffects = MutableSharedFlow<EnterPasswordAction>()

    /**
     * Must stay below the route fields, because createInitialState reads nextStep during property
     * initialization.
     */
    private val mutableUiState = MutableStateFlow(createInitialState())

    private val unknownErrorMessage = resourceProvider.getString(AppResources.StringIds.unknownErrorMessage)

    val viewEffects: SharedFlow<EnterPasswordAction>
        get() = mutableViewEffects

    val uiState: StateFlow<EnterPasswordViewState>
        get() = mutableUiState

    /**
     * The title depends on the step, and only CHANGE_PHONE_NR gets a label; the callbacks route UI
     * events to the private handlers below.
     */
    private fun createInitialState(): EnterPasswordViewState {
        return EnterPasswordViewState(
            screenTitle = when (nextStep) {
                AuthRoute.NextStepAfterEnteringPassword.CHANGE_EMAIL -> resourceProvider.getString(AppResources.StringIds.enterPasswordTitle)
                AuthRoute.NextStepAfterEnteringPassword.CHANGE_PHONE_NR -> resourceProvider.getString(AppResources.StringIds.changePhoneNrTitle)
                AuthRoute.NextStepAfterEnteringPassword.DISABLE_MFA -> resourceProvider.getString(AppResources.StringIds.enterPasswordTitle)
                AuthRoute.NextStepAfterEnteringPassword.FINISH_LOGIN -> resourceProvider.getString(AppResources.StringIds.enterPasswordTitle)
            },
            label = when (nextStep) {
                AuthRoute.NextStepAfterEnteringPassword.CHANGE_PHONE_NR -> resourceProvider.getString(AppResources.StringIds.changePhoneNrLabel)
                else -> null
            },
            onDone = { this.enterPassword() },
            onForgotPasswordClicked = { this.onForgotPasswordClicked() },
            onPasswordEntered = { this.updatePassword(it) },
            onProgressButtonAnimationEnd = { this.handleProgressButtonAnimationEnd(state = it) },
            onTogglePasswordVisibility = { this.setRememberDevice(showPassword = it) },
            onUserMessageActionClicked = this::clearUserMessage
        )
    }

    /**
     * Collects for the lifetime of viewModelScope, so any later write to the saved key, including
     * null, reaches uiState.
     */
    init {
        viewModelScope.launch {
            savedStateHandle.getStateFlow<String?>(ARG_USER_MESSAGE, null).collect { userMessage ->
                setUserMessage(userMessage = userMessage)
            }
        }
    }

    private fun clearPasswordError() {
        // An empty string is the "no error" value here.
        mutableUiState.update { viewState -> viewState.copy(passwordError = "") }
    }

    /**
     * Runs in its own coroutine. On success, the pending action is set before the button goes to
     * Success. If the edit session has expired, it fetches a new token with the password currently
     * in uiState, and that call comes back here; each expiry repeats this round.
     */
    private fun disableMfa(editToken: String) {
        viewModelScope.launch {
            val result =
                withContext(Dispatchers.IO) {
                    userDataSource.getUserPreferences(emailOrPhoneNumber, editToken)!!
                }
            when (result) {
                is EditSessionResult.Success -> {
                    nextViewEffect =
                        EnterPasswordAction.GoToUserDetails(
                            resourceProvider.getString(AppResources.StringIds.disableMfaSuccess)
                        )
                    userPreferences.setDisabledMfa()
                    setButtonState(LoadingState.Success)
                }

                is EditSessionResult.Error -> showError(result.errorMessage ?: unknownErrorMessage)
                is EditSessionResult.EditSessionExpiredProblem -> getEditTokenThenDisableMfa(enteredPassword = uiState.value.password)
            }
        }
    }

    private fun dismissDialog() {
        mutableUiState.update { viewState -> viewState.copy(dialogState = null) }
    }

    private fun enterPassword() {
        // Loading is set before validation, and analytics is tracked even for a password that is
        // too short.
        setButtonState(LoadingState.Loading)

        analyticsClient.trackPasswordEntered()

        val password = uiState.value.password
        // A short password ends here with an error and LoadingState.Error, and no network call is
        // made.
        if (!isPasswordValid(password = password)) {
            setPasswordError(resourceProvider.getString(AppResources.StringIds.passwordTooShortMessage))
            setButtonState(LoadingState.Error)
            return
        }

        // The password was read before launch, so edits typed during the request don't change this
        // attempt.
        viewModelScope.launch {
            when (nextStep) {
                AuthRoute.NextStepAfterEnteringPassword.CHANGE_EMAIL -> getEditTokenThenChangeEmail(enteredPassword = password)
                AuthRoute.NextStepAfterEnteringPassword.CHANGE_PHONE_NR -> getEditTokenThenChangePhoneNr(enteredPassword = password)
                AuthRoute.NextStepAfterEnteringPassword.DISABLE_MFA -> getEditTokenThenDisableMfa(enteredPassword = password)
                AuthRoute.NextStepAfterEnteringPassword.FINISH_LOGIN -> verifyPasswordAndLogIn(enteredPassword = password)
            }
        }
    }

    /**
     * Returns the token, or shows an error (which also puts the button in Error) and returns null;
     * callers stop when they get null.
     */
    private suspend fun getEditTokenOrNull(password: String): String? =
        when (
            val result =
                withContext(Dispatchers.IO) {
                    userDataSource.getAgreementDetails(emailOrPhoneNumber, password)!!
                }
        ) {
            is EditTokenResult.Success -> result.editToken
            is EditTokenResult.InvalidPasswordProblem -> {
                showError(resourceProvider.getString(AppResources.StringIds.invalidPasswordMessage))
                null
            }
            else -> {
                showError(unknownErrorMessage)
                null
            }
        }

    private suspend fun getEditTokenThenChangeEmail(enteredPassword: String) {
        val token = getEditTokenOrNull(password = enteredPassword) ?: return

        if (email == null) return

        nextViewEffect =
            EnterPasswordAction.GoToEnterEmail(email = email, phoneNumber = emailOrPhoneNumber, editToken = token)
        setButtonState(LoadingState.Success)
    }

    private suspend fun getEditTokenThenChangePhoneNr(enteredPassword: String) {
        val token = getEditTokenOrNull(password = enteredPassword) ?: return

        nextViewEffect = EnterPasswordAction.GoToEnterPhoneNr(
            phoneNumber = emailOrPhoneNumber,
            editToken = token
        )
        setButtonState(LoadingState.Success)
    }

    /**
     * disableMfa launches its own coroutine, so this returns before the MFA request finishes.
     */
    private suspend fun getEditTokenThenDisableMfa(enteredPassword: String) {
        getEditTokenOrNull(password = enteredPassword)?.let { token ->
            disableMfa(editToken = token)
        }
    }

    private fun isPasswordValid(password: String) = password.length >= MIN_PASSWORD_LENGTH

    /**
     * Emits ForgottenPassword straight away on success, without going through the button-animation
     * handoff, and carries the origin and the rememberDevice flag forward.
     */
    private fun onForgotPasswordClicked() {
        viewModelScope.launch {
            when (
                val result =
                    withContext(Dispatchers.IO) {
                        userDataSource.loginWithCode(emailOrPhoneNumber)!!
                    }
            ) {
                is VerifyCodeResult.SuccessWithSessionId ->
                    sendViewEffect(
                        EnterPasswordAction.ForgottenPassword(
                            origin = cameFrom,
                            phoneNumber = emailOrPhoneNumber,
                            sessionId = result.sessionId,
                            isUpdatingRefreshToken = rememberDevice
                        )
                    )

                is VerifyCodeResult.Error -> showError(result.errorMessage)
                else -> showError()
            }
        }
    }

    /**
     * Called on each edit: it stores the text, clears the error, and clears the user message
     * through the handle so the init collector sets it to null in uiState.
     */
    private fun updatePassword(password: String) {
        mutableUiState.update { viewState -> viewState.copy(password = password) }
        clearPasswordError()
        savedStateHandle[ARG_USER_MESSAGE] = null
    }

    private fun clearUserMessage() {
        savedStateHandle[ARG_USER_MESSAGE] = null
    }

    /**
     * A null message falls back to the generic error text; the error text and the Error state are
     * set in one update.
     */
    private fun showError(message: String? = null) {
        val errorMessage = message ?: resourceProvider.getString(AppResources.StringIds.genericErrorMessage)
        mutableUiState.update { viewState ->
            viewState.copy(
                passwordError = errorMessage,
                progressButtonState = LoadingState.Error
            )
        }
    }

    private fun setButtonState(state: LoadingState) {
        mutableUiState.update { viewState -> viewState.copy(progressButtonState = state) }
    }

    private fun setPasswordError(message: String) {
        mutableUiState.update { viewState -> viewState.copy(passwordError = message) }
    }

    /**
     * The dialog text is the confirmation text, a space, then the message. Confirm sets Success
     * and closes the dialog; dismiss only closes it.
     */
    private fun showConfirmationDialog(message: String) {
        val title = resourceProvider.getString(AppResources.StringIds.confirmationDialogTitle)
        val text = "${resourceProvider.getString(AppResources.StringIds.confirmationDialogText)} $message"
        val confirmButtonText = resourceProvider.getString(AppResources.StringIds.dialogConfirmButton)

        mutableUiState.update { viewState ->
            viewState.copy(
                dialogState =
                    DialogContent.MaterialAlert(
                        title = title,
                        text = text,
                        confirmButtonText = confirmButtonText,
                        onClickConfirmButton = {
                            setButtonState(LoadingState.Success)
                            dismissDialog()
                        },
                        onDismissRequest = { dismissDialog() }
                    )
            )
        }
    }

    /**
     * Writes only showPassword; the rememberDevice field is not touched.
     */
    private fun setRememberDevice(showPassword: Boolean) {
        mutableUiState.update { currentUiState -> currentUiState.copy(showPassword = showPassword) }
    }

    private fun setUserMessage(userMessage: String?) {
        mutableUiState.update { currentUiState -> currentUiState.copy(userMessage = userMessage) }
    }

    private suspend fun verifyPasswordAndLogIn(enteredPassword: String) {
        val result =
            withContext(Dispatchers.IO) {
                // With no session id, withContext returns null, which matches no branch below and
                // ends in the unknown-error message.
                val sessionId = loginToken ?: return@withContext null
                authenticationDataSource.registerUser(emailOrPhoneNumber, enteredPassword, sessionId)
            }

        when (result) {
            is LoginResult.Success -> {
                // A success without required actions gives null: nothing further is required.
                val requiredAction = result.requiredActions.firstOrNull()

                // A non-blank string returned here is shown in a confirmation dialog; the flow
                // continues without waiting for the user to answer.
                verifyOtpUseCase.checkUserProfile(requiredAction, false).let { unsavedFavourites ->
                    if (!unsavedFavourites.isNullOrBlank()) {
                        showConfirmationDialog(message = unsavedFavourites)
                    }
                }

                // This local nextStep shadows the route field of the same name.
                val nextStep = verifyOtpUseCase.checkShouldShowTransferTicketScreenAndGetNextStep(
                    requiredAction,
                    rememberDevice
                )

                // Uses loginToken as it is now, which a SessionRequired result may have replaced.
                nextViewEffect = EnterPasswordAction.GoToNextLoginStep(
                    nextStep = nextStep,
                    phoneNumber = emailOrPhoneNumber,
                    sessionId = loginToken,
                    isUpdatingRefreshToken = rememberDevice
                )

                setButtonState(LoadingState.Success)
            }

            is LoginResult.Loading -> {
                // InvalidPassword and TooManyAttempts get specific texts; any other case passes
                // null, so showError uses the generic message.
                val errorMessage =
                    when (result) {
                        is PasswordProblem.InvalidPassword ->
                            resourceProvider.getString(AppResources.StringIds.invalidPasswordMessage)
                        is PasswordProblem.TooManyAttempts ->
                            resourceProvider.getString(AppResources.StringIds.tooManyAttemptsMessage)
                        else -> null
                    }

                showError(message = errorMessage)
                setButtonState(LoadingState.Error)

                // Keeps the new session id so the next attempt sends it to registerUser.
                if (result is LoginResult.SessionRequired) {
                    loginToken = result.sessionId
                }
            }

            is LoginResult.Error -> showError(result.errorMessage ?: unknownErrorMessage)
            else -> showError(unknownErrorMessage)
        }
    }

    /**
     * The button is reset to Default before the pending action is emitted, so it is idle if the
     * user comes back. Loading and Default are ignored. Error only resets the button.
     */
    fun handleProgressButtonAnimationEnd(state: LoadingState) {
        when (state) {
            LoadingState.Success -> {
                setButtonState(LoadingState.Default)
                viewModelScope.launch { this@EnterPasswordViewModel.sendViewEffect(viewEffect = nextViewEffect) }
            }

            LoadingState.Error -> setButtonState(LoadingState.Default)

            else -> { }
        }
    }

    /**
     * Launches so callers need not suspend; emit waits until every active collector has received
     * the effect.
     */
    fun sendViewEffect(viewEffect: EnterPasswordAction) {
        viewModelScope.launch { mutableViewEffects.emit(viewEffect) }
    }
}
