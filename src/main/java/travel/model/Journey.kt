package travel.model

import app.graphql.JourneyQuery
import location2.GeoPoint
import no.calvadex.lib.data.common.decodePolyline

/**
 * A service journey with its stops in order and, when known, the positions its line passes.
 */
data class Journey(
    val id: String,
    val lineId: String,
    val lineColor: ThemeColor,
    val primaryColor: ThemeColor?,
    val secondaryColor: ThemeColor?,
    val stops: List<JourneyStop>,
    val positions: List<GeoPoint>?,
    val isCancelled: Boolean,
) {
    val isFirstStopCancelled: Boolean
        get() = stops.firstOrNull()?.state == DepartureStatus.Cancelled

    val isLastStopCancelled: Boolean
        get() = stops.lastOrNull()?.state == DepartureStatus.Cancelled

    companion object {
        /**
         * Null when the journey is not found. The query selects no line id, so lineId stays empty;
         * the line colour is the primary colour and its text colour the secondary one.
         */
        fun from(data: JourneyQuery.Data): Journey? = data.journey_v2?.let { journey ->
            val stops = journey.stops.map { JourneyStop.fromData(it.journeyStopFragment_v2) }
            Journey(
                id = journey.id,
                lineId = "",
                lineColor = ThemeColor.fromApiColor(journey.line.lineColor.color.colorFragment),
                primaryColor = ThemeColor.fromApiColor(journey.line.lineColor.color.colorFragment),
                secondaryColor = ThemeColor.fromApiColor(journey.line.lineColor.textColor.colorFragment),
                stops = stops,
                positions = journey.encodedPolyline?.let { decodePolyline(it) },
                isCancelled = stops.isNotEmpty() && stops.all { it.state == DepartureStatus.Cancelled },
            )
        }
    }
}
