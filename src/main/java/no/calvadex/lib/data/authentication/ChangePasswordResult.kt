/*
 * Sealed outcomes of a password change, so a when over them must cover all four cases.
 */
package no.calvadex.lib.data.authentication

import no.calvadex.lib.api.operations.type.RequiredAction

public sealed class ChangePasswordResult {
    public object NotRequired : ChangePasswordResult()

    /**
     * errorMessage defaults to null, so an Error can be created without any text.
     */
    public data class Error(
        val errorMessage: String? = null,
    ) : ChangePasswordResult()

    public data class Success(
        val requiredActions: List<RequiredAction>,
        val sessionId: String?,
    ) : ChangePasswordResult()

    public object Unchanged : ChangePasswordResult()
}
