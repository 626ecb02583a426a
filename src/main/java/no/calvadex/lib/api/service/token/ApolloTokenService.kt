/*
 * Gets and refreshes the access token through Apollo mutations and writes the results into the
 * TokenStore. Two separate mutexes serialize the anonymous-token fetch and the refresh. Concurrent
 * callers of either method wait their turn and then reuse what the first caller stored instead of
 * sending a second request. Refresh outcomes come back as a TokenValidationResult, with the
 * GraphQL errors attached when the server returned any.
 */
package no.calvadex.lib.api.service.token

import app.graphql.GetAnonymousTokenMutation
import app.graphql.RefreshAccessTokenMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import monitoring.datadog.AppLogger
import no.calvadex.lib.api.token.TokenExpiryProvider
import no.calvadex.lib.api.token.TokenStore
import timber.log.Timber

class ApolloTokenService(
    private val apolloClient: ApolloClient,
    private val tokenStorage: TokenStore,
    private val tokenParser: TokenExpiryProvider,
    private val logger: AppLogger,
) : TokenService {
    /**
     * Mutex for refreshing/validating access token
     */
    private val refreshMutex = Mutex()

    /**
     * Mutex for anonymous users
     */
    private val anonymousMutex = Mutex()

    override suspend fun getAnonymousAccessToken(): Boolean =
        anonymousMutex.withLock {
            // This check runs under the lock, so a caller that waited while another fetched the
            // token finds idToken set and returns true without sending a request.
            if (tokenStorage.idToken != null) {
                return true
            }

            var token: String? = null
            // There are at most three attempts. Each failure (errors, a null token or an
            // ApolloException) decrements retriesLeft and waits 500 ms, including after the third
            // attempt, so giving up costs about 1.5 s of delay.
            var retriesLeft = 3
            val retryInterval = 500L
            do {
                try {
                    val tokenMutation =
                        apolloClient
                            .mutation(GetAnonymousTokenMutation())
                            .execute()

                    token =
                        tokenMutation
                            .data
                            ?.getAnonymousCustomerToken_v2
                            ?.accessToken

                    // Errors are checked before the token, so a response that carries errors is
                    // never stored.
                    if (tokenMutation.hasErrors()) {
                        val errorMessage = tokenMutation.errors?.firstOrNull()?.message
                        Timber.d("Error when fetching anonymous access token: %s", errorMessage)
                    } else if (token == null) {
                        Timber.d("Error when fetching anonymous access token: token was null")
                    } else {
                        Timber.d("Anonymous access token was successfully fetched")
                        tokenStorage.setIdToken(token)
                        // withLock is inline, so this return leaves getAnonymousAccessToken at
                        // once, and withLock still releases the mutex.
                        return true
                    }
                } catch (exception: ApolloException) {
                    Timber.e(exception)
                }
                retriesLeft--
                delay(retryInterval)
            } while (token == null && retriesLeft > 0)
            return false
        }

    override suspend fun refreshAccessToken(): RefreshAccessTokenResponse {
        // An anonymous user's token (the store's isExpired flag; it has no refresh token) returns before the lock is taken.
        if (tokenStorage.isExpired) {
            return RefreshAccessTokenResponse(TokenValidationResult.Success)
        }

        val refreshToken = tokenStorage.refreshToken
        if (refreshToken == null) {
            Timber.w("Non anonymous user had no refresh token")
            return RefreshAccessTokenResponse(TokenValidationResult.Error)
        }
        val refreshTokenMutation = RefreshAccessTokenMutation(refreshToken = refreshToken)

        // This value is read before waiting on refreshMutex. If another coroutine refreshes while
        // this one waits, idToken changes (for example from A to B), and the check below returns
        // Success without a second refresh request.
        val initialAccessToken = tokenStorage.idToken
        return refreshMutex.withLock {
            if (initialAccessToken != tokenStorage.idToken) {
                Timber.d("Access token has been refreshed on a different thread, exiting")
                return@withLock RefreshAccessTokenResponse(TokenValidationResult.Success)
            }

            // Under the lock, an unauthenticated store gets Invalid without any network call.
            if (!tokenStorage.isAuthenticated) {
                return RefreshAccessTokenResponse(TokenValidationResult.Invalid)
            }

            try {
                Timber.d("Refreshing access token...")
                val response =
                    apolloClient
                        .mutation(refreshTokenMutation)
                        .execute()

                val accessToken = response.data?.refreshToken_v2?.accessToken

                // Branch order matters: GraphQL errors come first and are passed back, then a
                // request exception, then a missing token. Only the last branch writes to the
                // store.
                return@withLock if (response.hasErrors()) {
                    val errors = response.errors
                    RefreshAccessTokenResponse(TokenValidationResult.Error, errors)
                } else if (response.exception != null) {
                    Timber.e(response.exception)
                    // a failed request leaves the current token in place
                    RefreshAccessTokenResponse(TokenValidationResult.Success)
                } else if (accessToken == null) {
                    Timber.d("Error when refreshing access token: token was null")
                    RefreshAccessTokenResponse(TokenValidationResult.Error)
                } else {
                    Timber.d("Access token was successfully refreshed")
                    // The expiry is parsed from the new access token itself, not taken from the
                    // response.
                    tokenStorage.updateToken(
                        accessToken,
                        tokenParser.getExpiry(accessToken),
                    )
                    RefreshAccessTokenResponse(TokenValidationResult.Success)
                }
            } catch (e: ApolloException) {
                Timber.e(e)
                return@withLock RefreshAccessTokenResponse(TokenValidationResult.Success)
            }
        }
    }
}
