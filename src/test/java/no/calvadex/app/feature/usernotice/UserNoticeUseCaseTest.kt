package no.calvadex.app.feature.usernotice

import app.api.models.ApiResponse
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.data.notice.UserNoticeRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import service.UserNoticeGraphQlService

class UserNoticeUseCaseTest {
    private class Clock(var millis: Long) : Clock2 {
        override fun getElapsedRealtime() = millis
        override fun getCurrentTimeMillis() = millis
        override fun getLocalTimeMillis() = millis
    }

    // Sends each operation to the backend stand-in, as the app's client does once it has parsed the answer.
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

    @Test
    fun aNoticeSeenOnceLeavesTheListAndComesBackPreviewedUntilDismissed() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        backend.notices += AppBackendStandIn.Notice("n1", "Updated privacy statement", "What changed", "New terms", "Read")
        val source = UserNoticeRepository(UserNoticeGraphQlService(StandInClient(backend.port)))
        val clock = Clock(1_000_000)
        val useCase = UserNoticeUseCase(clock, source)

        val first = useCase.getNotices().first().single()
        assertEquals(listOf("n1", "Updated privacy statement", "New terms", false), listOf(first.id, first.title, first.previewText, first.hasBeenPreviewed))

        useCase.removeNotice("n1")
        // Within the cache window the list is not fetched again, so the notice is not shown twice.
        assertEquals(emptyList<Any>(), useCase.getNotices().first())
        // After the window, the backend still has it, now marked as previewed.
        clock.millis += 301_000
        assertEquals(true, useCase.getNotices().first().single().hasBeenPreviewed)

        useCase.deleteNotice("n1")
        clock.millis += 301_000
        assertEquals(emptyList<Any>(), useCase.getNotices().first())
        backend.stop()
    }
}
