/*
 * Outcome of checking a verification code; all four cases carry a nullable session id.
 */
package no.calvadex.lib.data.authentication

import no.calvadex.lib.api.operations.type.RequiredAction

sealed class VerificationResult {
    data class Success(val requiredActions: List<RequiredAction>, val isMfa: Boolean, val sessionId: String?) : VerificationResult()

    data class WrongCode(val sessionId: String?) : VerificationResult()

    data class TooManyAttempts(val sessionId: String?) : VerificationResult()

    /**
     * errorMessage defaults to null, but sessionId has no default and must always be passed.
     */
    data class Error(val sessionId: String?, val errorMessage: String? = null) : VerificationResult()
}
