/*
 * Sealed set of password change outcomes, so when expressions can match them exhaustively.
 */
package no.calvadex.lib.data.user

sealed class PasswordChangeResult2 {
    data object Success : PasswordChangeResult2()
    data object InvalidPasswordLengthProblem : PasswordChangeResult2()
    data object SessionExpiredProblem : PasswordChangeResult2()
    data object UnknownProblem : PasswordChangeResult2()
    /**
     * errorMessage defaults to null, so Error() is allowed.
     */
    data class Error(val errorMessage: String? = null) : PasswordChangeResult2()
}
