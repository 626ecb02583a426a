/*
 * Models the outcomes of a verification lookup; only NeedsVerification carries data, an email and
 * phone number.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt

sealed class VerificationState {
    data object Verified : VerificationState()
    data class NeedsVerification(
        val email: String,
        val phoneNumber: String,
    ) : VerificationState()
    data object ErrorFetchingVerification : VerificationState()
}
