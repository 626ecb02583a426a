/*
 * Builds a serializable model of a stop place's name and its quays from a widget departures query
 * result. fromApiModel walks stopPlace_v2, turns each quay into a WidgetQuay and each of its
 * departures into a WidgetLine, and converts every color fragment through ThemeColor.fromApiColor.
 */
package travel.model

import app.graphql.StopPlaceDeparturesForWidgetQuery
import kotlinx.serialization.Serializable

@Serializable
data class StopPlaceDepartureWidgetDepartures(
    val stopPlaceName: String,
    val quays: List<WidgetQuay>
) {
    companion object {

        /**
         * Never returns null: a missing stopPlace_v2 yields an empty name and no quays, a null
         * name becomes "" and null quays become an empty list.
         */
        fun fromApiModel(
            apiModel: StopPlaceDeparturesForWidgetQuery.Data
        ) =
            apiModel.stopPlace_v2?.let {
                StopPlaceDepartureWidgetDepartures(
                    stopPlaceName = it.name ?: "",
                    quays = it.quays?.map {
                        // A stop whose quays all have no departures ends up with an empty quays
                        // list, the same result as the missing-stop case.
                        WidgetQuay(
                            description = it.description,
                            publicCode = it.publicCode,
                            lines = it.departures.map {
                                // One WidgetLine is made per departure, so a line with several
                                // departures appears several times; the line field takes the
                                // destination display.
                                WidgetLine(
                                    id = it.id,
                                    publicCode = it.line.publicCode,
                                    line = it.line.destinationDisplay,
                                    lineColor = ThemeColor.fromApiColor(it.line.lineColor.color.colorFragment),
                                    textColor = ThemeColor.fromApiColor(it.line.lineColor.textColor.colorFragment)
                                )
                            },
                            transportModeDetails = TransportModeDetails(
                                transportMode = it.transportMode_v2.transportMode.toTransportMode(),
                                color = ThemeColor.fromApiColor(it.transportMode_v2.colors.color.colorFragment),
                                textColor = ThemeColor.fromApiColor(it.transportMode_v2.colors.textColor.colorFragment)
                            )
                        )
                    }
                        // Filter out quays without any lines
                        ?.filterNot { it.lines.isEmpty() }
                        ?: emptyList()
                )
            } ?: StopPlaceDepartureWidgetDepartures(stopPlaceName = "", quays = emptyList())
    }
}
