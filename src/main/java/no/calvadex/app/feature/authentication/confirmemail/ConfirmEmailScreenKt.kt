/*
 * Renders the email code confirmation screen and turns view model output into navigation
 * callbacks. The state flow drives the top bar and the content. One-off results from the effects
 * flow are dispatched to onVerifyDone or onFinalizeForgotPassword. Input goes back the other way:
 * typing, completion, resend and the end of the animation each call one view model method.
 */
package no.calvadex.app.feature.authentication.confirmemail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarComponents
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel

const val argConfirmEmailSucceeded = "arg_confirm_email_succeeded"

/**
 * The viewModel parameter defaults to one resolved through Koin, so a caller may pass its own
 * instance.
 */
@Composable
internal fun ConfirmEmailScreen(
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
    // Each new state from the view model causes recomposition, so allowCancel, the code and the
    // error fields stay current.
    val state by viewModel.state.collectAsState()

    // Because the result type is sealed, every subtype needs a branch here; isNewProfile is not
    // passed on.
    LaunchSharedFlowEffect(viewModel.effects) { result ->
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
        onNavigateUp = onNavigateBack,
        actions = {
            // No cancel button while the state does not allow cancelling.
            if (state.allowCancel) {
                // A null nextScreenUserMessage becomes an empty string, because onCancel takes a
                // non-null message.
                TopAppBarComponents.DefaultCloseIcon { onCancel(state.nextScreenUserMessage.orEmpty()) }
            }
        },
        size = TopAppBarSize.Large,
    ) {
        // Completing the code only triggers verification. Moving on happens through onContinue
        // when the content's animation ends.
        ConfirmEmailContent(
            otp = state.otp,
            onValueChanged = {
                viewModel.onOtpChanged(it)
            },
            onComplete = {
                viewModel.verifyOtp()
            },
            onAnimationEnd = {
                viewModel.onContinue()
            },
            onResendOtp = {
                viewModel.resendOtp()
            },
            progressButtonState = state.progressButtonState,
            isError = state.isError,
            errorText = state.errorText,
            newCodeSent = state.newCodeSent,
            userMessage = state.userMessage,
            onUserMessageActionClicked = state.onUserMessageActionClicked,
        )
    }
}
