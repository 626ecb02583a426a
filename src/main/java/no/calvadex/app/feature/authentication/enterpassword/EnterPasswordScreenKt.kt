/*
 * Renders the password-entry step of authentication and turns one-off view-model effects into
 * navigation callbacks. It collects the view model's UI state, draws a top-app-bar column around
 * EnterPasswordContent, and shows a dialog whenever the state carries one. Navigation is driven by
 * actions emitted on viewEffects, each mapped to one caller-supplied lambda, so the screen itself
 * holds no navigation logic. Both the system back press and the up arrow call onNavigateBack.
 */
package no.calvadex.app.feature.authentication.enterpassword

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import no.calvadex.app.common.extensions.hideKeyboard
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpState
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

/**
 * viewModel defaults to Koin injection and sits between required parameters, so callers that pass
 * the later lambdas must name them.
 */
@Composable
fun EnterPasswordScreen(
    onAuthenticationFinished: (Boolean) -> Unit,
    viewModel: EnterPasswordViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
    navigateToEnterEmail: (String, String?, String) -> Unit,
    navigateToEnterPhoneNr: (String, String) -> Unit,
    navigateToNextLoginStep: (VerifyOtpState, String, String?, Boolean) -> Unit,
    navigateToUserDetails: (String?) -> Unit,
    onForgotPassword: (MfaFlowOrigin, String, String, Boolean) -> Unit
) {
    // Any new state value recomposes the screen, updating the title, content and dialog together.
    val state by viewModel.uiState.collectAsState()
    val view = LocalView.current

    // Each action calls one callback with the action's fields in order. CancelFlow always passes
    // true, and HideKeyboard acts on the View from LocalView.
    LaunchSharedFlowEffect(viewModel.viewEffects) { action ->
        when (action) {
            is EnterPasswordAction.GoToEnterEmail -> navigateToEnterEmail(
                action.email,
                action.phoneNumber,
                action.editToken
            )
            is EnterPasswordAction.GoToEnterPhoneNr -> navigateToEnterPhoneNr(
                action.phoneNumber,
                action.editToken
            )
            is EnterPasswordAction.ForgottenPassword -> onForgotPassword(
                action.origin,
                action.phoneNumber,
                action.sessionId,
                action.isUpdatingRefreshToken
            )
            is EnterPasswordAction.GoToNextLoginStep -> navigateToNextLoginStep(
                action.nextStep,
                action.phoneNumber,
                action.sessionId,
                action.isUpdatingRefreshToken
            )
            is EnterPasswordAction.GoToUserDetails -> navigateToUserDetails(
                action.nextScreenUserMessage
            )
            is EnterPasswordAction.CancelFlow -> onAuthenticationFinished(true)
            is EnterPasswordAction.HideKeyboard -> view.hideKeyboard()
        }
    }

    // Routes the system back press to the same callback as the up arrow.
    BackHandler {
        onNavigateBack()
    }

    ColumnWithTopAppBar(
        title = state.screenTitle,
        onNavigateUp = onNavigateBack
    ) {
        EnterPasswordContent(
            viewState = state
        )
    }

    // A null dialogState shows no dialog; a non-null one is drawn after the column.
    state.dialogState?.let {
        TetDialog(it)
    }
}
