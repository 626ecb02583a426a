package no.calvadex.lib.data.place

import app.api.models.ApiResponse
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.KnownPlace
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import location.ApolloLocationQueries
import location2.GeoPoint
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.zone.ZoneRepositoryImpl
import no.calvadex.lib.data.zone.ZoneV2
import order.api.OrderGraphQlService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaceAndZoneRepositoriesTest {
    private class StandInClient(port: Int) : GraphqlClient {
        private val apollo = ApolloClient.Builder().serverUrl("http://localhost:$port/graphql").build()

        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> =
            ApiResponse.RetryContext(apollo.query(query).execute().dataOrThrow())

        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
            throw UnsupportedOperationException()
    }

    private val backend = AppBackendStandIn(0).start()

    @After
    fun stop() = backend.stop()

    @Test
    fun theZoneOfAPositionIsTheZoneOfTheNearestStop() = runBlocking {
        backend.places += KnownPlace("NSR:StopPlace:9", "Ski", "StopPlace", 59.7195, 10.8358, zone = "RUT:FareZone:10")
        val repository = PlaceRepository2(ApolloLocationQueries(StandInClient(backend.port)))

        assertEquals(Outcome.Success(ZoneV2("RUT:FareZone:10", "2S")), repository.getZone(GeoPoint(59.73, 10.84)))
    }

    @Test
    fun theZonesBetweenTwoZonesComeInTravelOrder() = runBlocking {
        val repository = ZoneRepositoryImpl(OrderGraphQlService(StandInClient(backend.port)))

        val between = (repository.submitZoneRequest("RUT:FareZone:2", "RUT:FareZone:4", null) as Outcome.Success).data

        assertEquals(listOf("3S", "2S", "1"), between.alternatives.single().route.map { it.name })
        assertEquals("1", between.toZone.name)
    }
}
