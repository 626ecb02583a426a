/*
 * Draws the vertical route line beside one stop in a journey's stop list: a fixed 20 dp segment
 * above the stop and a stretching segment below it, each in a caller-supplied colour, with the
 * stop icon laid over the top.
 */
package no.calvadex.app.feature.departures.details.journeystops

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import no.calvadex.app.common.extensions.toComposeColor

@Composable
internal fun JourneyStopLine(
    journeyStop: JourneyStopListItem,
    upperLineColour: Color,
    lowerLineColour: Color,
) {
    // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so upperShape rounds only
    // the top ends and lowerShape only the bottom ends, capping the line at the first and last
    // stops.
    val upperShape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)
    val lowerShape = RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp)
    // The icon tint is read from the nullable lineColor field, not from lineColour.
    val lineColour = journeyStop.lineColor.toComposeColor()

    // As the Box's later child, the icon is drawn on top of the line, anchored at its top centre.
    Box(contentAlignment = Alignment.TopCenter) {
        // The lower segment's weight(1f) takes whatever height the column has left after the 20 dp
        // upper segment.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Above the stop bubble
            Box(
                modifier =
                    Modifier
                        .size(8.dp, 20.dp)
                        .background(upperLineColour, if (!journeyStop.isFirstStop) RectangleShape else upperShape),
            )

            // Under the stop bubble
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .align(Alignment.CenterHorizontally)
                        .width(8.dp)
                        .defaultMinSize(minWidth = 8.dp)
                        .background(lowerLineColour, if (journeyStop.isLastStop) lowerShape else RectangleShape),
            )
        }

        JourneyStopIcon(
            stopType = journeyStop.stopType,
            icon = journeyStop.icon,
            lineColor = lineColour,
        )
    }
}
