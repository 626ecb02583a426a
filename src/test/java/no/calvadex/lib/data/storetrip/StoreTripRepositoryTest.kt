package no.calvadex.lib.data.storetrip

import app.api.models.ApiResponse
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.Place
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import travel.model.DepartureStatus
import travel.model.Duration
import travel.model.MainMode
import travel.model.TimeRange
import travel.model.Trip

class StoreTripRepositoryTest {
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

    private val backend = AppBackendStandIn(0).start()
    private val koin = koinApplication {
        modules(storeTripModule, module { single<GraphqlClient> { StandInClient(backend.port) } })
    }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun aStoredTripIsReadBackFromTheServer() = runBlocking {
        val repository = koin.koin.get<StoreTripRepository>()
        val at = LocalDateTime.parse("2026-03-02T08:00")
        val trip = Trip(
            "trip-1", TimeRange(expected = null, aimed = at), TimeRange(expected = null, aimed = at.plusMinutes(20)),
            Duration.fromSeconds(1200), 1500, emptyList(), MainMode.Walk, emptySet(), DepartureStatus.Unknown, "trip",
        )
        val from = Place("NSR:StopPlace:1", "First stop", GeoPoint(59.911, 10.750))
        val to = Place("NSR:StopPlace:2", "Second stop", GeoPoint(59.929, 10.715))

        val id = repository.storeTrip(from, to, listOf(DirectMode.Foot), null, 1.3, false, at, trip, "trip", "arguments")
        val stored = (repository.refreshStoreTrips() as Outcome.Success).data.single()

        assertEquals(Outcome.Success("trip-1"), id)
        assertEquals(listOf("trip-1", "Second stop", "1200"), listOf(stored.id, stored.tripSummary.toName, stored.tripSummary.duration.toString()))
    }
}
