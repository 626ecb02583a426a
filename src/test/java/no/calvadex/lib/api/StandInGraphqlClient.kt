package no.calvadex.lib.api

import app.api.models.ApiResponse
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.apollographql.apollo.network.http.HttpNetworkTransport
import errorcode.ApiErrorCode
import kotlinx.coroutines.flow.map
import no.calvadex.lib.api.operations.type.DateTimeISOType
import no.calvadex.lib.api.operations.type.DateTimeScalar

/**
 * The tests' GraphqlClient: sends every operation to the backend stand-in on [port] (subscriptions over HTTP), with
 * [bearer]'s token if any. An answer without data or with GraphQL errors is a FatalError with [errorCode] and the
 * first error's message, or the failure's when the call failed; an error that carries a code (`extensions.code`) has that code.
 */
class StandInGraphqlClient(port: Int, private val errorCode: ApiErrorCode = ApiErrorCode.OTHER_ERROR, bearer: () -> String? = { null }) : GraphqlClient {
    private val url = "http://localhost:$port/graphql"
    private val apollo = ApolloClient.Builder().serverUrl(url)
        .subscriptionNetworkTransport(HttpNetworkTransport.Builder().serverUrl(url).build())
        .addCustomScalarAdapter(DateTimeScalar.type, OffsetDateTimeAdapter())
        .addCustomScalarAdapter(DateTimeISOType.type, OffsetDateTimeAdapter())
        .addHttpInterceptor(object : HttpInterceptor {
            override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain) =
                chain.proceed(bearer()?.let { request.newBuilder().addHeader("Authorization", "Bearer $it").build() } ?: request)
        }).build()

    private fun <D : Operation.Data> ApolloResponse<D>.answer(): ApiResponse<D> = data?.takeIf { errors.isNullOrEmpty() }?.let { ApiResponse.RetryContext(it) }
        ?: ApiResponse.ErrorResult.FatalError(errors?.firstOrNull()?.takeIf { it.extensions?.get("code") != null }?.getErrorCode() ?: errorCode, errorMessageValue = errors?.firstOrNull()?.message ?: exception?.message)

    override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean) = apollo.query(query).execute().answer()

    override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean) = apollo.subscription(query).toFlow().map { it.answer() }

    override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>) = apollo.mutation(mutation).execute().answer()
}
