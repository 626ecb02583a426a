/*
 * Drives a one-time-code confirmation screen. It keeps the typed code, the button's loading state
 * and the messages in a StateFlow, and sends one-off navigation results through a SharedFlow.
 * Values read from the navigation route at construction decide which verification path runs.
 * verifyOtp checks the code length, calls the repository and leaves the button at Success or
 * Error. onContinue then reads that button state to close the flow or mark the error, and always
 * puts the button back to Default. resendOtp either syncs user data again or asks for a new login
 * code, and in the second case it replaces sessionId.
 */
package no.calvadex.app.feature.authentication.confirmemail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.authentication.VerificationResult
import no.calvadex.lib.data.authentication.VerifyCodeResult
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.view.buttons.LoadingState
import app.profile.trackEmailVerified
import app.profile.trackTwoFactorActivated
import app.profile.trackVerificationResent
import app.ticket.result.UserProfileResult

internal class ConfirmEmailViewModel(
    savedStateHandle: SavedStateHandle,
    private val userDataSource: UserRepository,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    /**
     * toRoute decodes the route arguments from the SavedStateHandle once. Every field below is
     * therefore fixed for the ViewModel's lifetime, except the mutable sessionId.
     */
    private val args: ProfileRoute.ConfirmEmail = savedStateHandle.toRoute()
    private val origin: MfaFlowOrigin = args.origin
    private val isMfa: Boolean = args.allowCancel
    private val email: String? = args.email
    private val phoneNumber: String = args.phoneNumber
    // The route carries one session id, the forgot-password one; no MFA code session reaches this screen.
    private val initialSessionId: String? = null
    /**
     * A non-null value selects the session branch in both verifyOtp and resendOtp. A successful
     * resend overwrites it, so the next verification uses the newest session.
     */
    private var sessionId: String? = args.sessionId
    private val isNewProfile: Boolean = args.isNewProfile
    private val navigateBack: Boolean = args.navigateBackOnSuccess
    private val isUpdatingRefreshToken: Boolean = args.isUpdatingRefreshToken
    private val nextScreenUserMessage: String? = args.nextScreenUserMessage

    /**
     * The initial state shows the e-mail as the user message. Its action callback removes that
     * message through clearUserMessage. allowCancel takes the isMfa value.
     */
    private val mutableState = MutableStateFlow(
        ConfirmEmailViewState(
            otp = "",
            progressButtonState = LoadingState.Default,
            userMessage = email,
            onUserMessageActionClicked = { clearUserMessage() },
            allowCancel = isMfa,
            nextScreenUserMessage = nextScreenUserMessage,
        ),
    )
    val state: StateFlow<ConfirmEmailViewState>
        get() = mutableState

    /**
     * A MutableSharedFlow with default settings has no replay and no buffer. Emitting with no
     * collector drops the event, and with collectors, emit suspends until all of them receive it.
     */
    private val mutableEffects = MutableSharedFlow<ConfirmEmailResult>()
    val effects: SharedFlow<ConfirmEmailResult>
        get() = mutableEffects

    /**
     * Each helper below changes one field through update, which applies the copy atomically
     * against concurrent changes to the state.
     */
    private fun clearUserMessage() {
        mutableState.update { currentState -> currentState.copy(userMessage = null) }
    }

    private fun setProgressButtonState(progressButtonState: LoadingState) {
        mutableState.update { currentState -> currentState.copy(progressButtonState = progressButtonState) }
    }

    private fun setErrorText(errorText: String) {
        mutableState.update { currentState -> currentState.copy(errorText = errorText) }
    }

    private fun clearOtp() {
        mutableState.update { currentState -> currentState.copy(otp = "") }
    }

    /**
     * Typing resets isError, so error styling goes away on the first edit. errorText is left as it
     * was.
     */
    fun onOtpChanged(otp: String) {
        mutableState.update { currentState ->
            currentState.copy(
                otp = otp,
                isError = false,
            )
        }
    }

    /**
     * Acts on the result that verifyOtp left in the button state. For example, after a successful
     * e-mail check the button is Success and sessionId is null, so CloseVerification is sent with
     * isSuccess = true. After a failure the button is Error, so isError is raised and the code is
     * cleared.
     */
    fun onContinue() {
        when (state.value.progressButtonState) {
            // When a session id is set, nothing is sent here, because verifyForgotPassword has
            // already emitted its own FinalizeForgotPassword effect.
            LoadingState.Success -> if (sessionId == null) {
                sendViewEffect(
                    event = ConfirmEmailResult.CloseVerification(
                        origin = origin,
                        isNewProfile = isNewProfile,
                        isSuccess = true,
                        navigateBack = navigateBack,
                        nextScreenUserMessage = nextScreenUserMessage,
                    ),
                )
                // sendViewEffect only launches the emission. This tracking call can therefore run
                // before the effect is actually delivered.
                analyticsClient.trackEmailVerified()
            }

            LoadingState.Error -> {
                mutableState.update { currentState ->
                    currentState.copy(isError = true)
                }
                clearOtp()
            }

            LoadingState.Default,
            LoadingState.Loading,
            -> Unit
        }
        // Runs after every branch, so a second press does not repeat the close or error handling
        // until verifyOtp sets a new result.
        mutableState.update { currentState ->
            currentState.copy(
                progressButtonState = LoadingState.Default,
            )
        }
    }

    fun resendOtp() {
        viewModelScope.launch {
            if (sessionId == null) {
                // With no session, the resend is done by syncing user data. Success clears the
                // typed code and sets newCodeSent so the view can confirm that a new code is on
                // its way.
                when (userDataSource.syncUserData()!!) {
                    is Outcome.Error -> {
                        setErrorText(
                            resourceProvider.getString(AppResources.StringIds.resendCodeFailed),
                        )
                    }

                    is Outcome.Success -> {
                        mutableState.update { currentState ->
                            currentState.copy(
                                otp = "",
                                newCodeSent = true,
                            )
                        }
                        analyticsClient.trackVerificationResent()
                    }
                }
            } else {
                // With a session, a fresh code is requested for phoneNumber. Only
                // SuccessWithSessionId counts as success; any other result shows the
                // resendCodeFailed text.
                when (val result = userDataSource.loginWithCode(phoneNumber)!!) {
                    is VerifyCodeResult.SuccessWithSessionId -> {
                        // Keeping the returned id makes the next verifyForgotPassword call check
                        // the code against the new session instead of the old one.
                        sessionId = result.sessionId
                        mutableState.update { currentState ->
                            currentState.copy(
                                otp = "",
                                newCodeSent = true,
                            )
                        }
                        analyticsClient.trackVerificationResent()
                    }

                    else -> setErrorText(resourceProvider.getString(AppResources.StringIds.resendCodeFailed))
                }
            }
        }
    }

    /**
     * Launches in viewModelScope so callers need not suspend. The emission is cancelled if the
     * ViewModel is cleared first.
     */
    fun sendViewEffect(event: ConfirmEmailResult) {
        viewModelScope.launch {
            mutableEffects.emit(event)
        }
    }

    /**
     * Sets Loading before any check, then reads the code from the current state rather than taking
     * it as a parameter.
     */
    fun verifyOtp() {
        viewModelScope.launch {
            setProgressButtonState(LoadingState.Loading)
            val otp = state.value.otp
            // Codes of three characters or fewer are rejected without a repository call. For
            // example, "123" gives the otpTooShort text and the Error state, while "1234" goes on
            // to verification.
            if (otp.length <= 3) {
                setErrorText(resourceProvider.getString(AppResources.StringIds.otpTooShort))
                setProgressButtonState(LoadingState.Error)
                return@launch
            }
            // A session id means forgot-password, an OTP session id means MFA, otherwise the e-mail is verified.
            when {
                // sessionId is a mutable property, so Kotlin cannot smart-cast it after the null
                // check and the value is read again with !!.
                sessionId != null -> return@launch verifyForgotPassword(otp, sessionId!!)
                initialSessionId != null -> return@launch confirmMfa(otp, initialSessionId!!)
                else -> verifyEmail(otp)
            }
        }
    }

    /**
     * Maps each VerificationResult onto a message and a button state. Only Success records the
     * two-factor analytics event and leaves the button at Success.
     */
    private suspend fun confirmMfa(
        otp: String,
        sessionId: String,
    ) {
        when (userDataSource.getUserStatus(otp, sessionId, phoneNumber)!!) {
            is VerificationResult.Error -> {
                setErrorText(resourceProvider.getString(AppResources.StringIds.verificationFailed))
                setProgressButtonState(LoadingState.Error)
            }

            is VerificationResult.Success -> {
                analyticsClient.trackTwoFactorActivated()
                setProgressButtonState(LoadingState.Success)
            }

            is VerificationResult.TooManyAttempts -> {
                setErrorText(resourceProvider.getString(AppResources.StringIds.tooManyAttempts))
                setProgressButtonState(LoadingState.Error)
            }

            is VerificationResult.WrongCode -> {
                setErrorText(resourceProvider.getString(AppResources.StringIds.wrongCode))
                setProgressButtonState(LoadingState.Error)
            }
        }
    }

    /**
     * BadUserInput shows the wrongCode text, while Error shows the more general verificationFailed
     * text. Success only changes the button, and navigation waits for onContinue.
     */
    private suspend fun verifyEmail(otp: String) {
        when (userDataSource.getUserSettings(otp)!!) {
            is UserProfileResult.BadUserInput -> {
                setErrorText(resourceProvider.getString(AppResources.StringIds.wrongCode))
                setProgressButtonState(LoadingState.Error)
            }

            is UserProfileResult.Error -> {
                setErrorText(resourceProvider.getString(AppResources.StringIds.verificationFailed))
                setProgressButtonState(LoadingState.Error)
            }

            is UserProfileResult.Success -> {
                setProgressButtonState(LoadingState.Success)
            }
        }
    }

    /**
     * On success, the button is set to Success and navigation is emitted right away. The effect
     * carries the session id from the response, not the one passed in.
     */
    private suspend fun verifyForgotPassword(
        otp: String,
        sessionId: String,
    ) {
        when (
            val response = userDataSource.loginWithCredentials(phoneNumber, otp, sessionId)
        ) {
            is VerifyCodeResult.SuccessWithSessionId -> {
                setProgressButtonState(LoadingState.Success)
                sendViewEffect(
                    event = ConfirmEmailResult.FinalizeForgotPassword(
                        origin = origin,
                        phoneNumber = phoneNumber,
                        sessionId = response.sessionId,
                        isUpdatingRefreshToken = isUpdatingRefreshToken,
                    ),
                )
            }

            else -> {
                // Every result other than SuccessWithSessionId is reported with the same
                // verificationFailed text.
                setErrorText(resourceProvider.getString(AppResources.StringIds.verificationFailed))
                setProgressButtonState(LoadingState.Error)
            }
        }
    }
}
