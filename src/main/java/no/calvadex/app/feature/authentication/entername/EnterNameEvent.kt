/*
 * One-time signals from the name-entry logic: hide the keyboard, finish with an optional message,
 * or show an error.
 */
package no.calvadex.app.feature.authentication.entername

sealed class EnterNameEvent {
    data object CloseKeyboard : EnterNameEvent()

    data class FinishFlow(
        val userMessage: String?,
    ) : EnterNameEvent()

    data class ShowError(
        val errorMessage: String,
    ) : EnterNameEvent()
}
