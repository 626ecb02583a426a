package no.calvadex.lib.api

import app.api.models.ApiResponse
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.exception.ApolloNetworkException
import errorcode.ApiErrorCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.lib.api.deviceID.DeviceID
import no.calvadex.lib.api.token.TokenUseCase

/**
 * The app's GraphqlClient: queries and mutations go through [apolloClient] with the access token
 * and device id headers, subscriptions through [apolloClientWithAuthentication], whose socket
 * sends the token itself. Each Apollo response becomes an [ApiResponse].
 */
open class ApiClient(
    private val apolloClient: ApolloClient,
    private val apolloClientWithAuthentication: ApolloClient,
    private val tokenUseCase: TokenUseCase,
    private val deviceID: DeviceID,
    private val appLogger: AppLogger,
) : GraphqlClient {
    // No normalized cache is set up, so every call goes to the network and refetch changes nothing.
    override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> =
        apolloClient.query(query).withHeaders().execute().toApiResponse()

    override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
        apolloClientWithAuthentication.subscription(query).toFlow().map { it.toApiResponse() }

    override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
        apolloClient.mutation(mutation).withHeaders().execute().toApiResponse()

    private suspend fun <D : Operation.Data> ApolloCall<D>.withHeaders(): ApolloCall<D> {
        tokenUseCase.getAccessToken()?.let { addHttpHeader(HeaderNames.AUTHORIZATION, "Bearer $it") }
        deviceID.getDeviceId()?.let { addHttpHeader(HeaderNames.DEVICE_ID, it) }
        return this
    }

    /**
     * A failed call (no connection, HTTP error status) is a FatalError, GraphQL errors with data a
     * PartialError, GraphQL errors alone the FatalError of the first error.
     */
    private fun <D : Operation.Data> ApolloResponse<D>.toApiResponse(): ApiResponse<D> {
        val data = data
        val exception = exception
        return when {
            exception != null -> {
                appLogger.log("${operation.name()} failed", LogLevel.Warn, exception)
                val code = if (exception is ApolloNetworkException) ApiErrorCode.NETWORK_ERROR else ApiErrorCode.OTHER_ERROR
                ApiResponse.ErrorResult.FatalError(code, errorMessageValue = exception.message)
            }
            !errors.isNullOrEmpty() && data != null -> {
                val error = errors!!.first().parseError()
                ApiResponse.ErrorResult.PartialError(
                    data = data,
                    errorCodeValue = error.errorCode,
                    errorTitleValue = error.localizedError.texts?.titleText,
                    errorMessageValue = error.localizedError.texts?.messageText,
                    errorTitleKeyValue = error.localizedError.keys?.titleKey,
                    errorMessageKeyValue = error.localizedError.keys?.messageKey,
                )
            }
            !errors.isNullOrEmpty() || data == null -> errors.toErrorResult()
            else -> ApiResponse.RetryContext(data)
        }
    }
}
