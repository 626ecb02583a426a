/*
 * Draws the marker for one stop in a journey's stop list, choosing its look from the stop's state.
 * The current stop gets a filled circle with an icon, any other selected stop gets a bordered dot,
 * and an intermediate stop gets a small ring coloured by whether it was passed. A null line colour
 * falls back to the theme's primary colour, and the private preview renders several states through
 * JourneyStopIconSingletons.
 */
package no.calvadex.app.feature.departures.details.journeystops

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopState.CurrentStop
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopState.IntermediateStop
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker

/**
 * Branches are checked in order, so a CurrentStop always gets the icon circle even when selected,
 * and the selected dot wins over the intermediate ring. Any other state that is not selected
 * leaves the outer box empty.
 */
@Composable
fun JourneyStopIcon(
    stopType: JourneyStopState,
    icon: Int,
    lineColor: Color?,
) {
    // The 32dp minimum width equals the largest marker, so smaller markers are centred in a column
    // no narrower than the current-stop circle.
    Box(
        modifier = Modifier.widthIn(min = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (stopType is CurrentStop) {
            Box(
                modifier =
                    Modifier
                        .padding(top = 4.dp)
                        .size(32.dp)
                        .background(lineColor ?: TetTheme.colors.palette.primary, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(8.dp)
                            .align(Alignment.TopCenter)
                            .wrapContentSize(),
                    tint = TetTheme.colors.palette.border,
                )
            }
        } else if (stopType.selected) {
            Box(
                modifier =
                    Modifier
                        .padding(top = 12.dp)
                        .size(20.dp)
                        .align(Alignment.TopCenter)
                        .background(lineColor ?: TetTheme.colors.palette.primary, CircleShape)
                        .border(3.dp, TetTheme.colors.palette.border, CircleShape),
            )
        } else if (stopType is IntermediateStop) {
            // A 12dp circle with a 4dp border leaves a 4dp centre in the border colour, so this
            // draws as a thick ring.
            Box(
                modifier =
                    Modifier
                        .padding(top = 17.dp)
                        .size(12.dp)
                        .align(Alignment.TopCenter)
                        .background(TetTheme.colors.palette.border, CircleShape)
                        .border(
                            width = 4.dp,
                            color =
                                if (stopType.passed) {
                                    // Passed stops take the line colour, or primary when it is
                                    // null, while upcoming stops use the neutral colour.
                                    lineColor ?: TetTheme.colors.palette.primary
                                } else {
                                    TetTheme.colors.palette.neutral
                                },
                            shape = CircleShape,
                        ),
            )
        }
    }
}

@PreviewMarker
@Composable
private fun JourneyStopIconPreview() {
    TetTheme {
        // Wrapped in the theme because every marker reads its colours from TetTheme.
        JourneyStopIconSingletons.`iconLambda$1`()
    }
}
