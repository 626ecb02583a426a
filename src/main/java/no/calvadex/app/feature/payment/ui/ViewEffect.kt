/*
 * One-shot effects for the view: dismiss, with a success flag, or show an error message.
 */
package no.calvadex.app.feature.payment.ui

sealed class ViewEffect {
    data class Dismiss(val withSuccess: Boolean) : ViewEffect()

    data class Error(val errorMessage: String) : ViewEffect()
}
