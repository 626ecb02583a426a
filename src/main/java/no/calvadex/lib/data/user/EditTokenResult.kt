package no.calvadex.lib.data.user

/**
 *Represents the result from the endpoint for editing user tokens
 */
public sealed class EditTokenResult {
    /**
     * Represents the success result from the endpoint for editing a profile result
     *
     * @property editToken a token to make change/edit a users profile
     */
    public data class Success(val editToken: String) : EditTokenResult()

    /**
     * Error result from the endpoint
     */
    public data class Error(val errorMessage: String? = null) : EditTokenResult()

    /**
     * Represents a problem result for when the given password could not be verified
     */
    public data object InvalidPasswordProblem : EditTokenResult()

    /**
     * Represents a problem result for any other problems
     */
    public data object OtherProblem : EditTokenResult()
}
