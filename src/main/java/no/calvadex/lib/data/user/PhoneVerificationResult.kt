/*
 * Sealed outcomes of phone verification; each problem is a singleton data object, so when can
 * match all cases exhaustively.
 */
package no.calvadex.lib.data.user

sealed class PhoneVerificationResult {
    data object Success : PhoneVerificationResult()

    data object InvalidCodeProblem : PhoneVerificationResult()

    data object TooManyAttemptsProblem : PhoneVerificationResult()

    data object PhoneNumberAlreadyInUseProblem : PhoneVerificationResult()

    data object SessionExpiredProblem : PhoneVerificationResult()

    data object UnknownProblem : PhoneVerificationResult()

    /**
     * The only case that carries data; its message may be null.
     */
    data class Error(val errorMessage: String? = null) : PhoneVerificationResult()
}
