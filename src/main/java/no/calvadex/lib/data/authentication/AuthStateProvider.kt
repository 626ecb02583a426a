/*
 * Maps the token store's state to a login state.
 */
package no.calvadex.lib.data.authentication

import no.calvadex.lib.api.token.TokenStore

class AuthStateProvider(private val tokenStorage: TokenStore) :
    LoginStateProvider {
    override fun getLoginState(): LoginState =
        when {
            // Checked first, so a stored token means logged in even when isExpired also holds.
            tokenStorage.hasToken() -> LoginState.LOGGED_IN
            tokenStorage.isExpired() -> LoginState.ANONYMOUS
            else -> LoginState.UNKNOWN
        }

    override fun isAuthenticated(): Boolean =
        getLoginState() == LoginState.LOGGED_IN
}
