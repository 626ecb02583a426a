/*
 * Draws a 32dp round save-trip button on a Canvas, and what it draws depends on a
 * TravelSuggestionsState. Save and Error show a save icon, Loading shows three bobbing dots,
 * Success shows a success icon, and Delete widens the canvas to fit a label beside a delete icon.
 * Two Animatables hold the shared motion state. A LaunchedEffect keyed on the state drives them,
 * and the draw lambda reads them through drawLoading. On Success or Error the effect settles the
 * bounce to zero, then pulls the outer dots into the middle, and calls onAnimationEnd only for
 * Success.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.sin
import no.calvadex.app.R
import no.calvadex.app.feature.travel.details.loadingBounceAnimation
import no.renbeto.ds.themes.TetTheme

@Composable
fun SaveTripButtonWithAnimation(
    modifier: Modifier = Modifier,
    state: TravelSuggestionsState = TravelSuggestionsState.Save,
    bounceDurationMillis: Int = 1000,
    circleSpacing: Dp = dimensionResource(R.dimen.loading_circle_spacing),
    circleRadius: Dp = 3.dp,
    animationDurationMillis: Int = 250,
    onClick: () -> Unit,
    onAnimationEnd: () -> Unit,
) {
    // Scales how far the dots swing up and down: 0 keeps them on the centre line, and 1 gives the
    // full swing of twice the dot radius.
    val bounceAnimation = remember { Animatable(0f) }

    // Sets how far the outer dots sit from the middle: at 0 they are one full distance away, and
    // at 1 they lie on top of the middle dot.
    val circleXPosAnimation = remember { Animatable(0f) }

    // drawLoading uses this value as the phase passed to sin, and each dot subtracts its index
    // from it.
    val xBounce = loadingBounceAnimation(bounceDurationMillis)

    // One linear tween is shared by every transition, so with the default of 250 ms each settle or
    // collapse takes a quarter of a second.
    val animateContinuouslyModel =
        tween<Float>(
            durationMillis = animationDurationMillis,
            easing = LinearEasing,
        )

    // The effect restarts whenever state changes, which cancels any animation still running for
    // the previous state.
    LaunchedEffect(state) {
        when (state) {
            TravelSuggestionsState.Loading -> {
                // Snaps the dots back to their spread positions, because an earlier Success or
                // Error may have left them collapsed at 1.
                circleXPosAnimation.snapTo(0f)
                bounceAnimation.animateTo(
                    targetValue = 1f,
                    animationSpec = animateContinuouslyModel,
                )
            }
            TravelSuggestionsState.Success, TravelSuggestionsState.Error -> {
                bounceAnimation.animateTo(
                    targetValue = 0f,
                    animationSpec = animateContinuouslyModel,
                )
                // Once the bounce has settled, the circles move together to the centre
                if (bounceAnimation.value == 0f) {
                    circleXPosAnimation.animateTo(
                        targetValue = 1f,
                        animationSpec = animateContinuouslyModel,
                    )
                }
                // This runs only after both suspending animateTo calls have finished, so the
                // caller is told only once the dots have fully merged.
                if (state == TravelSuggestionsState.Success) {
                    onAnimationEnd()
                }
            }
            // Only the bounce is reset here, and circleXPosAnimation keeps its value until the
            // next Loading snaps it back.
            TravelSuggestionsState.Save, TravelSuggestionsState.Delete -> {
                bounceAnimation.animateTo(
                    targetValue = 0f,
                    animationSpec = animateContinuouslyModel,
                )
            }
        }
    }
    // Each painter is remembered, so the vector is not rebuilt on every recomposition.
    val successIcon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_save_success))
    val saveIcon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_save_trip))
    val deleteIcon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_delete_trip))

    val iconTint = TetTheme.colors.light.onNeutralPrimary
    val backgroundTint = TetTheme.colors.light.brandPrimary
    val backgroundRadius = 16.dp

    val textMeasurer = rememberTextMeasurer()
    // The label is measured on every composition because its width decides the canvas width in
    // Delete and is drawn as-is by drawDelete.
    val layoutResult =
        textMeasurer.measure(
            text = stringResource(R.string.delete_saved_trip),
            style =
                TetTheme.typography.button.copy(
                    color = TetTheme.colors.light.onNeutralPrimary,
                    textAlign = TextAlign.Center,
                ),
        )
    val buttonSize = 32.dp
    // Converts the measured pixel width to Dp so it can be added to buttonSize.
    val textWidth = with(LocalDensity.current) { layoutResult.size.width.toDp() }

    // The canvas is widened only in Delete. For example, a 60dp label gives a 92dp-wide canvas.
    // Passing indication = null means a tap shows no ripple.
    Canvas(
        modifier =
            modifier
                .size(
                    width = if (state == TravelSuggestionsState.Delete) textWidth + buttonSize else buttonSize,
                    height = buttonSize,
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                ),
        onDraw = {
            val availableSpace = size.width - buttonSize.toPx()
            when (state) {
                // Outside Delete the canvas is exactly buttonSize wide, so availableSpace is 0 and
                // the 16dp-radius background fills the 32dp square centred at x = 16dp.
                TravelSuggestionsState.Loading -> {
                    drawCircle(
                        color = backgroundTint,
                        radius = backgroundRadius.toPx(),
                        center = center.copy(x = availableSpace + buttonSize.toPx() / 2),
                    )
                    // Passing buttonSize as canvasWidth keeps the dots centred in the button
                    // square, which is then shifted right by availableSpace.
                    drawLoading(
                        circleXPosAnimation = circleXPosAnimation,
                        xBounce = xBounce,
                        bounceAnimation = bounceAnimation,
                        colour = iconTint,
                        radius = circleRadius,
                        spacing = circleSpacing,
                        paddingStart = availableSpace,
                        canvasWidth = buttonSize.toPx(),
                    )
                }
                TravelSuggestionsState.Success -> {
                    drawCircle(
                        color = backgroundTint,
                        radius = backgroundRadius.toPx(),
                        center = center.copy(x = availableSpace + buttonSize.toPx() / 2),
                    )
                    // The 16dp icon is placed 8dp in from the circle's left edge and 8dp from the
                    // top, which centres it inside the 32dp circle.
                    drawIcon(
                        painter = successIcon,
                        colour = iconTint,
                        paddingStart = availableSpace + 8.dp.toPx(),
                    )
                }
                // Error draws the same image as Save, so in this state the effect's dot collapse
                // is not visible.
                TravelSuggestionsState.Save, TravelSuggestionsState.Error -> {
                    drawCircle(
                        color = backgroundTint,
                        radius = backgroundRadius.toPx(),
                        center = center.copy(x = availableSpace + buttonSize.toPx() / 2),
                    )
                    drawIcon(
                        painter = saveIcon,
                        colour = iconTint,
                        paddingStart = availableSpace + 8.dp.toPx(),
                    )
                }
                // Delete draws no background circle, only the icon and the label.
                TravelSuggestionsState.Delete -> {
                    drawDelete(
                        textLayoutResult = layoutResult,
                        painter = deleteIcon,
                        colour = iconTint,
                    )
                }
            }
        },
    )
}

/**
 * The icon sits 8dp from the left edge. The label starts at 32dp, just past the icon's square, and
 * 6dp from the top, with its colour taken from the measured style.
 */
private fun DrawScope.drawDelete(
    textLayoutResult: TextLayoutResult,
    painter: VectorPainter,
    colour: Color,
) {
    drawIcon(
        painter = painter,
        colour = colour,
        paddingStart = 8.dp.toPx(),
    )
    drawText(
        textLayoutResult = textLayoutResult,
        topLeft =
            Offset(
                x = 32.dp.toPx(),
                y = 6.dp.toPx(),
            ),
    )
}

/**
 * Shifts the origin by paddingStart and 8dp down, then draws the painter at 16 × 16dp. The tint
 * filter replaces the icon's own colours with colour.
 */
private fun DrawScope.drawIcon(
    painter: VectorPainter,
    colour: Color,
    paddingStart: Float,
) {
    val iconSize = 16
    translate(left = paddingStart, top = 8.dp.toPx()) {
        with(painter) {
            draw(
                size = Size(iconSize.dp.toPx(), iconSize.dp.toPx()),
                colorFilter = ColorFilter.tint(color = colour),
            )
        }
    }
}

// Draws three bouncing loading circles, centred within canvasWidth and shifted by paddingStart
fun DrawScope.drawLoading(
    circleXPosAnimation: Animatable<Float, AnimationVector1D>,
    xBounce: Float,
    bounceAnimation: Animatable<Float, AnimationVector1D>,
    colour: Color,
    radius: Dp = 2.dp,
    spacing: Dp = 2.dp,
    paddingStart: Float,
    canvasWidth: Float,
) {
    // middle is used for both x and y, so the dots are centred in a square of side canvasWidth
    // placed after paddingStart.
    translate(left = paddingStart) {
        val middle = canvasWidth / 2
        val radiusPx = radius.toPx()
        // With the default 2dp radius and 2dp spacing, distance is 4dp. At circleXPos 0 the outer
        // dots sit at middle ± 4dp, and at 0.5 they sit at middle ± 2dp.
        val distance = spacing.toPx() + radiusPx
        for (i in 0 until 3) {
            val xLeft = middle + (1 - circleXPosAnimation.value) * distance
            val xRight = middle - (1 - circleXPosAnimation.value) * distance
            // Each index lags the one before it by one radian, so the dots bob out of step. With a
            // 3dp radius and full bounce, the dots move up to ±6dp from the centre line.
            val yCenter = middle + sin(xBounce - i) * (radiusPx * 2) * bounceAnimation.value
            // Index 0 is drawn at middle plus the offset, index 1 at the middle, and index 2 at
            // middle minus the offset.
            when (i) {
                0 -> drawCircle(color = colour, radius = radiusPx, center = Offset(xLeft, yCenter))
                1 -> drawCircle(color = colour, radius = radiusPx, center = Offset(middle, yCenter))
                else -> drawCircle(color = colour, radius = radiusPx, center = Offset(xRight, yCenter))
            }
        }
    }
}

/**
 * This preview shows the default Save state with no-op callbacks.
 */
@Preview
@Composable
private fun SaveButtonComponentPreview() {
    TetTheme {
        SaveTripButtonWithAnimation(
            onClick = {},
            onAnimationEnd = {},
        )
    }
}
