/*
 * Drives a password-creation screen used in three flows picked from route arguments:
 * forgot-password, new-profile setup, and a default path that may lead to e-mail confirmation or
 * two-factor activation. Field edits update a state flow. A tap on create runs local checks, then
 * launches the network call for the active flow on the IO dispatcher. Each result stores the next
 * navigation target in pendingViewEffect and moves the progress button to Success or Error. Only
 * when the UI reports the button animation has ended does handleState reset the button and emit
 * the stored effect, so a result must set pendingViewEffect before setState(Success).
 */
package no.calvadex.app.feature.authentication.createpassword

import app.profile.trackPasswordCreated
import app.profile.trackTwoFactorActivated
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpState
import no.calvadex.app.feature.authentication.verifyotp.toVerifyOtpState
import no.calvadex.app.feature.profile.main.CreatePasswordRoute
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.api.operations.type.RequiredAction
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.LoginResult
import no.calvadex.lib.data.authentication.LoginResult2
import no.calvadex.lib.data.authentication.VerifyCodeResult
import no.calvadex.lib.data.user.PasswordChangeResult
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.view.buttons.LoadingState

/**
 * Route fields are read once from savedStateHandle at construction and fix the active flow for the
 * ViewModel's lifetime; only sessionId is held in a var.
 */
internal class CreatePasswordViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository,
    private val authenticationDataSource: AuthenticationRepository,
) : ViewModel() {
    companion object {
        /**
         * Shared by the submit check in hasValidLength and the live isPasswordTooShort flag, so
         * changing it moves both. A 5-character entry fails both, and a 6-character one passes the
         * length part.
         */
        const val MIN_PASSWORD_LENGTH = 6
    }

    private val args: CreatePasswordRoute.CreatePassword = savedStateHandle.toRoute<CreatePasswordRoute.CreatePassword>()
    private val mfaFlowOrigin: MfaFlowOrigin = args.origin
    private val username = args.phoneNumber
    private val email = args.email
    /**
     * Forgot-password, setup and skip each need this to be non-null before they can reach the
     * server.
     */
    private var sessionId: String? = args.sessionId
    private val isSetupFlow: Boolean = args.isNewProfile
    private val isForgotPasswordFlow: Boolean = args.isForgotPassword
    /**
     * Passed on unchanged as isUpdatingRefreshToken when forgot-password completes; this class
     * reads it nowhere else.
     */
    private val isMfaRequired = args.isUpdatingRefreshToken

    /**
     * No replay or buffer is configured, so an effect emitted while nothing collects is dropped,
     * and a late collector never sees it.
     */
    private val mutableViewEffects = MutableSharedFlow<CreatePasswordFlow>()
    val viewEffects: SharedFlow<CreatePasswordFlow>
        get() = mutableViewEffects

    private val mutableUiState = MutableStateFlow(value = createInitialState())
    val uiState: StateFlow<CreatePasswordViewState>
        get() = mutableUiState

    /**
     * Next navigation target, written by each network result before the button turns Success and
     * read by handleState.
     */
    private var pendingViewEffect: CreatePasswordFlow = CreatePasswordFlow.CancelRegistrationFlow

    /**
     * If both the forgot-password and new-profile flags are true, forgot-password wins for both
     * title and instructions because each when checks it first. isPasswordTooShort starts true, so
     * the indicator shows before any input.
     */
    private fun createInitialState(): CreatePasswordViewState {
        val title = resourceProvider.getString(
            resId = when {
                isForgotPasswordFlow -> R.string.forgot_password_title
                isSetupFlow -> R.string.create_password_setup_title
                else -> R.string.create_password_title
            },
        )
        val instructions = when {
            isForgotPasswordFlow -> ""
            isSetupFlow -> resourceProvider.getString(resId = R.string.create_password_setup_description)
            else -> resourceProvider.getString(resId = R.string.create_password_description)
        }
        return CreatePasswordViewState(
            screenTitle = title,
            instructions = instructions,
            isPasswordTooShort = true,
            showSkipButton = isSetupFlow,
            onCreatePassword = ::createPassword,
            onSkipStep = ::skipStep,
            onFirstPasswordEntered = ::updatePassword,
            onProgressButtonAnimationEnd = ::handleState,
            onSecondPasswordEntered = ::updateConfirmPassword,
            onToggleFirstPasswordVisibility = ::setShowPassword,
            onToggleSecondPasswordVisibility = ::setShowConfirmPassword,
        )
    }

    private fun clearPasswordFields() {
        mutableUiState.update {
            it.copy(firstPasswordError = "", secondPasswordError = "")
        }
    }

    /**
     * The UI calls this when the progress button finishes animating. Success resets the button and
     * only then emits pendingViewEffect, so navigation waits for the animation. Error just resets
     * the button so the user can retry, and other states do nothing.
     */
    fun handleState(state: LoadingState) {
        when (state) {
            LoadingState.Success -> {
                setState(LoadingState.Default)
                sendViewEffect(pendingViewEffect)
            }

            LoadingState.Error -> setState(state = LoadingState.Default)
            else -> Unit
        }
    }

    fun sendViewEffect(viewEffect: CreatePasswordFlow) {
        // Emitting suspends, so it runs in a coroutine tied to the ViewModel's lifetime.
        viewModelScope.launch {
            mutableViewEffects.emit(value = viewEffect)
        }
    }

    /**
     * Analytics is tracked before validation, so taps that fail the local checks are counted too.
     * The checks run in order and stop at the first failure. For example, " abcdef" is 7 long but
     * starts with a space, so hasValidLength rejects it and the length message appears, not the
     * space one. "abcdef" against "abcdeg" passes the length check, then fails the mismatch check,
     * which puts its message on the second field.
     */
    private fun createPassword() {
        setState(state = LoadingState.Loading)
        analyticsClient.trackPasswordCreated()
        val firstPassword = uiState.value.firstPassword
        val secondPassword = uiState.value.secondPassword

        // Check if the password is at least 6 characters long
        if (!firstPassword.hasValidLength()) {
            setErrorMessage(
                error = resourceProvider.getString(
                    resId = R.string.password_invalid_length,
                ),
            )
            return setState(state = LoadingState.Error)
        }

        // Check if the passwords are the same
        if (firstPassword != secondPassword) {
            setConfirmErrorMessage(
                error = resourceProvider.getString(
                    resId = R.string.password_mismatch,
                ),
            )
            return setState(state = LoadingState.Error)
        }

        // Check that the passwords are not empty and do not start or end with a space
        if (!firstPassword.isNotBlankPassword() || !secondPassword.isNotBlankPassword()) {
            setErrorMessage(
                error = resourceProvider.getString(
                    resId = R.string.password_leading_trailing_space,
                ),
            )
            return setState(state = LoadingState.Error)
        }

        // The flags are checked in the same precedence as the title: forgot-password overrides
        // setup, and every other case goes to enableMfa.
        viewModelScope.launch {
            when {
                isForgotPasswordFlow -> finalizeForgotPassword(firstPassword)
                isSetupFlow -> setupPassword(firstPassword)
                else -> enableMfa(firstPassword)
            }
        }
    }

    /**
     * Sends the phone number and new password through getUserSession on the IO dispatcher. On
     * success, an MFA_EMAIL_CONFIRMATION_REQUIRED action routes to e-mail confirmation carrying
     * the password-created message, or cancels registration when the route gave no e-mail. Without
     * that action, two-factor activation is tracked and the flow finishes. Requirement problems
     * and errors both show the generic error on the first field.
     */
    private suspend fun enableMfa(password: String) {
        val result = withContext(context = Dispatchers.IO) {
            userDataSource.getUserSession(username, password)!!
        }

        when (result) {
            is PasswordChangeResult.Success -> {
                val confirmMessage = resourceProvider.getString(
                    resId = R.string.password_created,
                )

                pendingViewEffect = if (result.requiredActions.contains(RequiredAction.MFA_EMAIL_CONFIRMATION_REQUIRED)) {
                    email?.let {
                        CreatePasswordFlow.ConfirmEmailFlow(
                            origin = mfaFlowOrigin,
                            isNewProfile = isSetupFlow,
                            email = email,
                            phoneNumber = username,
                            nextScreenUserMessage = confirmMessage,
                        )
                    } ?: CreatePasswordFlow.CancelRegistrationFlow
                } else {
                    analyticsClient.trackTwoFactorActivated()
                    CreatePasswordFlow.FinishCreatePasswordFlow(
                        origin = mfaFlowOrigin,
                        nextScreenUserMessage = confirmMessage,
                    )
                }

                setState(state = LoadingState.Success)
            }

            is PasswordChangeResult.InvalidPasswordRequirementsProblem, is PasswordChangeResult.Error -> {
                setErrorMessage(
                    error = resourceProvider.getString(
                        resId = R.string.generic_error,
                    ),
                )
                setState(state = LoadingState.Error)
            }
        }
    }

    /**
     * Logs in with the new password under the forgot-password session. Success completes the flow,
     * and an invalid session hands off to restartForgotPassword instead of showing an error. Every
     * other result shows the generic error.
     */
    private suspend fun finalizeForgotPassword(password: String) {
        val session = sessionId ?: return
        val result = withContext(context = Dispatchers.IO) {
            userDataSource.loginWithPassword(username, password, session)!!
        }

        when (result) {
            is VerifyCodeResult.Success -> {
                pendingViewEffect = CreatePasswordFlow.ForgotPasswordCompleted(
                    phoneNumber = username,
                    isUpdatingRefreshToken = isMfaRequired,
                )
                setState(state = LoadingState.Success)
            }

            is VerifyCodeResult.InvalidSessionIdProblem -> {
                restartForgotPassword()
            }

            else -> {
                setErrorMessage(
                    error = resourceProvider.getString(
                        resId = R.string.generic_error,
                    ),
                )
                setState(state = LoadingState.Error)
            }
        }
    }

    /**
     * Empty strings fail on the first test before first() or last() runs, since both would throw
     * on an empty string.
     */
    private fun String.isNotBlankPassword(): Boolean =
        this.isNotEmpty() && this.first() != ' ' && this.last() != ' '

    /**
     * Also rejects leading or trailing spaces, so such input gets the length message. Length is
     * tested first, so first() and last() only run on strings of at least six characters.
     */
    private fun String.hasValidLength(): Boolean =
        this.length >= MIN_PASSWORD_LENGTH &&
            this.first() != ' ' &&
            this.last() != ' '

    /**
     * Each edit of either field clears both error messages, so the check in
     * updatePasswordLengthError then passes and the too-short flag is recomputed from the first
     * field.
     */
    private fun updatePassword(password: String) {
        mutableUiState.update {
            it.copy(firstPassword = password)
        }
        clearPasswordFields()
        updatePasswordLengthError()
    }

    private fun updateConfirmPassword(password: String) {
        mutableUiState.update {
            it.copy(secondPassword = password)
        }
        clearPasswordFields()
        updatePasswordLengthError()
    }

    /**
     * Reached from the skip button, which is shown only in the setup flow. Without a session it
     * returns and does nothing. Success from sendVerificationCode finishes registration, while
     * either failure type only flips the button to Error and shows no message.
     */
    private fun skipStep() {
        viewModelScope.launch {
            val session = sessionId ?: return@launch
            val result = withContext(context = Dispatchers.IO) {
                authenticationDataSource.sendVerificationCode(username, session)!!
            }

            when (result) {
                is LoginResult2.Success -> {
                    pendingViewEffect = CreatePasswordFlow.FinishRegistrationFlow
                    setState(state = LoadingState.Success)
                }

                is LoginResult2.Problem -> setState(state = LoadingState.Error)
                is LoginResult2.Error -> setState(state = LoadingState.Error)
            }
        }
    }

    /**
     * Requests a fresh code for the phone number. A result carrying a new session id sends the
     * user back to restart forgot-password with that id, and any other result shows the generic
     * error.
     */
    private suspend fun restartForgotPassword() {
        val result = withContext(context = Dispatchers.IO) {
            userDataSource.loginWithCode(username)!!
        }

        when (result) {
            is VerifyCodeResult.SuccessWithSessionId -> {
                pendingViewEffect = CreatePasswordFlow.RestartForgotPassword(
                    origin = mfaFlowOrigin,
                    phoneNumber = username,
                    sessionId = result.sessionId,
                )
                setState(state = LoadingState.Success)
            }

            else -> {
                setErrorMessage(
                    error = resourceProvider.getString(
                        resId = R.string.generic_error,
                    ),
                )
                setState(state = LoadingState.Error)
            }
        }
    }

    /**
     * Reflects only the first field's length: 5 characters sets the flag to true and 6 clears it.
     * The update is skipped while the first field shows an error.
     */
    private fun updatePasswordLengthError() {
        if (uiState.value.firstPasswordError.isEmpty()) {
            mutableUiState.update { it.copy(isPasswordTooShort = uiState.value.firstPassword.length < MIN_PASSWORD_LENGTH) }
        }
    }

    private fun setState(state: LoadingState) {
        mutableUiState.update {
            it.copy(progressButtonState = state)
        }
    }

    private fun setErrorMessage(error: String) {
        mutableUiState.update {
            it.copy(firstPasswordError = error)
        }
    }

    private fun setConfirmErrorMessage(error: String) {
        mutableUiState.update {
            it.copy(secondPasswordError = error)
        }
    }

    /**
     * A missing session fails at once, setting the button to Error with no message. Otherwise
     * updateProfile sets the password on the IO dispatcher, and success continues registration
     * with the same session and the next verification step.
     */
    private suspend fun setupPassword(firstPassword: String) {
        val session = sessionId ?: return setState(state = LoadingState.Error)
        val result = withContext(context = Dispatchers.IO) {
            authenticationDataSource.updateProfile(username, firstPassword, session)!!
        }

        when (result) {
            is LoginResult.Success -> {
                // Only the first required action picks the next OTP screen; with none the user is
                // signed in.
                val nextVerifyViewState = result.requiredActions.firstOrNull()
                    ?.let { toVerifyOtpState(loginRequiredAction = it) } ?: VerifyOtpState.SIGNED_IN

                pendingViewEffect = CreatePasswordFlow.ContinueRegistration(
                    profileStep = nextVerifyViewState,
                    phoneNumber = username,
                    sessionId = session,
                )
                setState(state = LoadingState.Success)
            }

            is LoginResult.Loading, is LoginResult.Error -> {
                setErrorMessage(
                    error = resourceProvider.getString(
                        resId = R.string.generic_error,
                    ),
                )
                setState(state = LoadingState.Error)
                if (result is LoginResult.SessionRequired) {
                    setState(state = LoadingState.Error)
                    sessionId = result.sessionId
                }
            }
        }
    }

    private fun setShowPassword(visible: Boolean) {
        mutableUiState.update {
            it.copy(showFirstPassword = visible)
        }
    }

    private fun setShowConfirmPassword(visible: Boolean) {
        mutableUiState.update {
            it.copy(showSecondPassword = visible)
        }
    }
}
