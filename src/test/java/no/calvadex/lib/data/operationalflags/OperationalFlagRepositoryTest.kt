/*
 * Checks that OperationalFlagRepository loads flags through ApolloRemoteSource into
 * OperationalFlagsPrefs2 and answers later reads from there. A fake client returns one fixed
 * parsed response and records each query it is sent. On success the parsed flags are both returned
 * and stored, and isEnabled treats a flag the server did not report as enabled. On an error
 * response the flags stored earlier stay in place.
 */
package no.calvadex.lib.data.operationalflags

import app.api.models.ApiResponse
import app.api.models.OperationalFlagEnum
import app.graphql.GetOperationalFlagsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.BufferedSourceJsonReader
import errorcode.ApiErrorCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.prefs.OperationalFlagsPrefs2
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import profile.remote.ApolloRemoteSource

class OperationalFlagRepositoryTest {
    // Answers every query with one response, as the API client would after parsing.
    private class FakeClient(val response: ApiResponse<*>) : GraphqlClient {
        /**
         * Records each query sent, so the test can check which queries the repository made and how
         * many.
         */
        val sent = mutableListOf<Any>()

        /**
         * Each call is recorded before the fixed response is handed back, cast unchecked to the
         * caller's data type.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> =
            response.also { sent += query } as ApiResponse<D>

        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
            throw UnsupportedOperationException()
    }

    /**
     * A new prefs object per test, since JUnit builds a fresh test object for each.
     */
    private val prefs = OperationalFlagsPrefs2()

    @Test
    fun fetchedFlagsAreStoredAndAnswerFlagQueries() = runBlocking {
        // Server names such as ticket-purchase map to enum values such as TicketPurchase, as the
        // expected set shows.
        val data = GetOperationalFlagsQuery().adapter().fromJson(
            BufferedSourceJsonReader(Buffer().writeUtf8(
                """{"operationalFlags":[{"name":"ticket-purchase","enabled":false},{"name":"travel-search","enabled":true}]}""",
            )),
            CustomScalarAdapters.Empty,
        )
        val client = FakeClient(ApiResponse.RetryContext(data))
        val repository = OperationalFlagRepository(ApolloRemoteSource(client), prefs)

        val expected = setOf(
            OperationalFlag(OperationalFlagEnum.TicketPurchase, false),
            OperationalFlag(OperationalFlagEnum.TravelSearch, true),
        )
        assertEquals(Outcome.Success(expected), repository.loadAll())
        // loadAll sent exactly one query, equal to a new GetOperationalFlagsQuery.
        assertEquals(listOf<Any>(GetOperationalFlagsQuery()), client.sent)
        // getAll gives back the same set that loadAll stored.
        assertEquals(expected, repository.getAll())
        assertFalse(repository.isEnabled(OperationalFlagEnum.TicketPurchase))
        // A flag the server did not report counts as enabled.
        assertTrue(repository.isEnabled(OperationalFlagEnum.NetsPayment))
    }

    @Test
    fun anErrorResponseKeepsTheStoredFlags() = runBlocking {
        val stored = setOf(OperationalFlag(OperationalFlagEnum.TicketPurchase, false))
        // Seeds the prefs directly, as if an earlier load had stored them.
        prefs.setOperationalFlags(stored)
        val client = FakeClient(ApiResponse.ErrorResult.FatalError<Any>(ApiErrorCode.INTERNAL_SERVER_ERROR, errorMessageValue = "down"))
        val repository = OperationalFlagRepository(ApolloRemoteSource(client), prefs)

        // The server's message reaches Outcome.Error unchanged.
        assertEquals("down", (repository.loadAll() as Outcome.Error).errorMessage)
        // The failed load neither overwrote nor cleared the stored set.
        assertEquals(stored, repository.getAll())
    }
}
