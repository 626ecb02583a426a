/*
 * Builds StopPlaceDeparturesForWidgetQuery data by hand and checks
 * StopPlaceDepartureWidgetDepartures.fromApiModel. Each departure of a quay becomes one line
 * entry, and a quay with no departures is left out. The quay's mode maps to the app's
 * TransportMode. Data without a stop place gives an empty name and no quays.
 */
package travel.model

import app.fragments.ColorFragment
import app.graphql.StopPlaceDeparturesForWidgetQuery as Q
import no.calvadex.lib.api.operations.type.TransportMode as ApiMode
import org.junit.Assert.assertEquals
import org.junit.Test

class StopPlaceDepartureWidgetDeparturesTest {
    @Test
    fun eachDepartureGivesALineAndQuaysWithoutDeparturesAreLeftOut() {
        val color = ColorFragment("#000000", "#ffffff")
        fun quay(code: String, vararg departures: String) = Q.Quay(
            code, null, Q.TransportMode_v2(ApiMode.Bus, Q.Colors(Q.Color("Color", color), Q.TextColor("Color", color))),
            departures.map { Q.Departure(it, Q.Line("L31", "31", "Sentrum", Q.LineColor(Q.Color1("Color", color), Q.TextColor1("Color", color)))) },
        )
        // Quay A has two departures and quay B has none.
        val result = StopPlaceDepartureWidgetDepartures.fromApiModel(Q.Data(Q.StopPlace_v2("Torget", listOf(quay("A", "d1", "d2"), quay("B")))))

        assertEquals("Torget", result.stopPlaceName)
        // Quay A gives two identical entries and quay B is dropped, so the result holds a single
        // list.
        assertEquals(listOf(listOf("31 Sentrum", "31 Sentrum")), result.quays.map { q -> q.lines.map { "${it.publicCode} ${it.line}" } })
        assertEquals(TransportMode.Bus, result.quays.single().transportModeDetails.transportMode)
        // No stop place in the answer gives an empty, nameless result.
        assertEquals(StopPlaceDepartureWidgetDepartures("", emptyList()), StopPlaceDepartureWidgetDepartures.fromApiModel(Q.Data(null)))
    }
}
