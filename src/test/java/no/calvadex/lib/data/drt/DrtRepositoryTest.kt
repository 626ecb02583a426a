package no.calvadex.lib.data.drt

import app.api.models.ApiResponse
import appbackend.AppBackendStandIn
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Text
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller
import no.calvadex.lib.data.drt.model.TripStatus
import no.calvadex.lib.data.place.Place
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class DrtRepositoryTest {
    private val backend = AppBackendStandIn(0).start()
    private val apollo = ApolloClient.Builder().serverUrl("http://localhost:${backend.port}/graphql")
        .addCustomScalarAdapter(DateTimeScalar.type, OffsetDateTimeAdapter()).build()
    private val client = object : GraphqlClient {
        override suspend fun <D : Query.Data> executeQuery(query: Query<D>, refetch: Boolean): ApiResponse<out D> =
            apollo.query(query).execute().let { answer ->
                answer.data?.let { ApiResponse.RetryContext(it) } ?: ApiResponse.ErrorResult.FatalError(errorcode.ApiErrorCode.INTERNAL_SERVER_ERROR, errorMessageValue = answer.errors?.firstOrNull()?.message)
            }

        override fun <T : Subscription.Data> watchQuery(query: Subscription<T>, refetch: Boolean): Flow<ApiResponse<T>> =
            throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
            apollo.mutation(mutation).execute().let { answer ->
                answer.data?.let { ApiResponse.RetryContext(it) } ?: ApiResponse.ErrorResult.FatalError(errorcode.ApiErrorCode.INTERNAL_SERVER_ERROR, errorMessageValue = answer.errors?.firstOrNull()?.message)
            }
    }
    private val koin = koinApplication { modules(module { single<GraphqlClient> { client } }, drtModule) }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun anOnDemandOfferIsPricedFromItsTravellersBookedAndCancelled() = runBlocking {
        backend.drtAreas += AppBackendStandIn.DrtArea("Centre", 59.91, 10.75, radius = 5000, pricePerTraveller = 40.0, pricePerKm = 5.0)
        val repository = koin.koin.get<DrtRepository>()
        val from = Place("a", "Square", GeoPoint(59.91, 10.75))
        val to = Place("b", "Park", GeoPoint(59.92, 10.75))
        val adults = DemandResponsiveTransportTraveller("ADULT", Text("drt.ADULT", "Adult", null), null, 2)

        val offer = (repository.requestTrip(from, to, OffsetDateTime.now().plusHours(1), false, 1.3, listOf(adults), emptyList()) as Outcome.Success).data!!
        assertEquals(TripStatus.OFFERED, offer.status)
        assertEquals(2, offer.travellerCount)
        // Two travellers at 40 and about 1.1 km at 5 a km.
        assertEquals(85.6, offer.price.amount, 0.1)
        // A trip leaving the area is not offered.
        val far = Place("c", "Far", GeoPoint(60.5, 10.75))
        assertNull((repository.requestTrip(from, far, OffsetDateTime.now(), false, 1.3, listOf(adults), emptyList()) as Outcome.Success).data)

        assertEquals(listOf("drt-booking-${offer.id}"), (repository.getSuggestions(offer.id) as Outcome.Success).data)
        assertTrue(repository.cancelBooking(offer.id) is Outcome.Success)
        // A cancelled trip can be neither cancelled again nor booked.
        assertTrue(repository.cancelBooking(offer.id) is Outcome.Error)
        assertTrue(repository.getSuggestions(offer.id) is Outcome.Error)
    }
}
