/*
 * Supplies two sample view states for the password screen preview. The first has an explanatory
 * label and no message. The second has no label but shows a success message. Every callback points
 * to an empty private function, so interacting with the preview changes nothing.
 */
package no.calvadex.app.feature.authentication.enterpassword

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import no.renbeto.ds.view.buttons.LoadingState

internal class EnterPasswordPreviewProvider : PreviewParameterProvider<EnterPasswordViewState> {
    /**
     * The getter builds a new sequence on each access, and its order is the order the previews
     * appear. Both states share an empty password, an empty error string, hidden text and
     * LoadingState.Default, so the primary button renders enabled.
     */
    override val values: Sequence<EnterPasswordViewState>
        get() = sequenceOf(
            // Enter password
            EnterPasswordViewState(
                screenTitle = "Enter password",
                label = "Enter password bla bla to change phone number",
                onDone = ::onPrimaryClick,
                onForgotPasswordClicked = ::onSecondaryClick,
                onPasswordEntered = :: onPasswordInput,
                onProgressButtonAnimationEnd = ::onButtonStateChange,
                onTogglePasswordVisibility = ::onVisibilityToggle,
                password = "",
                passwordError = "",
                progressButtonState = LoadingState.Default,
                showPassword = false,
                userMessage = null,
                onUserMessageActionClicked = ::onNextDone,
            ),
            // Success
            EnterPasswordViewState(
                screenTitle = "Enter password",
                label = null,
                onDone = ::onPrimaryAction,
                onForgotPasswordClicked = ::onSecondaryAction,
                onPasswordEntered = :: onPasswordChanged,
                onProgressButtonAnimationEnd = ::onStateChanged,
                onTogglePasswordVisibility = ::onVisibilityToggled,
                password = "",
                passwordError = "",
                progressButtonState = LoadingState.Default,
                showPassword = false,
                userMessage = "Password updated, you can now log in with your new password",
                onUserMessageActionClicked = ::onDone,
            ),
        )

    /**
     * These empty bodies exist only to be passed as function references, so each signature must
     * match the view state parameter it is bound to.
     */
    private fun onPrimaryClick() {
    }

    private fun onSecondaryClick() {
    }

    private fun onPasswordInput(password: String) {
    }

    private fun onButtonStateChange(loadingState: LoadingState) {
    }

    private fun onNextDone() {
    }

    private fun onPrimaryAction() {
    }

    private fun onSecondaryAction() {
    }

    private fun onPasswordChanged(password: String) {
    }

    private fun onStateChanged(loadingState: LoadingState) {
    }

    private fun onVisibilityToggled(visible: Boolean) {
    }

    private fun onVisibilityToggle(visible: Boolean) {
    }

    /**
     * Bound to onUserMessageActionClicked in the success state, not to the view state's onDone,
     * which uses onPrimaryAction there.
     */
    private fun onDone() {
    }
}
