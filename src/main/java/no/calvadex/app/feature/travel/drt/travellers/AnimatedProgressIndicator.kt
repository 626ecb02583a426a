/*
 * Draws a three-dot loading indicator on a Canvas and drives it with three animations. A one-shot
 * launch sequence first spreads the dots from a single stacked point to their row positions, then
 * grows their bounce height from zero. An endless linear phase makes each dot bob vertically along
 * a sine wave, with each dot's phase offset by its index. All three animated values are read
 * inside the draw block, so each frame redraws from the current values.
 */
package no.calvadex.app.feature.travel.drt.travellers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import preview.ThemePreviews

@Composable
fun AnimatedProgressIndicator(modifier: Modifier = Modifier) {
    val dotSize: Dp = 3.dp
    val dotSpacing: Dp = dimensionResource(R.dimen.V2)

    // Scale starts at 1 so all dots begin stacked at the center. Alpha starts at 0 so there is no
    // bounce at first; alpha is never used as opacity here, only as a multiplier on bounce height.
    val scale = remember { Animatable(1f) }
    val alpha = remember { Animatable(0f) }

    val transition = rememberInfiniteTransition(label = "Infinite bounce transition")

    // The phase sweeps linearly from -π to π each second and then restarts; because sine has
    // period 2π, the jump back is seamless.
    val bounceValue by transition.animateFloat(
        initialValue = -PI.toFloat(),
        targetValue = PI.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1000, easing = LinearEasing), repeatMode = RepeatMode.Restart),
        label = "Bounce value animation"
    )

    val scaleAnimationSpec = tween<Float>(durationMillis = 250, easing = FastOutSlowInEasing)

    val secondaryColor = TetTheme.colors.content.secondary

    // The constant key runs this once while the indicator stays in composition. Each animateTo
    // suspends, so the bounce ramp starts only after the spread finishes, about 500 ms in all.
    LaunchedEffect(true) {
        scale.animateTo(
            targetValue = 0f,
            animationSpec = scaleAnimationSpec
        )
        alpha.animateTo(
            targetValue = 1f,
            animationSpec = scaleAnimationSpec
        )
    }

    Canvas(modifier = modifier.size(width = 40.dp, height = dimensionResource(R.dimen.U2))) {
        val circleCenterX = size.width / 2
        val circleCenterY = size.height / 2
        val dotRadius = dotSize.toPx()
        // This is the distance between neighbouring dot centres: the 3dp radius plus the V2
        // spacing.
        val offset = (dotSize.toPx() + dotSpacing.toPx())

        for (i in 0..2) {
            // For example, with scale at 0.5 the outer dots sit at half this distance; dot 0 moves
            // right and dot 2 moves left.
            val scaleOffset = offset * (1 - scale.value)
            val currentCircleCenterX = when(i) {
                0 -> circleCenterX + scaleOffset
                1 -> circleCenterX
                2 -> circleCenterX - scaleOffset
                else -> circleCenterX
            }

            val baseExaggerationFactor = 2f
            val exaggerationFactor = baseExaggerationFactor * alpha.value
            // The bounce amplitude ramps from 0 up to 2 × 3dp = 6dp as alpha reaches 1.
            val fullBounceRange = dotRadius * exaggerationFactor

            // Each dot's bounce phase is shifted by its index
            val currentHeight = circleCenterY + fullBounceRange * sin(bounceValue - i)

            drawCircle(
                color = secondaryColor,
                radius = dotRadius,
                center = Offset(currentCircleCenterX, currentHeight)
            )
        }
    }
}

/**
 * Renders the indicator inside TetTheme and a Surface, padded by 32dp.
 */
@ThemePreviews
@Composable
private fun AnimatedProgressIndicatorPreview() {
    TetTheme {
        Surface {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Row(
                    modifier = Modifier.padding(all = 32.dp)
                ) {
                    AnimatedProgressIndicator()
                }
            }
        }
    }
}
