/*
 * Immutable screen state for email entry: the typed email, its error text, MFA and verification
 * flags, loading states for two buttons, and callbacks the view uses to report input and
 * completion.
 */
package no.calvadex.app.feature.authentication.enteremail

import no.renbeto.ds.view.buttons.LoadingState

data class EnterEmailViewState(
    val isMfa: Boolean,
    val isChangedEmail: Boolean = false,
    val email: String = "",
    val emailError: String? = null,
    val handleProgressButtonAnimationEnd: (LoadingState) -> Unit,
    val onComplete: () -> Unit,
    val isVerifiedEmail: Boolean,
    val confirmEmailButtonState: LoadingState = LoadingState.Default,
    val onEmailEntered: (String) -> Unit,
    val progressButtonState: LoadingState = LoadingState.Default
)
