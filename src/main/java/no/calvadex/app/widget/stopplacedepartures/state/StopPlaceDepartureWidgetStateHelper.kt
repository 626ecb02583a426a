/*
 * Turns fetched departure data into stored Glance widget state for a stop-place departures widget
 * and redraws the widget. toWidgetState builds one entry per line without departure times, and
 * upDateStateFromCollect later attaches times to the stored entries by line id. Every write goes
 * through updateWidget, which refreshes the battery-saver flag before saving and redrawing. Times
 * can only land on lines already present in stored state.
 */
package no.calvadex.app.widget.stopplacedepartures.state

import android.content.Context
import android.os.PowerManager
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import java.time.LocalDateTime
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.isNotPast
import no.calvadex.app.widget.stopplacedepartures.StopPlaceDepartureWidget
import travel.model.StopPlaceDepartureWidgetDepartures
import travel.model.TimeRange

object StopPlaceDepartureWidgetStateHelper {
    val emptyState: StopPlaceDepartureWidgetState
        get() = EMPTY_STATE
    private val EMPTY_STATE = StopPlaceDepartureWidgetState(name = "", lastUpdated = null, lines = listOf())

    /**
     * Flattens quay groups in order, giving each line its group's transport mode details. For
     * example, groups with 2 and 3 lines yield 5 entries. A line listed under two quays appears
     * twice.
     */
    fun toWidgetState(
        resourceProvider: ResourceProvider,
        departures: StopPlaceDepartureWidgetDepartures,
    ) = StopPlaceDepartureWidgetState(
        name = departures.stopPlaceName,
        lines =
            departures.quays.flatMap { group ->
                group.lines.map { item ->
                    WidgetLineState(
                        transportModeDetails = group.transportModeDetails,
                        lineId = item.id,
                        publicCode = item.publicCode,
                        line = item.line,
                        lineColor = item.lineColor,
                        textColor = item.textColor,
                    )
                }
            },
    )

    // Prefers the expected time and falls back to the aimed time.
    private fun resolveDepartureTimes(departures: List<TimeRange>): List<LocalDateTime> =
        departures.map { time ->
            time.expected ?: time.aimed
        }

    suspend fun upDateStateFromCollect(
        context: Context,
        glanceId: GlanceId,
        departuresByLine: Map<String, List<TimeRange>>,
    ) {
        // Name and line list come from whatever state was last stored, not from the incoming map.
        val currentState = getAppWidgetState(context, StopPlaceDepartureStateDefinition, glanceId)
        val now = LocalDateTime.now()
        val updatedLines =
            currentState.lines.map { line ->
                val departures = departuresByLine[line.lineId] ?: listOf()
                line.copy(
                    departureTimes = resolveDepartureTimes(departures),
                )
            }
        // The timestamp advances even when every line ends up with no times.
        val updatedState =
            currentState.copy(
                lastUpdated = now,
                lines = updatedLines,
            )
        updatedState.updateWidget(
            context = context,
            glanceId = glanceId,
        )
    }

    suspend fun setWidgetStateDone(
        context: Context,
        glanceId: GlanceId,
    ) {
        val currentState = getAppWidgetState(context, StopPlaceDepartureStateDefinition, glanceId)
        // Saves the stored state again unchanged, so the only effects are a fresh battery-saver
        // flag and a redraw.
        currentState.updateWidget(
            context = context,
            glanceId = glanceId,
        )
    }

    /**
     * Returns false when there are no lines or all times fail isNotPast.
     */
    fun StopPlaceDepartureWidgetState.hasFutureDepartures(): Boolean =
        lines
            .flatMap { line ->
                line.departureTimes.filter { time ->
                    time.isNotPast()
                }
            }.isNotEmpty()

    suspend fun StopPlaceDepartureWidgetState.updateWidget(
        context: Context,
        glanceId: GlanceId,
    ) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Writes a copy of the receiver, so it replaces whatever is stored rather than merging
        // with it.
        updateAppWidgetState(context, StopPlaceDepartureStateDefinition, glanceId) {
            this@updateWidget.copy(
                showBatteryWarning = powerManager.isPowerSaveMode,
            )
        }
        // Redraw runs after the write so the widget renders the new state.
        StopPlaceDepartureWidget().update(context, glanceId)
    }
}
