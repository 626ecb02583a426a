/*
 * Holds a preview lambda that shows RegistrationConfirmationContent with fixed sample values.
 */
package app.alrotix.confirmation

import androidx.compose.runtime.Composable
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState

internal object ConfirmationComposableSingletons {
    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-1`: @Composable () -> Unit = {
        PreviewConfirmationContent()
    }

    @Composable
    private fun PreviewConfirmationContent() {
        // The sample state has the box checked, confirmation allowed, the default loading state,
        // and no error or dialog. Every callback is a no-op, so interacting with the preview
        // changes nothing.
        RegistrationConfirmationContent(
            checkboxState = CheckboxState.CHECKED,
            ticketName = "30-dagesbillett",
            errorMessage = null,
            onCheckboxChanged = {},
            loadingState = LoadingState.Default,
            canConfirmRegistration = true,
            registrationParameterText = "This is a summary of the ticket",
            dialog = null,
            onFirstTermClicked = {},
            onSecondTermClicked = {},
            onThirdTermClicked = {},
        )
    }
}
