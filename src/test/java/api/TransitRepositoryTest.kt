/*
 * Runs TransitRepository against a local backend that serves one line at two stop places. It
 * checks that the journey query returns those stops in order, with a later aimed departure at the
 * second stop, and gives the line's text colour. runBlocking drives the suspend call.
 */
package api

import app.api.models.ApiResponse
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.StandInGraphqlClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TransitRepositoryTest {
    @Test
    fun aJourneyListsTheStopsOfItsLineInTurnWithTheLinesColours() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        val line = StopLine("L:31", "31", "Fornebu", 15)
        backend.stopPlaces += StopPlace("NSR:StopPlace:1", "Torget", 59.91, 10.75, listOf(StopQuay("Q:1", "2", "Bus", listOf(line))))
        backend.stopPlaces += StopPlace("NSR:StopPlace:2", "Parken", 59.92, 10.75, listOf(StopQuay("Q:2", "1", "Bus", listOf(line))))

        val response = TransitRepository(StandInGraphqlClient(backend.port)).journey("L:31:1700000000", "2023-11-14")

        // The cast fails the test unless the response is the RetryContext variant, which carries
        // the query data here.
        val journey = (response as ApiResponse.RetryContext).data.journey_v2!!
        val stops = journey.stops.map { it.journeyStopFragment_v2 }
        // Each stop is matched by name and quay id, in the order the stop places were added to the
        // backend.
        assertEquals(listOf("Torget" to "Q:1", "Parken" to "Q:2"), stops.map { it.name to it.quayId })
        // The second stop's aimed departure must be strictly later than the first one's, so the
        // stops come in travel order.
        assertTrue(stops[1].departureTime!!.transitTimeFragment.aimed.isAfter(stops[0].departureTime!!.transitTimeFragment.aimed))
        assertEquals("#000000", journey.line.lineColor.textColor.colorFragment.default)
        backend.stop()
    }
}
