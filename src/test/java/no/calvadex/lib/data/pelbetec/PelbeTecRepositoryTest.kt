package no.calvadex.lib.data.pelbetec

import app.journey.data.ApolloJourneyApi
import appbackend.AppBackendStandIn
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.model.Vendor
import org.junit.Assert.assertEquals
import org.junit.Test

class PelbeTecRepositoryTest {
    @Test
    fun theStationsOfTheAskedVendorNearAPointAreListedNearestFirst() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        // About 12 km from the search point, beyond the 2,000 m radius.
        backend.stations += AppBackendStandIn.Station("s-far", "Far Away", "OSLO_BYSYKKEL", 59.99, 10.90, 20, 4)
        // About 1.1 km west of the point: inside the radius but farther than Central, so it comes
        // second.
        backend.stations += AppBackendStandIn.Station("s-2", "Harbour", "OSLO_BYSYKKEL", 59.9100, 10.7300, 12, 5)
        // About 11 m from the point, so it comes first.
        backend.stations += AppBackendStandIn.Station("s-1", "Central", "OSLO_BYSYKKEL", 59.9112, 10.7505, 30, 7)
        // Almost at the point but of another vendor, so only the vendor filter keeps it out.
        backend.stations += AppBackendStandIn.Station("s-b", "Bergen Square", "BERGEN_BYSYKKEL", 59.9111, 10.7503, 10, 1)
        val client = StandInGraphqlClient(backend.port)

        val result = PelbeTecRepository(ApolloJourneyApi(client))
            .getNearbyStations(GeoPoint(59.9111, 10.7503), 2_000, listOf(Vendor.OsloBysykkel))

        val stations = (result as Outcome.Success).data
        assertEquals(listOf("s-1", "s-2"), stations.map { it.id })
        assertEquals(listOf(Vendor.OsloBysykkel, 23, 7), stations[0].let { listOf(it.vendor, it.docksAvailable, it.bikesAvailable) })
        backend.stop()
    }
}
