/*
 * Sends authentication mutations through a GraphqlClient. Seven methods each build one mutation
 * and return the client's ApiResponse unchanged, which leaves error handling to callers. validate
 * instead sends SignOutMutation and reduces the result to a Boolean. The only state the class
 * holds is the client.
 */
package no.calvadex.lib.api.service.authentication

import app.graphql.InitAuthPhoneMergeMutation
import app.graphql.InitAuthPhoneMutation
import app.graphql.RevertToAnonymousMutation
import app.graphql.SetupPasswordMutation
import app.graphql.SignOutMutation
import app.graphql.SkipMfaMutation
import app.graphql.VerifyOtpPhoneMutation
import s7.VerifyPasswordMutation
import app.api.models.ApiResponse
import no.calvadex.lib.api.GraphqlClient
import timber.log.Timber

class AuthenticationGraphQlService(private val apolloClient: GraphqlClient) : AuthenticationService {

    /**
     * No arguments are needed, and the mutation is built without variables.
     */
    override suspend fun revertToAnonymous(): ApiResponse<RevertToAnonymousMutation.Data> {
        return apolloClient.executeMutation(RevertToAnonymousMutation())
    }

    override suspend fun verifyOtpPhone(
        phoneNumber: String,
        code: String,
        sessionId: String
    ): ApiResponse<VerifyOtpPhoneMutation.Data> {
        // All three arguments are Strings passed by position. Reordering them here or in the
        // constructor would still compile but would send the wrong values.
        val mutation = VerifyOtpPhoneMutation(phoneNumber, code, sessionId)
        return apolloClient.executeMutation(mutation)
    }

    override suspend fun initAuthPhone(
        phoneNumber: String
    ): ApiResponse<InitAuthPhoneMutation.Data> {
        val mutation = InitAuthPhoneMutation(phoneNumber)

        return apolloClient.executeMutation(mutation)
    }

    override suspend fun verifyPassword(
        phoneNumber: String,
        password: String,
        sessionId: String
    ): ApiResponse<VerifyPasswordMutation.Data> {
        // This uses the same positional order as verifyOtpPhone, with password in place of code.
        val mutation = VerifyPasswordMutation(phoneNumber, password, sessionId)
        return apolloClient.executeMutation(mutation)
    }

    override suspend fun skipMfa(
        phoneNumber: String,
        sessionId: String
    ): ApiResponse<SkipMfaMutation.Data> {
        val mutation = SkipMfaMutation(phoneNumber, sessionId)
        return apolloClient.executeMutation(mutation)
    }

    override suspend fun setupPassword(
        phoneNumber: String,
        password: String,
        sessionId: String
    ): ApiResponse<SetupPasswordMutation.Data> {
        // The order matches verifyPassword, and swapping phoneNumber with password would still
        // compile.
        val mutation = SetupPasswordMutation(phoneNumber, password, sessionId)
        return apolloClient.executeMutation(mutation)
    }

    override suspend fun initAuthPhoneMerge(phoneNumber: String): ApiResponse<InitAuthPhoneMergeMutation.Data> {
        val mutation = InitAuthPhoneMergeMutation(phoneNumber)
        return apolloClient.executeMutation(mutation)
    }

    /**
     * Returns true on ApiResponse.RetryContext and false on ApiResponse.ErrorResult, which is logged.
     */
    override suspend fun validate(refreshToken: String): Boolean {
        // The refresh token is checked by sending it in a SignOutMutation.
        val mutation = SignOutMutation(refreshToken)
        Timber.d("Invalidating access token...")

        // There is no else branch, so this compiles only while RetryContext and ErrorResult cover
        // every ApiResponse. Any new subtype must be handled here.
        return when (val result = apolloClient.executeMutation(mutation)) {
            is ApiResponse.RetryContext -> {
                Timber.d("Refresh token invalidated")
                true
            }

            is ApiResponse.ErrorResult -> {
                // The message goes only to the debug log, and the caller sees nothing but false.
                Timber.d("Error when invalidating refresh token: %s", result.errorMessageValue)
                false
            }
        }
    }
}
