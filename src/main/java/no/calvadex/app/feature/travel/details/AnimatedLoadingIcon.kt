/*
 * Draws a small status indicator on a Canvas: in the Default state it shows a tappable reload
 * icon, and otherwise it shows three dots bouncing along a sine wave that can collapse into a
 * success or error icon. A LaunchedEffect keyed on state moves three Animatables in a set order:
 * firstAnim sets the bounce height, secondAnim slides the outer dots inward, and thirdAnim fades
 * in the result icon. An infinite transition supplies the bounce phase. drawBounceDots reads all
 * of these values while drawing.
 */
package no.calvadex.app.feature.travel.details

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.drawIcon
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import kotlin.math.round
import kotlin.math.sin

@Composable
fun AnimatedLoadingIcon(
    state: LoadingState? = LoadingState.Default,
    animationDuration: Int = 1000,
    dotPadding: Dp = 4.dp,
    dotSize: Dp = 2.dp,
    bounceDuration: Int = 250,
    size: Dp = 16.dp,
    onClick: () -> Unit,
    color: Color = TetTheme.colors.icon.primary,
) {
    // The three values are remembered, so they keep their positions across state changes, and each
    // new sequence starts from wherever the last one stopped.
    val firstAnim = remember { Animatable(0f) }
    val secondAnim = remember { Animatable(0f) }
    val thirdAnim = remember { Animatable(0f) }
    val bounce = loadingBounceAnimation(animationDuration = animationDuration)
    val spec = tween<Float>(durationMillis = bounceDuration, easing = LinearEasing)

    // A change of state cancels the running sequence and starts a new one. Each animateTo suspends
    // until it ends, so the steps inside a branch run one after another.
    LaunchedEffect(state) {
        when (state) {
            LoadingState.Loading -> {
                // This undoes a shown result in reverse order. The icon fades out first, then the
                // outer dots spread back out, and only then does the bounce grow.
                if (thirdAnim.value == 1f) {
                    thirdAnim.animateTo(0f, spec)
                    secondAnim.animateTo(0f, spec)
                }
                firstAnim.animateTo(1f, spec)
            }

            LoadingState.Success,
            LoadingState.Error,
            -> {
                // The bounce is flattened before the dots merge at the centre, and the icon fades
                // in last. Each value check lets the next step run only after the previous
                // animation reached its end value.
                firstAnim.animateTo(0f, spec)
                if (firstAnim.value == 0f) secondAnim.animateTo(1f, spec)
                if (secondAnim.value == 1f) thirdAnim.animateTo(1f, spec)
            }

            LoadingState.Default,
            null,
            -> {
                // This uses the same reverse order as the Loading branch, but it ends with the
                // bounce flattened to 0.
                if (thirdAnim.value == 1f) {
                    thirdAnim.animateTo(0f, spec)
                    secondAnim.animateTo(0f, spec)
                }
                firstAnim.animateTo(0f, spec)
            }
        }
    }

    val successIcon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_success))
    val errorIcon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_error))
    val loadingIcon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_reload))
    // The Loading, Default and null states get no result icon, so drawBounceDots draws only the
    // dots for them.
    val icon = when (state) {
        LoadingState.Success -> successIcon
        LoadingState.Error -> errorIcon
        else -> null
    }

    Canvas(
        modifier = Modifier
            .wrapContentSize()
            .onCondition(state == LoadingState.Default) {
                // Only the Default state accepts taps, and they show no ripple indication.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                )
            }
            .size(size, size),
        onDraw = {
            val translateX = this.size.width - size.toPx()

            if (state == LoadingState.Default) {
                drawIcon(
                    1f,
                    this.size.width,
                    this.size.height,
                    loadingIcon,
                    color,
                )
            } else {
                drawBounceDots(
                    offsetAnim = secondAnim,
                    phase = bounce,
                    scaleAnim = firstAnim,
                    color = color,
                    dotSize = dotSize,
                    dotPadding = dotPadding,
                    translateX = translateX,
                    sizePx = size.toPx(),
                    fadeValue = thirdAnim.value,
                    icon = icon,
                )
            }
        },
    )
}

/**
 * The dots are drawn in a space shifted right by translateX. The result icon is drawn afterwards
 * over the whole canvas, using fadeValue.
 */
private fun DrawScope.drawBounceDots(
    offsetAnim: Animatable<Float, AnimationVector1D>,
    phase: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    color: Color,
    dotSize: Dp = 2.dp,
    dotPadding: Dp = 2.dp,
    translateX: Float,
    sizePx: Float,
    fadeValue: Float,
    icon: VectorPainter?,
) {
    val transform = drawContext.transform
    val half = sizePx / 2

    // The finally block undoes this shift, so the icon below is drawn unshifted even if circle
    // drawing throws.
    transform.translate(left = translateX)
    try {
        // The dots collapse once the result icon is fully shown.
        val radius = if (round(fadeValue) != 1f) dotSize.toPx() else 0f
        // With the default 2.dp dots and 4.dp padding, the outer dots sit 6.dp either side of the
        // centre. When offsetAnim reaches 1, all three dots overlap at the centre.
        val horizontalOffset = radius + dotPadding.toPx()

        repeat(3) { index ->
            val x = when (index) {
                0 -> half + (1f - offsetAnim.value) * horizontalOffset
                1 -> half
                else -> half - (1f - offsetAnim.value) * horizontalOffset
            }
            // Subtracting the index lags each dot one radian behind the previous one. For example,
            // at phase 0 dot 1 sits about 0.84·radius above centre and dot 2 about 0.91·radius
            // above it. A scaleAnim of 0 flattens all the dots onto one line.
            val y = half + sin(phase - index) * radius * scaleAnim.value

            drawCircle(
                color = color,
                radius = radius,
                center = Offset(x, y),
            )
        }
    } finally {
        transform.translate(left = -translateX)
    }

    if (icon != null) {
        drawIcon(
            fadeValue,
            size.width,
            size.height,
            icon,
            color,
        )
    }
}

@Composable
fun loadingBounceAnimation(
    animationDuration: Int = 1000,
): Float {
    // The value restarts at −π after reaching π. Sine is equal at both ends, so the wave has no
    // visible jump at the restart.
    val infiniteTransition = rememberInfiniteTransition("Infinite transition")
    val value by infiniteTransition.animateFloat(
        initialValue = -Math.PI.toFloat(),
        targetValue = Math.PI.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = animationDuration,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "Bounce value animation",
    )
    // The delegated value is read here, so callers recompose on each animation frame and get the
    // new phase.
    return value
}

@Preview
@Composable
private fun ReloadComponentPreview() = TetTheme {
    // The defaults give the Default state, so the preview shows only the reload icon.
    AnimatedLoadingIcon(onClick = {})
}
