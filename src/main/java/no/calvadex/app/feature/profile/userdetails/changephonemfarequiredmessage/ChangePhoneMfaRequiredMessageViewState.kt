/*
 * Holds the callback the screen calls when the MFA toggle is clicked.
 */
package no.calvadex.app.feature.profile.userdetails.changephonemfarequiredmessage

data class ChangePhoneMfaRequiredMessageViewState(
    val onToggleMfaClick: () -> Unit,
)
