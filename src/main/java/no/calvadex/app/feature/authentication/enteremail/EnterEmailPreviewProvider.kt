/*
 * Supplies sample EnterEmailViewState values for the Compose preview of EnterEmailContent. The
 * four states cover the MFA hint with and without a warning footer, a changed email, and a non-MFA
 * state that leaves isChangedEmail unset. Every callback is an empty lambda, and every button
 * starts in LoadingState.Default.
 */
package no.calvadex.app.feature.authentication.enteremail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import no.renbeto.ds.view.buttons.LoadingState

/**
 * The preview tool creates an instance through this class and reads values to get one parameter
 * per rendering.
 */
class EnterEmailPreviewProvider : PreviewParameterProvider<EnterEmailViewState> {

    /**
     * The getter builds a fresh sequence on every read. Each element becomes its own preview in
     * sequence order, so adding an element adds a preview.
     */
    override val values: Sequence<EnterEmailViewState>
        get() =
            sequenceOf(
                EnterEmailViewState(
                    isMfa = true,
                    email = "user@mail.example",
                    emailError = null,
                    handleProgressButtonAnimationEnd = { },
                    onComplete = { },
                    isVerifiedEmail = true,
                    onEmailEntered = { },
                    progressButtonState = LoadingState.Default
                ),
            EnterEmailViewState(
                isMfa = true,
                email = "user@mail.example",
                emailError = "Noe gikk galt",
                handleProgressButtonAnimationEnd = { },
                onComplete = { },
                isVerifiedEmail = true,
                onEmailEntered = { },
                progressButtonState = LoadingState.Default
            ),
                EnterEmailViewState(
                    isMfa = false,
                    isChangedEmail = true,
                    email = "user@mail.example",
                    emailError = null,
                    handleProgressButtonAnimationEnd = { },
                    onComplete = { },
                    isVerifiedEmail = false,
                    onEmailEntered = { },
                    progressButtonState = LoadingState.Default
                ),
                EnterEmailViewState(
                    isMfa = false,
                    email = "user@mail.example",
                    emailError = null,
                    handleProgressButtonAnimationEnd = { },
                    onComplete = { },
                    isVerifiedEmail = false,
                    onEmailEntered = { },
                    progressButtonState = LoadingState.Default
                )
        )
}
