/*
 * Sealed outcomes of a login attempt.
 */
package no.calvadex.lib.data.authentication

import no.calvadex.lib.api.operations.type.RequiredAction

public sealed class LoginResult {
    public data class Success(
        val requiredActions: List<RequiredAction>,
    ) : LoginResult()

    public data class Error(
        val errorMessage: String?,
    ) : LoginResult()

    public open class Loading : LoginResult()

    /**
     * SessionRequired is a PasswordProblem, which extends Loading, so a when must test it before
     * any Loading branch or it is never reached.
     */
    public open class SessionRequired(open val sessionId: String) : PasswordProblem()
}
