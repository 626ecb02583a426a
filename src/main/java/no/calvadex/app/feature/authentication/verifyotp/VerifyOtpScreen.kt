/*
 * Composable for the OTP verification step that draws its content from the view model's state and
 * turns each one-off effect into a callback or a message on the current view. The state carries
 * both the values shown and the handlers for user actions, so taps and typed input reach the view
 * model through those lambdas. Navigation to the next step pairs the effect's step, session id and
 * token-update flag with the phone number read from state.
 */
package no.calvadex.app.feature.authentication.verifyotp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import no.calvadex.app.R
import no.calvadex.app.common.extensions.showErrorAndClear
import no.calvadex.app.common.extensions.showSnackbar
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize

@Composable
fun VerifyOtpScreen(
    viewModel: VerifyOtpViewModel = koinViewModel(),
    onGoToNextStep: (nextStep: VerifyOtpState, phoneNumber: String, sessionId: String?, isUpdatingRefreshToken: Boolean) -> Unit,
    onBackPressed: () -> Unit,
    onCancelAuthenticationFlow: () -> Unit
) {
    // Kept as a State object and read through value inside the effect handlers, so each handler
    // sees the state at the moment it runs.
    val uiState = viewModel.uiState.collectAsState()

    val view = LocalView.current

    LaunchSharedFlowEffect(viewModel.getViewEffects()) { viewEffect ->
        when (viewEffect) {
            is VerifyOtpEffect.GoToNextStep -> {
                // The effect does not carry the phone number, so it comes from the current state.
                onGoToNextStep(
                    viewEffect.nextStep,
                    uiState.value.phoneNumber,
                    viewEffect.sessionId,
                    viewEffect.isUpdatingRefreshToken
                )
            }
            is VerifyOtpEffect.ShowSnackbar -> {
                view.showSnackbar(viewEffect.message, actionLabel = null)
            }
            is VerifyOtpEffect.ShowErrorMessage -> {
                // Clearing the typed code is handed back to the state's clearOtp.
                view.showErrorAndClear(
                    errorMessage = viewEffect.errorMessage,
                    clearInput = viewEffect.clearInput,
                    onClearInput = { uiState.value.clearOtp() }
                )
            }
            is VerifyOtpEffect.CancelRegistrationFlow -> {
                onCancelAuthenticationFlow()
            }
        }
    }

    ColumnWithTopAppBar(
        size = TopAppBarSize.Large,
        title = stringResource(R.string.verify_otp_title),
        onNavigateUp = if (uiState.value.showBackButton) onBackPressed else uiState.value.onCancelVerifyOtp,
    ) {
        VerifyOtpContent(
            otp = uiState.value.otp,
            newCodeSent = uiState.value.newCodeSent,
            phoneNumber = uiState.value.phoneNumber,
            progressButtonState = uiState.value.progressButtonState,
            resendButtonState = uiState.value.resendButtonState,
            onResendOtp = uiState.value.onResendOtp,
            onVerifyOtp = uiState.value.onVerifyOtp,
            onButtonAnimationEnd = { uiState.value.onButtonAnimationEnd(it) },
            isError = uiState.value.errorText.isNotEmpty(),
            errorText = uiState.value.errorText,
            onEnterCode = uiState.value.onEnterCode
        )
    }

    // The dialog is composed only while dialogState is non-null.
    uiState.value.dialogState?.let { TetDialog(it) }
}
