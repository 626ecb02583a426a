/*
 * Three one-off actions: show an error message, return to start, or act on the MFA nudge using
 * phone and email.
 */
package no.calvadex.app.feature.profile.main

internal sealed class ProfileAction {
    data class ShowErrorInSnackbar(
        val message: String,
    ) : ProfileAction()

    data object ReturnToStart : ProfileAction()

    data class OnClickMfaNudge(
        val phoneNumber: String,
        val email: String,
    ) : ProfileAction()
}
