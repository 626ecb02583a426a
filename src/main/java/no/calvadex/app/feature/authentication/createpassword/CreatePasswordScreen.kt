/*
 * Renders the password-creation step and turns the view model's one-off events into navigation
 * callbacks supplied by the caller. Data flows one way: uiState is collected and passed field by
 * field into CreatePasswordContent, including the event lambdas that the state itself carries, so
 * user input leaves through those lambdas rather than through this function. Navigation outcomes
 * arrive separately on viewEffects, and each CreatePasswordFlow case handled below maps to a
 * single callback.
 */
package no.calvadex.app.feature.authentication.createpassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpState
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to the instance resolved from Koin, so a caller or preview can pass its
 * own instance instead.
 */
@Composable
internal fun CreatePasswordScreen(
    viewModel: CreatePasswordViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
    onAuthenticationFinished: (restartSequence: Boolean) -> Unit,
    onConfirmEmail: (MfaFlowOrigin, isNewProfile: Boolean, email: String, phoneNumber: String, nextScreenUserMessage: String?) -> Unit,
    onRestartForgotPassword: (origin: MfaFlowOrigin, confirmationMessage: String, phoneNumber: String, sessionId: String) -> Unit,
    onFinishCreatePassword: (origin: MfaFlowOrigin, nextScreenUserMessage: String?) -> Unit,
    onContinueRegistration: (verifyOtpState: VerifyOtpState, phoneNumber: String, sessionId: String?) -> Unit,
    onForgotPasswordCompleted: (confirmationMessage: String, sessionId: String?, isUpdatingRefreshToken: Boolean) -> Unit,
) {
    // Collecting as state makes the screen recompose each time the view model emits a new state
    // object.
    val uiState by viewModel.uiState.collectAsState()
    // Both messages are resolved here during composition, because stringResource is composable, so
    // the effect handler below can pass them on as plain strings.
    val forgotPasswordSuccessMessage = stringResource(AppResources.StringIds.forgot_password_completed_message)
    val restartPasswordResetMessage = stringResource(AppResources.StringIds.restart_forgot_password_message)

    // Each effect is handled once as it arrives. Both registration cases share one callback and
    // differ only in the restartSequence flag: false when registration finishes, true when it is
    // cancelled.
    LaunchSharedFlowEffect(viewModel.viewEffects) { action ->
        when (action) {
            is CreatePasswordFlow.FinishRegistrationFlow -> onAuthenticationFinished(false)
            is CreatePasswordFlow.CancelRegistrationFlow -> onAuthenticationFinished(true)
            is CreatePasswordFlow.RestartForgotPassword -> onRestartForgotPassword(
                action.origin,
                restartPasswordResetMessage,
                action.phoneNumber,
                action.sessionId,
            )
            is CreatePasswordFlow.ContinueRegistration -> onContinueRegistration(
                action.profileStep,
                action.phoneNumber,
                action.sessionId,
            )
            is CreatePasswordFlow.ConfirmEmailFlow -> onConfirmEmail(
                action.origin,
                action.isNewProfile,
                action.email,
                action.phoneNumber,
                action.nextScreenUserMessage,
            )
            is CreatePasswordFlow.FinishCreatePasswordFlow ->
                onFinishCreatePassword(action.origin, action.nextScreenUserMessage)
            is CreatePasswordFlow.ForgotPasswordCompleted -> onForgotPasswordCompleted(
                forgotPasswordSuccessMessage,
                action.phoneNumber,
                action.isUpdatingRefreshToken,
            )
        }
    }

    // The large top app bar shows the state's title, and navigating up calls onNavigateBack
    // directly without going through the view model.
    ColumnWithTopAppBar(
        size = TopAppBarSize.Large,
        title = uiState.screenTitle,
        onNavigateUp = onNavigateBack,
    ) {
        // The content holds no state of its own: every value and handler it needs comes from the
        // current uiState, so changes to what the form shows belong in the state, not here.
        CreatePasswordContent(
            instructions = uiState.instructions,
            firstPassword = uiState.firstPassword,
            firstPasswordError = uiState.firstPasswordError,
            isFirstPasswordVisible = uiState.showFirstPassword,
            showRepeatHint = uiState.isPasswordTooShort,
            secondPassword = uiState.secondPassword,
            secondPasswordError = uiState.secondPasswordError,
            isSecondPasswordVisible = uiState.showSecondPassword,
            isLoading = uiState.showSkipButton,
            progressButtonState = uiState.progressButtonState,
            onFirstPasswordEntered = uiState.onFirstPasswordEntered,
            onSecondPasswordEntered = uiState.onSecondPasswordEntered,
            toggleFirstPasswordVisibility = uiState.onToggleFirstPasswordVisibility,
            toggleSecondPasswordVisibility = uiState.onToggleSecondPasswordVisibility,
            onProgressButtonAnimationEnd = uiState.onProgressButtonAnimationEnd,
            onCreatePassword = uiState.onCreatePassword,
            onSkipStep = uiState.onSkipStep,
        )
    }
}
