/*
 * Sealed outcomes of checking a verification code.
 */
package no.calvadex.lib.data.authentication

public sealed class VerifyCodeResult {
    public data object Success : VerifyCodeResult()

    /**
     * errorMessage defaults to null, so Error() is valid without any text.
     */
    public data class Error(
        val errorMessage: String? = null,
    ) : VerifyCodeResult()

    public data class SuccessWithSessionId(
        val sessionId: String,
    ) : VerifyCodeResult()

    /**
     * A wrong code keeps its session id, while InvalidSessionIdProblem and UnknownProblem carry no
     * data.
     */
    public data class InvalidCodeProblem(
        val sessionId: String,
    ) : VerifyCodeResult()

    public data object InvalidSessionIdProblem : VerifyCodeResult()

    public data object UnknownProblem : VerifyCodeResult()
}
