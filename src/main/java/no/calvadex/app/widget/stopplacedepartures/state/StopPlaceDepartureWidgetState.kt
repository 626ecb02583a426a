/*
 * Serializable snapshot that the widget stores: stop name, optional last update time, line
 * entries, and a battery-warning flag that defaults to false.
 */
package no.calvadex.app.widget.stopplacedepartures.state

import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import java.time.LocalDateTime

@Serializable
data class StopPlaceDepartureWidgetState(
    val name: String,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastUpdated: LocalDateTime? = null,
    val lines: List<WidgetLineState>,
    val showBatteryWarning: Boolean = false,
)
