package no.calvadex.lib.data.drt

import appbackend.AppBackendStandIn
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.StandInGraphqlClient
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
    private val client = StandInGraphqlClient(backend.port, errorcode.ApiErrorCode.INTERNAL_SERVER_ERROR)
    private val koin = koinApplication { modules(module { single<GraphqlClient> { client } }, drtModule) }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun anOnDemandOfferIsPricedFromItsTravellersBookedAndCancelled() = runBlocking {
        // Area centred on the trip's start with a 5000 m radius, priced at 40 per traveller plus 5
        // per km.
        backend.drtAreas += AppBackendStandIn.DrtArea("Centre", 59.91, 10.75, radius = 5000, pricePerTraveller = 40.0, pricePerKm = 5.0)
        val repository = koin.koin.get<DrtRepository>()
        val from = Place("a", "Square", GeoPoint(59.91, 10.75))
        val to = Place("b", "Park", GeoPoint(59.92, 10.75))
        val adults = DemandResponsiveTransportTraveller("ADULT", Text("drt.ADULT", "Adult", null), null, 2)

        val offer = (repository.requestTrip(from, to, OffsetDateTime.now().plusHours(1), false, 1.3, listOf(adults), emptyList()) as Outcome.Success).data!!
        assertEquals(TripStatus.OFFERED, offer.status)
        // travellerCount is the count carried by the one traveller entry, 2. For the price, 80
        // from the travellers leaves 5.6 of the asserted 85.6, about 1.12 km for the 0.01 degrees
        // of latitude between the places.
        assertEquals(2, offer.travellerCount)
        // Two travellers at 40 and about 1.1 km at 5 a km.
        assertEquals(85.6, offer.price.amount, 0.1)
        // A trip leaving the area is not offered.
        val far = Place("c", "Far", GeoPoint(60.5, 10.75))
        // Latitude 60.5 lies far outside the 5000 m radius. The request still ends in Success, but
        // its data is null rather than an Outcome.Error.
        assertNull((repository.requestTrip(from, far, OffsetDateTime.now(), false, 1.3, listOf(adults), emptyList()) as Outcome.Success).data)

        // The one suggestion for an offer is the offer id prefixed with drt-booking-.
        assertEquals(listOf("drt-booking-${offer.id}"), (repository.getSuggestions(offer.id) as Outcome.Success).data)
        assertTrue(repository.cancelBooking(offer.id) is Outcome.Success)
        // A cancelled trip can be neither cancelled again nor booked.
        assertTrue(repository.cancelBooking(offer.id) is Outcome.Error)
        // After the cancel, both calls answer with Outcome.Error instead of throwing.
        assertTrue(repository.getSuggestions(offer.id) is Outcome.Error)
    }
}
