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
         * Never returns null: a missing stop place yields an empty name and no quays, so callers
         * see "not found" the same as an empty stop.
         */
        fun fromApiModel(
            apiModel: StopPlaceDeparturesForWidgetQuery.Data
        ) =
            apiModel.stopPlace?.let {
                StopPlaceDepartureWidgetDepartures(
                    stopPlaceName = it.name ?: "",
                    quays = it.quays?.map {
                        WidgetQuay(
                            description = it.description,
                            publicCode = it.publicCode,
                            departureLines = it.departures.map {
                                // One entry per departure, not per distinct line, so a line
                                // departing twice appears twice.
                                WidgetLine(
                                    id = it.id,
                                    publicCode = it.line.publicCode,
                                    name = it.line.name,
                                    color = ThemeColor.fromApiColor(it.line.colorSet.lineColors.background),
                                    textColor = ThemeColor.fromApiColor(it.line.colorSet.textColors.background)
                                )
                            },
                            transportMode = TransportModeDetails(
                                mode = LegStatusMapper.toTransportMode(it.transportMode.mode),
                                color = ThemeColor.fromApiColor(it.transportMode.details.colors.background),
                                textColor = ThemeColor.fromApiColor(it.transportMode.details.textColors.background)
                            )
                        )
                    }
                        // Filter out quays without any lines
                        ?.filterNot { it.departureLines.isEmpty() }
                        ?: emptyList()
                )
            } ?: StopPlaceDepartureWidgetDepartures(stopPlaceName = "", quays = emptyList())
    }
}
