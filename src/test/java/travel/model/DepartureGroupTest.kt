/*
 * Sends Apollo's StopPlaceQuery over HTTP to an AppBackendStandIn and feeds the answer to
 * DepartureGroup.fromDepartureModel. The one stop place has a bus, an airplane and a tram quay.
 * The test checks the order of the groups and that the airplane quay gives no group at all. It
 * also checks that lines come in order of public code and that a line's two calls are its spacing
 * apart. An unknown stop id gives an empty DepartureStopPlace.
 */
package travel.model

import app.graphql.StopPlaceQuery
import appbackend.AppBackendStandIn
import appbackend.AppBackendStandIn.StopLine
import appbackend.AppBackendStandIn.StopPlace
import appbackend.AppBackendStandIn.StopQuay
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import no.calvadex.lib.api.OffsetDateTimeAdapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import org.junit.Assert.assertEquals
import org.junit.Test

class DepartureGroupTest {
    @Test
    fun departuresForAStopAreGroupedByModeWithoutPlanesLinesInNumberOrderAndAnUnknownStopHasNone() = runBlocking {
        val backend = AppBackendStandIn(0).start()
        backend.stopPlaces += StopPlace(
            "NSR:StopPlace:1", "Torget", 59.91, 10.75,
            listOf(
                StopQuay("Q:bus", "2", "Bus", listOf(StopLine("L:31", "31", "Fornebu", 15), StopLine("L:20", "20", "Galgeberg", 10))),
                StopQuay("Q:plane", "9", "Airplane", listOf(StopLine("L:fly", "1", "Gardermoen", 30))),
                StopQuay("Q:tram", "1", "Tram", listOf(StopLine("L:12", "12", "Majorstuen", 10))),
            ),
        )
        // The DateTimeScalar adapter makes Apollo parse the date-time fields, which the test reads
        // as departureTime.aimed.
        val apollo = ApolloClient.Builder().serverUrl("http://localhost:${backend.port}/graphql")
            .addCustomScalarAdapter(DateTimeScalar.type, OffsetDateTimeAdapter()).build()
        suspend fun departures(stopId: String) = DepartureGroup.fromDepartureModel(
            apollo.query(StopPlaceQuery(stopId, departuresPerLine = Optional.present(2))).execute().dataOrThrow(),
        )

        val groups = departures("NSR:StopPlace:1").departureGroupsList
        // Tram comes before Bus, even though the bus quay is listed first, and no group is made
        // for the airplane.
        assertEquals(listOf(TransportMode.Tram, TransportMode.Bus),
            groups.map { (it.grouping as TransportModeWithType.Regular).transportModeDetails.transportMode })
        // single asserts that the bus group has exactly one quay.
        val bus = groups[1].quays.single().departures
        assertEquals(listOf("20", "31"), bus.map { it.line.publicCode })
        // Each line's calls follow its headway.
        assertEquals(listOf(10L, 15L), bus.map { line ->
            line.estimatedCalls.map { it.departureTime.aimed }.let { (first, second) -> ChronoUnit.MINUTES.between(first, second) }
        })
        // An unknown stop place gives empty lists rather than an error.
        assertEquals(DepartureStopPlace(emptyList(), emptyList()), departures("NSR:StopPlace:404"))
        backend.stop()
    }
}
