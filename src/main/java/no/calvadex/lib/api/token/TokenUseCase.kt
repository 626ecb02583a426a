package no.calvadex.lib.api.token

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import app.graphql.AcceptAgreementMutation
import app.graphql.GetOutstandingAgreementsQuery
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import monitoring.datadog.AppLogger
import no.calvadex.lib.api.interceptors.TokenProvider
import no.calvadex.lib.api.service.token.TokenService
import no.calvadex.lib.api.service.token.TokenValidationResult
import java.time.OffsetDateTime

/**
 * Provides a mechanism for validating if user has valid access token.
 *
 * Validates for both anonymous and more specific authenticated users.
 * If needed, creates a new anonymous user for unauthenticated user.
 * If needed refreshes access token
 *
 * Providing access tokens is atomic, and it will not be provided until validation is complete
 */
class TokenUseCase(
    private val tokenStorage: TokenStore,
    private val tokenService: TokenService,
    private val apolloClient: ApolloClient,
    private val globalSignOutEventListener: TokenProvider,
    private val appLogger: AppLogger
) {

    /**
     * Serializes access token validation across concurrent callers.
     */
    private val accessTokenMutex = Mutex()

    /**
     * Serializes clearing of the token so that a stored token is cleared and signed out only once.
     */
    private val clearTokenMutex = Mutex()

    /**
     * A missing token creates an anonymous user, and a present but invalid token is refreshed.
     */
    suspend fun getAccessToken(): String? = accessTokenMutex.withLock {
        val accessToken = tokenStorage.getIdToken()
        val isAccessTokenValid = tokenStorage.isExpiredAt(OffsetDateTime.now())
        if (accessToken != null && isAccessTokenValid) {
            accessToken
        } else if (accessToken == null) {
            createAnonymousUser()
        } else {
            refreshAccessToken()
        }
    }

    /**
     * Uses its own mutex because refreshAccessToken calls this while getAccessToken holds
     * accessTokenMutex, and a kotlinx Mutex is not reentrant, so sharing it would suspend forever.
     */
    suspend fun clearCurrentAccessToken() = clearTokenMutex.withLock {
        // Clears and signs out only when the stored token is not expired and present; otherwise
        // this does nothing.
        if (!tokenStorage.isExpired()) {
            val accessToken = tokenStorage.getIdToken()
            if (accessToken != null) {
                tokenStorage.clear()
                globalSignOutEventListener.onGlobalSignOut()
            }
        }
    }

    private suspend fun createAnonymousUser(): String? = try {
        tokenService.getAnonymousAccessToken()
        // The token is read back from tokenStorage after hasValidToken, and a null here yields no
        // token.
        val newAnonymousUserToken = tokenStorage.getIdToken() ?: return null
        val agreementsResult = apolloClient.query(GetOutstandingAgreementsQuery())
        agreementsResult.addHttpHeader("authorization", "Bearer $newAnonymousUserToken")
        val response = agreementsResult.execute()
        // Only agreements not requiring explicit acceptance are accepted; missing data accepts
        // none.
        val implicitAgreementIds = response.data
            ?.getOutstandingAgreements_v2
            ?.filter { !it.agreementFragment.needsExplicitConsent }
            ?.map { it.agreementFragment.id }
            ?: emptyList()
        implicitAgreementIds.forEach { agreementId ->
            val mutation = apolloClient.mutation(AcceptAgreementMutation(agreementId))
            mutation.addHttpHeader("authorization", "Bearer $newAnonymousUserToken")
            mutation.execute()
        }
        newAnonymousUserToken
    } catch (e: ApolloException) {
        // Any Apollo failure yields no token.
        null
    }

    suspend fun refreshAccessToken(): String? {
        val refreshedTokenResponse = tokenService.refreshAccessToken()
        if (refreshedTokenResponse.result == TokenValidationResult.Success) {
            return tokenStorage.getIdToken()
        }

        // A failed refresh with an expired store throws instead of returning null.
        if (tokenStorage.isExpired()) {
            throw IllegalStateException("Refresh token response was not a success for anonymous user. This should not happen.")
        }

        // Only an unauthorized response clears the token and signs out; other failures keep it.
        if (refreshedTokenResponse.isUnauthorized) {
            clearCurrentAccessToken()
            return null
        }

        return null
    }
}
