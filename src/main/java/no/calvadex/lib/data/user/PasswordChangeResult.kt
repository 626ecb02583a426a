/*
 * Sealed result type so callers can handle each password change outcome exhaustively in a when
 * expression.
 */
package no.calvadex.lib.data.user

import no.calvadex.lib.api.operations.type.RequiredAction

public sealed class PasswordChangeResult {
    /**
     * The required actions list is never null, though it may be empty; status may be null.
     */
    public data class Success(val requiredActions: List<RequiredAction>, val status: String?) : PasswordChangeResult()

    public data class Error(val errorMessage: String? = null) : PasswordChangeResult()

    public data object InvalidPasswordRequirementsProblem : PasswordChangeResult()
}
