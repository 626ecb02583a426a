/*
 * Draws a rental progress bar: a rounded neutral track with a colored fill on top whose width
 * follows progress, animated linearly over animationDurationMillis, plus a half-filled green
 * preview.
 */
package fentetix.composables

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.calvadex.app.feature.fentetix.composables.ProgressColor
import no.renbeto.ds.themes.TetTheme

/**
 * progress is used as the fill's width fraction, so 0.5f covers half the track; the caller's
 * modifier sizes only the track.
 */
@Composable
fun FenteTixRentalProgressionBar(
    fillColor: ProgressColor,
    progress: Float,
    modifier: Modifier = Modifier,
    barHeight: Dp = 8.dp,
    animationDurationMillis: Int = 200,
) {
    // The when is exhaustive over the enum, so a new ProgressColor value needs a branch
    // here before this compiles.
    val barColor = when (fillColor) {
        ProgressColor.GREEN -> TetTheme.colors.palette.green
        ProgressColor.RED -> TetTheme.colors.palette.red
        ProgressColor.ORANGE -> TetTheme.colors.palette.orange
    }
    val trackColor = TetTheme.colors.palette.neutral
    // Later changes to progress animate linearly: going from 0.2f to 0.7f over the default 200 ms,
    // the fill reads 0.45f at 100 ms.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = animationDurationMillis, easing = LinearEasing),
        label = "Progress bar filling animation",
    )
    // Track spanning the full width, with the animated fill drawn on top from the start edge
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(barHeight)
            .background(trackColor, CircleShape),
        contentAlignment = Alignment.CenterStart,
    ) {
        // A fresh Modifier keeps the caller's modifiers off the fill; it shares barHeight and
        // CircleShape with the track.
        Box(
            modifier = Modifier
                .fillMaxWidth(animatedProgress)
                .height(barHeight)
                .background(barColor, CircleShape),
        )
    }
}

@Preview
@Composable
fun FenteTixRentalProgressionBarPreview() {
    // TetTheme wraps the preview because the bar reads its colors from TetTheme.colors.
    TetTheme {
        FenteTixRentalProgressionBar(
            fillColor = ProgressColor.GREEN,
            progress = 0.5f,
        )
    }
}
