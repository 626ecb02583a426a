package api

import app.api.models.ApiResponse
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TransitRepositoryTest {
    private class StandInClient(port: Int) : GraphqlClient {
        private val apollo = ApolloClient.Builder().serverUrl("http://localhost:$port/graphql")
            .addCustomScalarAdapter(DateTimeScalar.type, OffsetDateTimeAdapter()).build()

        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> =
            ApiResponse.RetryContext(apollo.query(query).execute().dataOrThrow())

        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
            throw UnsupportedOperationException()
    }

    @Test
    fun aJourneyListsTheStopsOfItsLineInTurnWithTheLinesColours() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        val line = StopLine("L:31", "31", "Fornebu", 15)
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Torget", 59.91, 10.75, listOf(StopQuay("Q:1", "2", "Bus", listOf(line))))
        backend.stopPlaces += StopPlace("NSR:StopPlace:2", "Parken", 59.92, 10.75, listOf(StopQuay("Q:2", "1", "Bus", listOf(line))))

        val response = TransitRepository(StandInClient(backend.port)).journey("L:31:1700000000", "2023-11-14")

        val journey = (response as ApiResponse.RetryContext).data.journey_v2!!
        val stops = journey.stops.map { it.journeyStopFragment_v2 }
        assertEquals(listOf("Torget" to "Q:1", "Parken" to "Q:2"), stops.map { it.name to it.quayId })
        assertTrue(stops[1].departureTime!!.transitTimeFragment.aimed.isAfter(stops[0].departureTime!!.transitTimeFragment.aimed))
        assertEquals("#000000", journey.line.lineColor.textColor.colorFragment.default)
        backend.stop()
    }
}
