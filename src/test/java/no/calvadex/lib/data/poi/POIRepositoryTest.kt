/*
 * Checks that POIRepository, built on PoiGraphQlService over a GraphQL client aimed at a locally
 * started AppBackendStandIn, returns that backend's single point of interest as Outcome.Success
 * with its id, name, category and position.
 */
package no.calvadex.lib.data.poi

import appbackend.AppBackendStandIn
import kotlinx.coroutines.runBlocking
import location2.GeoPoint
import no.calvadex.lib.api.StandInGraphqlClient
import no.calvadex.lib.data.common.Outcome
import org.junit.Assert.assertEquals
import org.junit.Test
import service.PoiGraphQlService

class POIRepositoryTest {
    @Test
    fun theMapsPointsOfInterestComeFromTheBackend() = runBlocking {
        // The backend is created with 0, and the client is then pointed at the port the started
        // backend reports.
        val backend = AppBackendStandIn(0).start()
        val repository = POIRepository(PoiGraphQlService(StandInGraphqlClient(backend.port)))
        assertEquals(
            Outcome.Success(listOf(PointOfInterest("POI:1", "City Museum", "Museum", GeoPoint(59.9160, 10.7350)))),
            repository.getPois(),
        )
        backend.stop()
    }
}
