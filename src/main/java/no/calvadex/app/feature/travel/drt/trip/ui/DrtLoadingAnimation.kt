/*
 * Draws three dots that bob up and down in a repeating wave. One infinite transition sweeps a
 * phase value from -π to π over `duration` milliseconds and then restarts. On each frame the
 * Canvas passes that phase to drawDots, which spaces the dots one dot-plus-spacing step apart
 * around the centre. It then moves each dot vertically by the sine of the phase. The preview
 * renders the default call inside the theme.
 */
package no.calvadex.app.feature.travel.drt.trip.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.S_2
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import b0.c_2
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import kotlin.math.PI
import kotlin.math.sin

@Suppress("LongParameterList")
@Composable
fun DrtLoadingAnimation(
    modifier: Modifier = Modifier,
    color: Color = TetTheme.colors.content.accent,
    dotSize: Dp = 3.dp,
    spacing: Dp = dimensionResource(R.dimen.drt_loading_dot_spacing),
    duration: Int = 1000,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "Infinite bounce transition")

    // The sweep covers exactly one sine period, so sin(π - i) equals sin(-π - i), and restarting
    // from π back to -π causes no visible jump in any dot.
    val bounceValue by infiniteTransition.animateFloat(
        initialValue = -PI.toFloat(),
        targetValue = PI.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = S_2.e(),
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "Bounce value animation",
    )

    // This is the distance between neighbouring dot centres, for example 3dp + spacing. The canvas
    // is three steps wide and two steps tall.
    val delayPerDot = dotSize + spacing

    Canvas(
        modifier = modifier.size(
            delayPerDot * 3,
            delayPerDot * 2,
        ),
    ) {
        drawDots(
            delayPerDot = delayPerDot,
            dotSize = dotSize,
            bounceValue = bounceValue,
            color = color,
        )
    }
}

@c_2
@Composable
private fun DrtLoadingAnimationPreview() {
    TetTheme {
        DrtLoadingAnimation()
    }
}

private fun DrawScope.drawDots(
    delayPerDot: Dp,
    dotSize: Dp,
    bounceValue: Float,
    color: Color,
) {
    // With the default 3dp dot at a density of 2, each dot swings 9px above and below the centre
    // line.
    val animationAmplitude = dotSize.toPx() * 1.5f
    val animationDelayPerDot = delayPerDot.toPx()

    // When the phase is 0, dot 0 sits on the centre line and dot 1 has sin(-1) ≈ -0.84. Because
    // canvas y grows downward, a negative sine draws that dot above centre.
    listOf(
        -animationDelayPerDot,
        0f,
        animationDelayPerDot,
    ).forEachIndexed { index, xOffset ->
        // Each dot is phase-shifted by its index so the dots bounce as a wave.
        val yCoord = size.height / 2 + sin(bounceValue - index) * animationAmplitude
        val xCoord = size.width / 2 + xOffset
        // The radius is dotSize, so each dot's diameter is twice dotSize.
        drawCircle(
            color = color,
            radius = dotSize.toPx(),
            center = Offset(xCoord, yCoord),
        )
    }
}
