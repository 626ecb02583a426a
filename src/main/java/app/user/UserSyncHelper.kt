package app.user

import no.calvadex.lib.data.authentication.AuthenticationRepository

/**
 * The user's session as startup sees it (written from its callers).
 */
class UserSyncHelper(
    private val authenticationRepository: AuthenticationRepository,
) {
    /** Whether a session is stored, so the user has been through startup before. */
    fun isLoggedIn(): Boolean = authenticationRepository.isLoggedIn()
}
