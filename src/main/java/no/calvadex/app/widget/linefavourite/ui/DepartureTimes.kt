/*
 * Renders a row of departure times for a widget, each formatted with formatRelativeOrDate.
 * DepartureTimes reads the device's 24-hour setting, keeps only the times for which isNotPast
 * holds, and reads the current widget size. It then passes all of these to
 * DepartureTimesRowContent, which picks one of four layouts. Only the widest layout calls
 * MultipleDepartures.
 */
package no.calvadex.app.widget.linefavourite.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Alignment
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider
import glance.TetGlanceColors
import glance.TetGlanceText
import java.time.LocalDateTime
import no.calvadex.app.common.extensions.formatRelativeOrDate
import no.calvadex.app.common.extensions.isNotPast
import no.calvadex.app.widget.stopplacedepartures.StopPlaceDepartureWidget

@Composable
internal fun DepartureTimes(
    departureTimes: List<LocalDateTime>,
    context: Context,
    modifier: GlanceModifier = GlanceModifier,
) {
    val is24Hours = DateFormat.is24HourFormat(context)
    // Filtering keeps the input order, so first() later gives the first listed upcoming time,
    // which is not necessarily the earliest.
    val futureDepartures = departureTimes.filter { it.isNotPast() }
    val widgetSize = LocalSize.current

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        DepartureTimesRowContent(departureTimes, futureDepartures, context, is24Hours, widgetSize)
    }
}

@Composable
private fun RowScope.DepartureTimesRowContent(
    departureTimes: List<LocalDateTime>,
    futureDepartures: List<LocalDateTime>,
    context: Context,
    is24Hours: Boolean,
    widgetSize: DpSize,
) {
    // The cases are checked in order. An empty input draws nothing. When every time is past, the
    // first listed time is shown. A width at or below the small widget width shows one upcoming
    // time. Any other width shows up to two.
    if (departureTimes.isEmpty()) {
        // Nothing to show
    } else if (futureDepartures.isEmpty()) {
        TetGlanceText(
            text = departureTimes.first().formatRelativeOrDate(
                context = context,
            ),
            textAlign = TextAlign.Center,
        )
    } else if (widgetSize.width <= StopPlaceDepartureWidget.smallSize.width) {
        // A narrow widget only has room for a single departure
        TetGlanceText(
            text = futureDepartures.first().formatRelativeOrDate(
                context = context,
            ),
            textAlign = TextAlign.Center,
        )
    } else {
        MultipleDepartures(futureDepartures, context, is24Hours)
    }
}

@Composable
private fun MultipleDepartures(
    departureTimes: List<LocalDateTime>,
    context: Context,
    is24Hours: Boolean,
) {
    // At most two times are drawn. With the times [a, b, c], only a and b appear, rendered as "a"
    // followed by ", b".
    departureTimes
        .take(2)
        .forEachIndexed { index, localDateTime ->
            val departureString = localDateTime
                .formatRelativeOrDate(
                    context = context,
                ).lowercase()

            if (index == 0) {
                TetGlanceText(
                    text = departureString,
                    textAlign = TextAlign.Center,
                )
            } else {
                // The second entry gets a comma separator and the secondary text colour, and
                // unlike the first entry it is not lowercased.
                val timeString = ", " + localDateTime.formatRelativeOrDate(
                    context = context,
                )
                TetGlanceText(
                    text = timeString,
                    textAlign = TextAlign.Center,
                    color = ColorProvider(TetGlanceColors.colors.text.secondary),
                )
            }
        }
}
