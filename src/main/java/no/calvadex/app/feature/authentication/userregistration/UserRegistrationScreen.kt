/*
 * Compose screen for user registration. It reads the view model's state, draws the form inside a
 * startup animation and a large top app bar, and routes one-shot view effects to navigation
 * callbacks, a snackbar or keyboard hiding. Typed names and email pass through sanitize before
 * they reach the state callbacks. Back and up both go through showTermsDialog, and any resulting
 * dialog is drawn from state.dialogState.
 */
package no.calvadex.app.feature.authentication.userregistration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.hideKeyboard
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.loginanimation.StartupAnimationScreen
import no.renbeto.ds.common.extensions.sanitize
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel

/**
 * onAuthenticationFinished gets false after GoToNextStep and true after CancelRegistrationFlow, so
 * callers can tell completion from cancellation.
 */
@Composable
@Suppress("MandatoryBracesIfStatements")
internal fun UserRegistrationScreen(
    viewModel: UserRegistrationViewModel = koinViewModel(),
    onAuthenticationFinished: (cancelled: Boolean) -> Unit,
    onVerifyEmail: (
        email: String,
        phoneNumber: String,
    ) -> Unit,
    openTermsOfUse: () -> Unit,
) {
    // The screen recomposes whenever the view model's state flow emits. All field values and the
    // handlers called below are read from this one snapshot.
    val state by viewModel.state.collectAsState()
    // The hosting Android View is kept because Snackbar and hideKeyboard both need a View rather
    // than a composable.
    val view = LocalView.current

    // System back is always intercepted, so it never leaves the screen directly. It makes the same
    // call as the up arrow, passing isBlocking as shouldLogOut.
    BackHandler(enabled = true) { viewModel.showTermsDialog(shouldLogOut = viewModel.isBlocking) }

    // Each emitted action is handled as it arrives, so navigation and snackbars are not replayed
    // when state alone changes.
    LaunchSharedFlowEffect(viewModel.viewEffects) { action ->
        when (action) {
            is UserRegistrationAction.GoToNextStep -> onAuthenticationFinished(false)

            is UserRegistrationAction.VerifyEmail -> onVerifyEmail(action.email, action.phoneNumber)

            is UserRegistrationAction.CancelRegistrationFlow -> onAuthenticationFinished(true)

            is UserRegistrationAction.ShowError -> Snackbar.make(view, action.errorMessage, Snackbar.LENGTH_LONG).show()

            is UserRegistrationAction.CloseKeyboard -> view.hideKeyboard()
        }
    }

    // Each error flag comes from its text. For example, an empty firstNameInputErrorText gives
    // false and no error is shown. A non-empty one gives true, and that text is displayed.
    StartupAnimationScreen(
        useLoginAnimation = state.playingAnimation,
        onAnimationFinished = { state.onStartupAnimationFinished.invoke() },
        content = {
            ColumnWithTopAppBar(
                modifier = Modifier.defaultMinSize(),
                title = stringResource(id = AppResources.StringIds.stringId2131822116),
                size = TopAppBarSize.Large,
                onNavigateUp = { viewModel.showTermsDialog(shouldLogOut = viewModel.isBlocking) },
                content = {
                    UserRegistrationContent(
                        firstName = state.firstName,
                        isFirstNameInputError = state.firstNameInputErrorText.isNotEmpty(),
                        firstNameInputErrorText = state.firstNameInputErrorText,
                        lastName = state.lastName,
                        isLastNameInputError = state.lastNameInputErrorText.isNotEmpty(),
                        lastNameInputErrorText = state.lastNameInputErrorText,
                        email = state.email,
                        isEmailInputError = state.emailInputErrorText.isNotEmpty(),
                        emailInputErrorText = state.emailInputErrorText,
                        checkboxState = state.checkboxState,
                        isAgreementsError = state.agreementsErrorText.isNotEmpty(),
                        agreementsErrorText = state.agreementsErrorText,
                        buttonState = state.progressButtonState,
                        onFirstNameEntered = { state.onFirstNameEntered.invoke(it.sanitize()) },
                        onLastNameEntered = { state.onLastNameEntered.invoke(it.sanitize()) },
                        onEmailEntered = { state.onEmailEntered.invoke(it.sanitize()) },
                        onToggleChecked = { state.onToggleChecked.invoke(it) },
                        onAnimationEnd = { state.onAnimationEnd.invoke(it) },
                        onClickComplete = state.onSaveProfile,
                        onTermsOfUseClicked = openTermsOfUse,
                    )
                },
            )
        },
    )

    // The dialog appears only while dialogState is non-null. Setting it back to null removes the
    // dialog on the next recomposition.
    state.dialogState?.let { TetDialog(it) }
}
