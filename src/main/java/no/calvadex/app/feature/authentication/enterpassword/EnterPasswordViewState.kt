/*
 * Holds everything the password-entry screen shows, plus the callbacks through which it reports
 * typed text, visibility toggles, button-animation completion, forgot-password taps and message
 * actions.
 */
package no.calvadex.app.feature.authentication.enterpassword

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * The defaults describe a fresh screen: empty password and error, default button state, hidden
 * password, and no message or dialog.
 */
data class EnterPasswordViewState(
    val screenTitle: String,
    val label: String?,
    val onDone: () -> Unit,
    val onForgotPasswordClicked: () -> Unit,
    val onPasswordEntered: (String) -> Unit,
    val onProgressButtonAnimationEnd: (LoadingState) -> Unit,
    val onTogglePasswordVisibility: (Boolean) -> Unit,
    val password: String = "",
    val passwordError: String = "",
    val progressButtonState: LoadingState = LoadingState.Default,
    val showPassword: Boolean = false,
    val userMessage: String? = null,
    val onUserMessageActionClicked: () -> Unit,
    val dialogState: DialogContent? = null
)
