/*
 * Password failures during login, nested under LoginResult.Loading; only InvalidPassword carries a
 * session id, through SessionRequired.
 */
package no.calvadex.lib.data.authentication

public sealed class PasswordProblem : LoginResult.Loading() {
    public data object Other : PasswordProblem()

    public data class InvalidPassword(override val sessionId: String) :
        LoginResult.SessionRequired(sessionId)

    public data object TooManyAttempts : PasswordProblem()
}
