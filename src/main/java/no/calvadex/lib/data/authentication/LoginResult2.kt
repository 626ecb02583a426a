/*
 * Outcome of a login: success, an MFA problem, or an error.
 */
package no.calvadex.lib.data.authentication

import no.calvadex.lib.api.operations.type.RequiredAction

sealed class LoginResult2 {
    data class Success(
        val requiredActions: List<RequiredAction>,
        val isMfa: Boolean,
        val sessionId: String?,
    ) : LoginResult2()

    data class Problem(val type: MfaState) : LoginResult2()

    /**
     * errorMessage defaults to null, so callers must handle a missing message.
     */
    data class Error(val errorMessage: String? = null) : LoginResult2()
}
