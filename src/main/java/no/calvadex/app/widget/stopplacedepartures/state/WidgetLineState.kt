package no.calvadex.app.widget.stopplacedepartures.state

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import travel.model.ThemeColor
import travel.model.TransportModeDetails
import no.calvadex.lib.data.common.LocalDateTimeSerializer

/**
 * Data class representing the state of a line in the widget.
 *
 * @property transportModeDetails The transport mode details of the line.
 * @property lineId The ID of the line.
 * @property publicCode The public code of the line.
 * @property line The name of the line.
 * @property lineColor The color of the line (background).
 * @property textColor The color of the text for the line.
 * @property departureTimes The list of departure times for the line.
 */
@Serializable
data class WidgetLineState(
    val transportModeDetails: TransportModeDetails,
    val lineId: String,
    val publicCode: String,
    val line: String,
    val lineColor: ThemeColor,
    val textColor: ThemeColor,
    val departureTimes: List<
        @Serializable(with = LocalDateTimeSerializer::class)
        LocalDateTime,
        > =
        emptyList(),
)
