/*
 * Shows the email entry step. It collects the view model's UI state, draws it under a top app bar,
 * and turns the view model's one-shot effects into calls to onComplete. Back navigation goes
 * straight to onNavigateBack.
 */
package no.calvadex.app.feature.authentication.enteremail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun EnterEmailScreen(
    onComplete: (
        origin: MfaFlowOrigin,
        showConfirmEmailDialog: Boolean,
        email: String?,
        phoneNumber: String,
        confirmMessage: String,
    ) -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: EnterEmailViewModel = koinViewModel(),
) {
    // The screen recomposes each time the view model's state flow emits a new value.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Each effect leaves this step, and both kinds end in onComplete with a message resolved
    // through the current context.
    LaunchSharedFlowEffect(viewModel.viewEffects) { sideEffect ->
        when (sideEffect) {
            is EnterEmailState.FinishFlow -> {
                // The confirm-email dialog flag is the negation of isMfa, so isMfa false gives
                // true and isMfa true gives false.
                onComplete(
                    sideEffect.origin,
                    !sideEffect.isMfa,
                    null,
                    sideEffect.phoneNumber,
                    context.getString(AppResources.StringIds.mfaCompleteMessage),
                )
            }
            is EnterEmailState.OpenConfirmEmail -> {
                // This branch always passes false for the dialog flag. Compared with FinishFlow,
                // the message resource also differs.
                onComplete(
                    sideEffect.origin,
                    false,
                    null,
                    sideEffect.phoneNumber,
                    context.getString(AppResources.StringIds.emailConfirmMessage),
                )
            }
        }
    }
    ColumnWithTopAppBar(
        title = stringResource(AppResources.StringIds.metroline_section_my_email),
        onNavigateUp = onNavigateBack,
        content = {
            // The lambdas read the current state when they are invoked.
            EnterEmailContent(
                uiState,
                uiState.onEmailEntered,
                uiState.onComplete,
                { uiState.handleProgressButtonAnimationEnd(it) },
                uiState.emailError,
                { viewModel.handleUpdateState(uiState.confirmEmailButtonState) },
                { viewModel.updateAndConfirmEmail() },
            )
        },
    )
}
