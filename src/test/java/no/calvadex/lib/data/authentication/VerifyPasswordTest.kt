package no.calvadex.lib.data.authentication

import app.api.models.ApiResponse
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.service.authentication.AuthenticationGraphQlService
import no.calvadex.lib.api.token.TokenExpiryProvider
import no.calvadex.lib.api.token.TokenStore
import org.junit.Assert.assertEquals
import org.junit.Test

class VerifyPasswordTest {
    private class StandInClient(port: Int) : GraphqlClient {
        private val apollo = ApolloClient.Builder().serverUrl("http://localhost:$port/graphql")
            .addCustomScalarAdapter(DateTimeScalar.type, OffsetDateTimeAdapter()).build()

        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> =
            ApiResponse.RetryContext(apollo.query(query).execute().dataOrThrow())

        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
            ApiResponse.RetryContext(apollo.mutation(mutation).execute().dataOrThrow())
    }

    // No tokens come back on these paths, so the stores must not be touched.
    private inline fun <reified T> untouched(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    @Test
    fun aWrongPasswordIsRefusedWithASessionToRetry() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        val phone = "+4741234567"
        backend.passwords[phone] = "right password"
        val repository = AuthenticationRepository2(AuthenticationGraphQlService(StandInClient(backend.port)), untouched<TokenStore>(), untouched<TokenExpiryProvider>())

        val session = (repository.getUserStatus(phone) as PhoneLoginResult.Success).session
        val mfa = repository.changePassword(phone, backend.outbox.getValue(phone), session) as VerificationResult.Success
        assertEquals(true, mfa.isMfa)

        assertEquals(PasswordProblem.InvalidPassword(mfa.sessionId!!), repository.registerUser(phone, "wrong password", mfa.sessionId!!))
        backend.stop()
    }
}
