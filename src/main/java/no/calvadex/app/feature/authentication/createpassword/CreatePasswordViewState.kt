/*
 * Immutable state for a password-creation screen: text, error and visibility for two password
 * entries, a progress button state, a skip option, and the callbacks for user actions.
 */
package no.calvadex.app.feature.authentication.createpassword

import no.renbeto.ds.view.buttons.LoadingState

/**
 * Only isPasswordTooShort and the callbacks lack defaults, so each construction must supply them;
 * other fields start empty, hidden or at LoadingState.Default.
 */
data class CreatePasswordViewState(
    val screenTitle: String = "",
    val instructions: String = "",
    val firstPassword: String = "",
    val firstPasswordError: String = "",
    val isPasswordTooShort: Boolean,
    val onCreatePassword: () -> Unit,
    val onSkipStep: () -> Unit,
    val onFirstPasswordEntered: (String) -> Unit,
    val onProgressButtonAnimationEnd: (LoadingState) -> Unit,
    val onSecondPasswordEntered: (String) -> Unit,
    val onToggleFirstPasswordVisibility: (Boolean) -> Unit,
    val onToggleSecondPasswordVisibility: (Boolean) -> Unit,
    val progressButtonState: LoadingState = LoadingState.Default,
    val secondPassword: String = "",
    val secondPasswordError: String = "",
    val showFirstPassword: Boolean = false,
    val showSecondPassword: Boolean = false,
    val showSkipButton: Boolean = false
)
