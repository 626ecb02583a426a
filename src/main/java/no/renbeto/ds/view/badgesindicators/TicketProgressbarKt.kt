/*
 * Draws a vertical ticket progress bar: an 8dp-wide track with round ends, holding a filled bar
 * whose height is the progress fraction of the track. TicketProgressbar passes progress and
 * inverted to getBarColor, which picks the fill color from TetTheme, and the preview shows four
 * fill levels in light and dark mode.
 */
package no.renbeto.ds.view.badgesindicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme

/**
 * View only component, used to show a progress bar for ticket status
 *
 * @param progress 0-1
 * @param inverted the color used when above 20% should be barHighInverted instead of barHigh.
 */
@Composable
fun TicketProgressbar(
    progress: Float,
    modifier: Modifier = Modifier,
    inverted: Boolean = false,
) {
    // The track sets no height of its own, so the caller's modifier must supply one; the preview
    // uses fillMaxHeight inside a Row capped at 200dp. The inner fill uses
    // fillMaxHeight(progress), so progress 0.5 in a 200dp track gives a 100dp fill anchored at the
    // bottom.
    Box(
        modifier =
            modifier
                .width(8.dp)
                .clip(shape = CircleShape)
                .background(TetTheme.colors.indicatorColors.track),
        contentAlignment = Alignment.Center,
    ) {
        // Filled part grows from the bottom, rounded only at the top
        Box(
            modifier =
                Modifier
                    .width(8.dp)
                    .fillMaxHeight(progress)
                    .align(Alignment.BottomCenter)
                    .clip(
                        RoundedCornerShape(
                            topStartPercent = 50,
                            topEndPercent = 50,
                        ),
                    ).background(getBarColor(progress, inverted)),
        )
    }
}

@Composable
@Preview
@Preview(uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
private fun TicketProgressbarPreview() {
    TetTheme {
        Row(
            modifier =
                Modifier
                    .heightIn(max = 200.dp)
                    .background(color = TetTheme.colors.indicatorColors.background),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TicketProgressbar(
                progress = 1f,
                modifier = Modifier.fillMaxHeight(),
            )

            Spacer(modifier = Modifier.width(16.dp))

            TicketProgressbar(
                progress = 0.5f,
                modifier = Modifier.fillMaxHeight(),
            )

            Spacer(modifier = Modifier.width(16.dp))

            // The 0.19 case sits just under the 0.2 threshold, so it shows barLow, while 0.5 and 1
            // show barHigh.
            TicketProgressbar(
                progress = 0.19f,
                modifier = Modifier.fillMaxHeight(),
            )

            Spacer(modifier = Modifier.width(16.dp))

            TicketProgressbar(
                progress = 0f,
                modifier = Modifier.fillMaxHeight(),
            )
        }
    }
}

/**
 * The threshold is strict: progress 0.2 still gives barLow, and anything above it gives barHigh,
 * or barHighInverted when inverted is true. The inverted flag has no effect at or below 0.2.
 */
@Composable
private fun getBarColor(
    progress: Float,
    inverted: Boolean
): Color = if (progress > 0.2f) {
    if (inverted) TetTheme.colors.indicatorColors.barHighInverted else TetTheme.colors.indicatorColors.barHigh
} else {
    TetTheme.colors.indicatorColors.barLow
}
