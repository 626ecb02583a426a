package no.calvadex.lib.data.place

import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.KnownPlace
import kotlinx.coroutines.runBlocking
import location.ApolloLocationQueries
import location2.GeoPoint
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.zone.ZoneRepositoryImpl
import no.calvadex.lib.data.zone.ZoneV2
import order.api.OrderGraphQlService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaceAndZoneRepositoriesTest {
    private val backend = AppBackendStandIn(0).start()

    @After
    fun stop() = backend.stop()

    @Test
    fun theZoneOfAPositionIsTheZoneOfTheNearestStop() = runBlocking {
        backend.places += KnownPlace("NSR:StopPlace:9", "Ski", "StopPlace", 59.7195, 10.8358, zone = "RUT:FareZone:10")
        val repository = PlaceRepository2(ApolloLocationQueries(StandInGraphqlClient(backend.port)))

        // The point is about 1.2 km from the only place added, and the zone comes from that stop.
        assertEquals(Outcome.Success(ZoneV2("RUT:FareZone:10", "2S")), repository.getZone(GeoPoint(59.73, 10.84)))
    }

    @Test
    fun theStopsInAnAreaGivenSouthWestThenNorthEastAreFound() = runBlocking {
        val repository = PlaceRepository2(ApolloLocationQueries(StandInGraphqlClient(backend.port)))

        // South-west corner first, then north-east.
        val stops = (repository.getPlacesInBounds(GeoPoint(59.90, 10.70), GeoPoint(59.92, 10.76)) as Outcome.Success).data

        // The check relies on the stops coming back in this order.
        assertEquals(listOf("Central Station", "Harbour Square"), stops.map { it.place.name })
    }

    @Test
    fun theZonesBetweenTwoZonesComeInTravelOrder() = runBlocking {
        val repository = ZoneRepositoryImpl(OrderGraphQlService(StandInGraphqlClient(backend.port)))

        val between = (repository.submitZoneRequest("RUT:FareZone:2", "RUT:FareZone:4", null) as Outcome.Success).data

        // The single alternative's route holds three zones and ends at the destination zone "1".
        assertEquals(listOf("3S", "2S", "1"), between.alternatives.single().route.map { it.name })
        assertEquals("1", between.toZone.name)
    }

    @Test
    fun zone5VIsFoundByItsFareZoneIdBeforeTheZonesAreLoaded() {
        val repository = ZoneRepositoryImpl(OrderGraphQlService(StandInGraphqlClient(backend.port)))

        // Resolved with no zone request made on this repository beforehand.
        assertEquals("5V", repository.getZoneById("RUT:FareZone:13").zone.name)
    }
}
