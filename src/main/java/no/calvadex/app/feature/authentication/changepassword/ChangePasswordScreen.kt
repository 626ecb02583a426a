/*
 * Renders the change-password form inside a top app bar and connects it to
 * ChangePasswordViewModel. Field values, errors, visibility flags and the progress button state
 * flow from the view model's uiState into ChangePasswordContent. Input callbacks are forwarded to
 * methods on that same state object, not to the view model. One-off ChangePasswordEffect events
 * come separately through viewEffects: an error becomes a long Snackbar on the host view, and
 * Finish hides the keyboard before calling onComplete.
 */
package no.calvadex.app.feature.authentication.changepassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.R
import no.calvadex.app.common.extensions.hideKeyboard
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun ChangePasswordScreen(
    onNavigateBack: () -> Unit,
    onComplete: () -> Unit,
    viewModel: ChangePasswordViewModel = koinViewModel(),
) {
    // collectAsState recomposes the screen on each uiState emission, and the delegate makes every
    // read return the latest value.
    val changePasswordUiState by viewModel.uiState.collectAsState()

    // The hosting Android View serves both as the Snackbar anchor and as the target for hiding the
    // keyboard.
    val view = LocalView.current

    // The when has no else branch, so adding a ChangePasswordEffect subtype requires a matching
    // branch here.
    LaunchSharedFlowEffect(viewModel.viewEffects) { viewEffect ->
        when (viewEffect) {
            is ChangePasswordEffect.ShowError ->
                Snackbar.make(view, viewEffect.errorMessage, Snackbar.LENGTH_LONG).show()
            is ChangePasswordEffect.Finish -> {
                // The keyboard is closed before onComplete hands control back to the caller.
                view.hideKeyboard()
                onComplete()
            }
        }
    }

    // onNavigateBack is wired straight to the app bar's up action and never passes through the
    // view model.
    ColumnWithTopAppBar(
        title = stringResource(R.string.change_password_title),
        onNavigateUp = onNavigateBack,
    ) {
        // Handlers read the current state when invoked, not the state at composition time.
        ChangePasswordContent(
            newPassword = changePasswordUiState.newPassword,
            newPasswordError = changePasswordUiState.newPasswordError,
            oldPassword = changePasswordUiState.oldPassword,
            oldPasswordError = changePasswordUiState.oldPasswordError,
            progressButtonState = changePasswordUiState.progressButtonState,
            repeatedPassword = changePasswordUiState.repeatedPassword,
            repeatedPasswordError = changePasswordUiState.repeatedPasswordError,
            isNewPasswordVisible = changePasswordUiState.showNewPassword,
            isOldPasswordVisible = changePasswordUiState.showOldPassword,
            isRepeatedPasswordVisible = changePasswordUiState.showRepeatedPassword,
            onOldPasswordEntered = { password -> changePasswordUiState.onOldPasswordEntered(password) },
            onNewPasswordEntered = { password -> changePasswordUiState.onNewPasswordEntered(password) },
            onRepeatedPasswordEntered = { password -> changePasswordUiState.onRepeatedPasswordEntered(password) },
            toggleOldPasswordVisibility = { showOldPassword ->
                changePasswordUiState.toggleOldPasswordVisibility(showOldPassword)
            },
            toggleNewPasswordVisibility = { showNewPassword ->
                changePasswordUiState.toggleNewPasswordVisibility(showNewPassword)
            },
            toggleRepeatedPasswordVisibility = { showRepeatedPassword ->
                changePasswordUiState.toggleRepeatedPasswordVisibility(showRepeatedPassword)
            },
            handleProgressButtonAnimationEnd = { changePasswordUiState.handleProgressButtonAnimationEnd(it) },
            onComplete = { changePasswordUiState.onComplete() },
        )
    }
}
