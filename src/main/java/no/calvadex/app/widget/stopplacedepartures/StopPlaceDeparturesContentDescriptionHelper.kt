/*
 * Builds the spoken accessibility text for the stop-place departures widget from its state.
 * describeWidgetState is the only public entry point. It formats the last-updated time and
 * describes each line through describeDepartureLine. That method drops past times and passes the
 * rest to joinDepartureTimes, which labels the first time as soon or later and gives each later
 * time a same-day or other-day prefix. All wording comes from string resources.
 */
package no.calvadex.app.widget.stopplacedepartures

import android.content.Context
import android.text.format.DateFormat
import java.time.LocalDateTime
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatRelativeOrDate
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWithPattern
import no.calvadex.app.common.extensions.getModeNameRes
import no.calvadex.app.common.extensions.isNotPast
import no.calvadex.app.common.extensions.minutesFromNow
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetState
import no.calvadex.app.widget.stopplacedepartures.state.WidgetLineState
import travel.model.TransportMode

object StopPlaceDeparturesContentDescriptionHelper {
    /**
     * Entries are joined with the default ", " separator, and an empty list gives an empty string.
     * The separator argument goes only between the first entry's label and its time.
     */
    private fun joinDepartureTimes(departureTimes: List<LocalDateTime>, separator: String, context: Context) = departureTimes.mapIndexed { index, time ->
        if (index == 0) {
            "${relativeTimeLabel(time, context)} $separator ${time.formatRelativeOrDate(context)}"
        } else {
            // An entry counts as another day only if its formatted text contains the
            // otherDayMarker resource text.
            val otherDayTemplateText = context.getString(R.string.otherDayMarker)
            "${if (time.formatRelativeOrDate(context).contains(otherDayTemplateText)) {
                context.getString(R.string.departurePrefixOtherDay)
            } else {
                context.getString(R.string.departurePrefixSameDay)
            }} ${time.formatRelativeOrDate(context)}."
        }
    }.joinToString()

    private fun relativeTimeLabel(
        time: LocalDateTime,
        context: Context,
    ): String {
        val minutesToDepartUntil = time.minutesFromNow()

        // Values below 15 other than 0 pick the soon label. For example, 7 minutes gives
        // departsSoon, while 0 or 20 gives departsLater.
        return if (minutesToDepartUntil < 15 && minutesToDepartUntil != 0) {
            context.getString(R.string.departsSoon)
        } else {
            context.getString(R.string.departsLater)
        }
    }

    private fun describeDepartureLine(line: WidgetLineState, context: Context): String {
        // When the mode has no name resource, this is empty and leaves a stray space in the
        // sentence.
        val mode = line.transportModeDetails.transportMode.getModeNameRes()?.let(context::getString).orEmpty()

        val metro = if (line.transportModeDetails.transportMode == TransportMode.Metro) {
            context.getString(R.string.metroLabel)
        } else {
            ""
        }

        val number = line.publicCode
        val towards = context.getString(R.string.towards)
        val destination = line.line

        // The check and the filter both use isNotPast, so joinDepartureTimes never receives an
        // empty list here.
        val departures =
            if (line.departureTimes.hasVisibleDepartures()) {
                joinDepartureTimes(line.departureTimes.filter { it.isNotPast() }, "", context)
            } else {
                context.getString(R.string.noDepartures)
            }

        return "$mode $metro $number $towards $destination, $departures"
    }

    private fun List<LocalDateTime>.hasVisibleDepartures() = any { it.isNotPast() }

    /**
     * A null time gives an empty string. A time whose day of the year differs from today's gets a
     * " - dd.MM.yyyy" date after the clock time. Otherwise only the clock time goes into
     * departureAt.
     */
    private fun formatDepartureTime(
        time: LocalDateTime?,
        context: Context,
    ): String =
        if (time == null) {
            ""
        } else if (time.dayOfYear != LocalDateTime.now().dayOfYear) {
            context.getString(
                R.string.departureAt,
                time.formatShortTime(DateFormat.is24HourFormat(context)) +
                    time.formatWithPattern(" - dd.MM.yyyy"),
            )
        } else {
            context.getString(
                R.string.departureAt,
                time.formatShortTime(
                    DateFormat.is24HourFormat(
                        context,
                    ),
                ),
            )
        }

    /**
     * The result reads as the name, the last-updated text and a period, then each line's sentence
     * separated by spaces, then the tap-to-update hint.
     */
    fun describeWidgetState(state: StopPlaceDepartureWidgetState, context: Context): String {
        val lastUpdated = formatDepartureTime(state.lastUpdated, context)
        val sb = StringBuilder()
            .append("${state.name} $lastUpdated.")
            .append(" ")
            .append(state.lines.joinToString(" ") { line -> describeDepartureLine(line, context) })
            .append(" ")
            .append(context.getString(R.string.tapToUpdate))

        return sb.toString()
    }
}
