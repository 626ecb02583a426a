/*
 * Holds the immutable screen state for one-time-code verification, including the entered code,
 * error and dialog content and button loading states, together with the callbacks the screen
 * invokes to report user actions.
 */
package no.calvadex.app.feature.authentication.verifyotp

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * The six callback fields have no defaults, so every construction must supply all of them; the
 * remaining fields start empty, false, null or LoadingState.Default.
 */
data class VerifyOtpViewState(
    val clearOtp: () -> Unit,
    val codeEntry: String = "",
    val dialogState: DialogContent? = null,
    val errorText: String = "",
    val onButtonAnimationEnd: (LoadingState) -> Unit,
    val onCancelVerifyOtp: () -> Unit,
    val onEnterCode: (String) -> Unit,
    val onResendOtp: () -> Unit,
    val onVerifyOtp: () -> Unit,
    val otp: String = "",
    val phoneNumber: String = "",
    val progressButtonState: LoadingState = LoadingState.Default,
    val newCodeSent: Boolean = false,
    val showBackButton: Boolean = false,
    val resendButtonState: LoadingState = LoadingState.Default,
)
