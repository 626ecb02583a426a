/*
 * Feeds Backend.departuresFromJson a JSON array of four monitored vehicle visits and checks the
 * departure groups it builds: their keys, their sizes and the stop id attached to them.
 */
package no.calvadex.reise

import no.calvadex.reise.network.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ReiseTestRunner::class)
@Config(application = RuterApplication::class)
class DeparturesParsingTest {
    /**
     * Builds one visit object. Line name, journey name, aimed and expected time, platform and
     * destination all come from the arguments, with a fixed line colour and no deviations.
     */
    private fun visit(line: String, destination: String, platform: String, time: String) = """
        {"MonitoredVehicleJourney":{"LineRef":"$line","PublishedLineName":"$line","VehicleJourneyName":"$line-$time","Monitored":true,
          "DestinationName":"$destination","MonitoredCall":{"AimedDepartureTime":"$time","ExpectedDepartureTime":"$time",
          "DeparturePlatformName":"$platform","DestinationDisplay":"$destination"}},
         "Extensions":{"LineColour":"E60000","Deviations":[]}}"""

    @Test
    fun departuresAreGroupedByLineDestinationAndPlatform() {
        val json = "[" + listOf(
            visit("11", "Majorstuen", "1", "2026-12-17T10:00:00Z"),
            visit("11", "Majorstuen", "1", "2026-12-17T10:10:00Z"),
            visit("11", "Majorstuen", "2", "2026-12-17T10:05:00Z"),
            visit("5", "Ringen", "1", "2026-12-17T10:02:00Z"),
        ).joinToString(",") + "]"

        // The stop id and name are passed alongside the JSON, and the id ends up on each group as
        // fromStopApiId (checked on the first group).
        val groups = Backend.departuresFromJson(json, 3010011, "Jernbanetorget")

        assertEquals(listOf("11 Majorstuen 1", "11 Majorstuen 2", "5 Ringen 1"), groups.map { "${it.lineName} ${it.destination} ${it.platform}" })
        assertEquals(listOf(2, 1, 1), groups.map { it.departures.size })
        assertEquals(3010011L, groups[0].fromStopApiId)
    }
}
