/*
 * Shows the name-entry step under a top app bar and turns one-time view model events into actions
 * on the Android view. Data and input handlers both come from the view model's state. User input
 * goes back through those handlers, and the screen exits only through onComplete or
 * onNavigateBack.
 */
package no.calvadex.app.feature.authentication.entername

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.hideKeyboard
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun EnterNameScreen(
    onNavigateBack: () -> Unit,
    viewModel: EnterNameViewModel = koinViewModel(),
    onComplete: (String?) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // The hosting Android view is where the snackbar is attached and whose keyboard gets hidden.
    val view = LocalView.current

    LaunchSharedFlowEffect(viewModel.viewEffects) {
        when (it) {
            is EnterNameEvent.FinishFlow -> onComplete(it.userMessage)
            is EnterNameEvent.ShowError ->
                Snackbar
                    .make(
                        view,
                        it.errorMessage,
                        Snackbar.LENGTH_LONG,
                    ).show()

            is EnterNameEvent.CloseKeyboard -> view.hideKeyboard()
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(AppResources.StringIds.create_user_part1_ButtonText),
        onNavigateUp = onNavigateBack,
    ) {
        // The name lambdas read state when they are called, so they use the newest state's
        // handlers. onSaveName and onProgressButtonAnimationEnd are taken as they were at this
        // composition.
        EnterNameContent(
            firstName = state.firstName,
            firstNameError = state.firstNameInputErrorText,
            lastName = state.lastName,
            lastNameError = state.lastNameInputErrorText,
            progressButtonState = state.progressButtonState,
            onProgressButtonAnimationEnd = state.onProgressButtonAnimationEnd,
            onFirstNameEntered = { firstName -> state.onFirstNameEntered(firstName) },
            onLastNameEntered = { lastName -> state.onLastNameEntered(lastName) },
            onClickComplete = state.onSaveName,
        )
    }
}
