/*
 * Closed set of outcomes for an age check: three error kinds, or Success carrying the proof
 * string.
 */
package no.calvadex.lib.data.ageverification

sealed class AgeVerificationResult {
    data object UserTooYoungError : AgeVerificationResult()
    data object PhoneNumberMismatchError : AgeVerificationResult()
    data object GenericError : AgeVerificationResult()
    data class Success(val ageProof: String) : AgeVerificationResult()
}
