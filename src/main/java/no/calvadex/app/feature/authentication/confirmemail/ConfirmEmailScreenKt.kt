package no.calvadex.app.feature.authentication.confirmemail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel

const val argConfirmEmailSucceeded = "arg_confirm_email_succeeded"

@Composable
fun ConfirmEmailScreen(
    onNavigateBack: () -> Unit,
    onCancel: (nextScreenMessage: String) -> Unit,
    onFinalizeForgotPassword: (
        origin: MfaFlowOrigin,
        phoneNumber: String,
        sessionId: String,
        isUpdatingRefreshToken: Boolean,
    ) -> Unit,
    onVerifyDone: (
        origin: MfaFlowOrigin,
        isSuccess: Boolean,
        navigateBack: Boolean,
        nextScreenUserMessage: String?,
    ) -> Unit,
    viewModel: ConfirmEmailViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsState()

    // Events are one-shot navigation results. The `when` must stay exhaustive over the sealed
    // result type, so each emission calls exactly one callback.
    LaunchSharedFlowEffect(viewModel.events) { result ->
        when (result) {
            is ConfirmEmailResult.CloseVerification -> onVerifyDone(
                result.origin,
                result.isSuccess,
                result.navigateBack,
                result.nextScreenUserMessage,
            )

            is ConfirmEmailResult.FinalizeForgotPassword -> onFinalizeForgotPassword(
                result.origin,
                result.phoneNumber,
                result.sessionId,
                result.isUpdatingRefreshToken,
            )
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(AppResources.strings.mfa_verify_email_title),
        onBackButtonClick = onNavigateBack,
        onCancelButtonClick = if (state.isCancelAllowed) {
            {
                // `state` is a delegated read, so the message is taken when the button is clicked,
                // not when this lambda was created.
                onCancel(state.nextScreenMessage)
            }
        } else {
            // Passing null gives the top bar no cancel handler while the state does not allow
            // cancelling.
            null
        },
        size = TopAppBarSize.Large,
    ) {
        // Typed OTP text goes straight to `submitOtp`. The field only shows what the ViewModel
        // writes back into `state.otpValue`.
        ConfirmEmailContent(
            otpCode = state.otpValue,
            onOtpChange = {
                viewModel.submitOtp(it)
            },
            onSwitchMethodClick = {
                viewModel.switchMethod()
            },
            onContactSupportClick = {
                viewModel.contactSupport()
            },
            onResendCode = {
                viewModel.resendCode()
            },
            progressState = state.progressState,
            isErrorState = state.isErrorState,
            errorMessage = state.errorMessage,
            hasNewCodeSent = state.hasNewCodeSent(),
            userMessage = state.userMessageValue,
            onUserMessageAction = state.onUserMessageAction,
        )
    }
}
