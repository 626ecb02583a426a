/*
 * Events a phone-number screen reacts to: hiding the keyboard, or finishing with both numbers and
 * an edit token.
 */
package no.calvadex.app.feature.authentication.enterphonenr

sealed class EnterPhoneNrEvent {
    data object HideKeyboard : EnterPhoneNrEvent()

    data class FinishFlow(
        val oldPhoneNumber: String,
        val newPhoneNumber: String,
        val editToken: String,
    ) : EnterPhoneNrEvent()
}
