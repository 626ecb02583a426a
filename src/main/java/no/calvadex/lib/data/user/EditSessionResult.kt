package no.calvadex.lib.data.user

/**
 *Represents the result from the endpoint for editing user's sessions
 */


public sealed class EditSessionResult {
    /**
     * Error result for the endpoint
     *
     * @property errorMessage A general error message.
     */

    public data class Error(val errorMessage: String? = null) : EditSessionResult()

    /**
     * Represents the success result from the endpoint
     */
    public data class Success(val status: String?) : EditSessionResult()

    /**
     * Represents a problem result where the session has expired
     */
    public data object EditSessionExpiredProblem : EditSessionResult()
}
