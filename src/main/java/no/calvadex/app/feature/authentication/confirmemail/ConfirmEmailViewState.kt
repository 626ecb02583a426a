/*
 * Immutable state of the email-confirmation screen: entered code, error flag and text, button
 * loading state, optional user message with its action callback.
 */
package no.calvadex.app.feature.authentication.confirmemail

import no.renbeto.ds.view.buttons.LoadingState

data class ConfirmEmailViewState(
    val otp: String = "",
    val isError: Boolean = false,
    val progressButtonState: LoadingState,
    val errorText: String = "",
    val newCodeSent: Boolean = false,
    val userMessage: String? = null,
    val onUserMessageActionClicked: () -> Unit,
    val allowCancel: Boolean,
    val nextScreenUserMessage: String?,
)
