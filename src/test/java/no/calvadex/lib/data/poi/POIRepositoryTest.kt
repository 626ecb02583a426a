package no.calvadex.lib.data.poi

import app.api.models.ApiResponse
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.data.common.Outcome
import org.junit.Assert.assertEquals
import org.junit.Test
import service.PoiGraphQlService

class POIRepositoryTest {
    // Sends each operation to the backend stand-in, as the app's client does once it has parsed the answer.
    private class StandInClient(port: Int) : GraphqlClient {
        private val apollo = ApolloClient.Builder().serverUrl("http://localhost:$port/graphql").build()

        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> =
            ApiResponse.RetryContext(apollo.query(query).execute().dataOrThrow())

        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
            throw UnsupportedOperationException()
    }

    @Test
    fun theMapsPointsOfInterestComeFromTheBackend() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        val repository = POIRepository(PoiGraphQlService(StandInClient(backend.port)))
        assertEquals(
            Outcome.Success(listOf(PointOfInterest("POI:1", "City Museum", "Museum", GeoPoint(59.9160, 10.7350)))),
            repository.getPois(),
        )
        backend.stop()
    }
}
