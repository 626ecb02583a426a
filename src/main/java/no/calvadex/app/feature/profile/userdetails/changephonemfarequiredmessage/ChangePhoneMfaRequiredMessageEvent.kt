/*
 * Single navigation event carrying the phone number and email for password creation.
 */
package no.calvadex.app.feature.profile.userdetails.changephonemfarequiredmessage

sealed class ChangePhoneMfaRequiredMessageEvent {
    data class OpenCreatePassword(
        val phoneNumber: String,
        val email: String,
    ) : ChangePhoneMfaRequiredMessageEvent()
}
