package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import no.calvadex.app.R
import no.calvadex.app.common.extensions.drawIcon
import no.renbeto.ds.themes.TetTheme
import kotlin.math.sin

/**
 * Represents an animation which is a combination of a progress indefinite bar along with text indicating what is happening
 * to a bike that is being unlocked.
 *
 * @param modifier Container modifier
 * @param pelbeTecAnimationState The state object, allowing the composable to determine its own animation by a given state.
 * @param message Message which is shown at the center of the canvas in the success state.
 * @param backgroundColor Color of the drawn shapes
 * @param size The radius of the drawn shapes
 * @param padding Padding between our indefinite progress sequence
 * @param animationMillis Duration of one full cycle of the infinite bounce transition
 * @param delayMillis Duration animating shapes
 * @param radius The size to which this animation finally expands
 */
@Composable
fun PelbeTecUnlockAnimation(
    modifier: Modifier = Modifier,
    pelbeTecAnimationState: UnlockUiState,
    message: String = "",
    backgroundColor: Color = TetTheme.colors.palette.accent,
    size: Dp = 3.dp,
    padding: Dp = dimensionResource(R.dimen.unlock_animation_padding),
    animationMillis: Int = 1000,
    delayMillis: Int = 250,
    radius: Dp = 104.dp,
) {
    // T1 scales the bounce height (0 = dots still, 1 = full bounce), T2 pulls the outer dots in (0
    // = spread apart, 1 = stacked on the middle one), and animationState grows the canvas and
    // middle circle (0 = dots only, 1 = full radius).
    val animationMillisT1 = remember { Animatable(0f) }
    val animationMillisT2 = remember { Animatable(0f) }
    val animationState = remember { Animatable(0f) }

    // Infinite bounce transition
    val infiniteTransition = rememberInfiniteTransition(label = "Infinite bounce transition")
    // Runs linearly from -π to π, so sin covers one full period per cycle, and the Restart jump is
    // seamless because sin(-π) equals sin(π).
    val bounceAnimationValue by infiniteTransition.animateFloat(
        initialValue = -Math.PI.toFloat(),
        targetValue = Math.PI.toFloat(),
        animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = animationMillis, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
        label = "Bounce value animation",
    )

    // The canvas grows from the size of the three dots to the full radius
    val spacing = size + padding
    // With, say, 5.dp padding the spacing is 8.dp, so the canvas goes from 24.dp by 16.dp at 0 to
    // 104.dp by 104.dp at 1.
    val animationWidth = 3 * spacing + animationState.value * (radius - 3 * spacing)
    val animationHeight = 2 * spacing + animationState.value * (radius - 2 * spacing)
    val animationSpec = tween<Float>(delayMillis, easing = FastOutSlowInEasing)

    // A new state cancels the running effect, and each animateTo suspends until it finishes, so
    // the steps in each branch run one after another rather than together.
    LaunchedEffect(key1 = pelbeTecAnimationState) {
        when (pelbeTecAnimationState) {
            UnlockUiState.Loading -> {
                // If any part of the result sequence has run, undo it in reverse (shrink,
                // spread the dots apart) before the bounce starts again.
                if (animationState.value > 0f || animationMillisT2.value > 0f) {
                    animationState.animateTo(0f, animationSpec = animationSpec)
                    animationMillisT2.animateTo(0f, animationSpec = animationSpec)
                    animationMillisT1.animateTo(1f, animationSpec = animationSpec)
                } else {
                    animationMillisT1.animateTo(1f, animationSpec = animationSpec)
                }
            }
            UnlockUiState.Success,
            UnlockUiState.Error,
            -> {
                // Going into a result the bounce stops first, then the outer dots slide onto the
                // middle one, and only then does the canvas and middle circle grow.
                animationMillisT1.animateTo(0f, animationSpec = animationSpec)
                // Only reached after the previous animateTo has finished.
                if (animationMillisT1.value == 0f) {
                    animationMillisT2.animateTo(1f, animationSpec = animationSpec)
                }
                if (animationMillisT2.value == 1f) {
                    animationState.animateTo(1f, animationSpec = animationSpec)
                }
            }

            UnlockUiState.Default -> {
                if (animationState.value == 1f) {
                    animationState.animateTo(0f, animationSpec = animationSpec)
                    animationMillisT2.animateTo(0f, animationSpec = animationSpec)
                    animationMillisT1.animateTo(0f, animationSpec = animationSpec)
                }
                animationMillisT1.animateTo(0f, animationSpec = animationSpec)
            }
        }
    }

    // Main canvas
    val textMeasurer = rememberTextMeasurer()
    val measuredText =
        textMeasurer.measure(
            text = message,
            style =
                TextStyle(
                    color = TetTheme.colors.content.primary,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(R.font.message_font)),
                    textAlign = TextAlign.Center,
                    lineHeight = 40.sp,
                ),
        )
    val successBikeRadial = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_unlock_animation))
    val iconColor = TetTheme.colors.content.primary
    Canvas(modifier = modifier.size(animationWidth, animationHeight)) {
        // Holds the full width and height, not the center. The draw functions below halve these
        // values themselves.
        val canvasCenterX = this.size.width
        val canvasCenterY = this.size.height
        val parentCenterToSizeScale =
            this.size.width
                .div(2f)
        val parentCenterYToSizeScale =
            this.size.height
                .div(2f)
        val sizePx = size.toPx()
        val paddingPx = padding.toPx()
        val radiusPx = radius.toPx()
        val scaleCenter = paddingPx + sizePx

        // Main for loop for all the indefinite progress shapes (circles)
        for (i in 0..2) {

            // The outer dots sit one spacing left and right of the center, and reach the center
            // when T2 is 1.
            val dist = parentCenterToSizeScale.plus((1f - animationMillisT2.value) * scaleCenter)
            val dist2 = parentCenterToSizeScale.minus((1f - animationMillisT2.value) * scaleCenter)
            // Each dot lags the previous one by 1 radian of phase, which gives the wave. The peak
            // offset is 2 × the dot radius (6.dp by default), times T1.
            val height = parentCenterYToSizeScale + sin(bounceAnimationValue - i) * (sizePx * 2f) * animationMillisT1.value
            when (i) {
                0 -> drawCircle(backgroundColor, sizePx, Offset(dist, height))
                // Grows to half of radius, so at full state its diameter equals the full canvas
                // size (52.dp radius for 104.dp).
                1 -> drawCircle(backgroundColor, sizePx + animationState.value * (radiusPx / 2f - sizePx), Offset(parentCenterToSizeScale, height))
                else -> drawCircle(backgroundColor, sizePx, Offset(dist2, height))
            }
        }

        // Success shows the message, the other states show the icon
        when (pelbeTecAnimationState) {
            UnlockUiState.Success -> drawSuccessMessage(
                textSize = measuredText.size,
                scaleFactor = animationState.value,
                result = measuredText,
                parentCenterX = canvasCenterX,
                parentCenterY = canvasCenterY,
            )

            else ->
                drawIcon(
                    animationState.value,
                    canvasCenterX,
                    canvasCenterY,
                    successBikeRadial,
                    iconColor,
                )
        }
    }
}

/**
 *  Draws a message on a [DrawScope] instance, typically used for Canvases.
 *  @param textSize is the size of the measured text
 *  @param scaleFactor scales the text around the center of the canvas
 *  @param result is the measured text to be drawn on the Canvas
 *  @param parentCenterX is the width of the Canvas
 *  @param parentCenterY is the height of the Canvas
 * */
private fun DrawScope.drawSuccessMessage(
    textSize: IntSize,
    scaleFactor: Float,
    result: TextLayoutResult,
    parentCenterX: Float,
    parentCenterY: Float,
) {
    // scale pivots on the canvas center by default, so the text grows outward from the middle and
    // is invisible at 0.
    scale(scale = scaleFactor) {
        // Draw the text at the calculated position (offset)
        drawText(textLayoutResult = result, topLeft = Offset((parentCenterX - textSize.width) / 2f, (parentCenterY - textSize.height) / 2f))
    }
}

/**
 * Preview of the unlock animation in its different states.
 */
@Composable
@Preview
private fun RuterLoaderComponentPreview() {
    TetTheme(false) {
        Column(
            Modifier.padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            PelbeTecUnlockAnimation(
                modifier = Modifier.size(72.dp),
                pelbeTecAnimationState = UnlockUiState.Success,
            )
            PelbeTecUnlockAnimation(
                pelbeTecAnimationState = UnlockUiState.Error,
            )
            PelbeTecUnlockAnimation(pelbeTecAnimationState = UnlockUiState.Loading)
        }
    }
}
