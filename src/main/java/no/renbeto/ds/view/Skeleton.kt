package no.renbeto.ds.view

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize
import preview.PreviewMarker

/**
 * Animated skeleton for core components, see buttons, for an example.
 *
 * @param circular draws a fully rounded skeleton instead of using [cornerRadius]
 * @param baseColor used for skeleton animation ticker
 * @param size (size of the button, influences in which scale it will be displayed)
 * @param highlightColor used for skeleton animation ticker
 * @param cornerRadius (corner radius of the skeleton)
 */
@Composable
public fun AnimatedSkeleton(
    modifier: Modifier = Modifier,
    circular: Boolean = false,
    baseColor: Color = TetTheme.colors.skeleton.base,
    highlightColor: Color = TetTheme.colors.skeleton.highlight,
    size: ButtonSize? = null,
    cornerRadius: Dp = dimensionResource(R.dimen.corner_radius),
) {
    // The caller's modifier goes first, so its size settles the area that the background then
    // fills.
    SkeletonColorAnimateTicker(
        baseColor = baseColor,
        highlightColor = highlightColor,
        contentToAnimate = { animatedColor ->
            Spacer(
                modifier = modifier
                    .background(
                        animatedColor,
                        shape = if (circular) {
                            // The Int overload is a percentage, so 50% of the shorter side rounds
                            // each end fully, giving a pill or a circle whatever the size.
                            RoundedCornerShape(50)
                        } else {
                            RoundedCornerShape(cornerRadius)
                        },
                    )
                    .defaultMinSize(
                        minHeight = when (size) {
                            ButtonSize.SMALL -> 32.dp
                            ButtonSize.MEDIUM -> 48.dp
                            ButtonSize.LARGE -> 56.dp
                            // With no button size, the skeleton still keeps a 24.dp minimum so it
                            // stays visible with no content.
                            null -> 24.dp
                        },
                    ),
            )
        },
    )
}

/**
 * Animates color ticker that runs between tho colors in an infinite loop, until unmounted.
 *
 * @param contentToAnimate receives the current animated color
 */
@Composable
public fun SkeletonColorAnimateTicker(
    baseColor: Color = TetTheme.colors.skeleton.base,
    highlightColor: Color = TetTheme.colors.skeleton.highlight,
    contentToAnimate: @Composable (color: Color) -> Unit,
) {
    val transition = rememberInfiniteTransition("Infinite transition")
    // Reverse mode runs base to highlight in 500 ms and back in another 500 ms, so one full pulse
    // takes 1000 ms at constant speed.
    val animatedColor by transition.animateColor(
        initialValue = baseColor,
        targetValue = highlightColor,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 500,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "Animated color",
    )
    // The delegated value is read here, so this scope recomposes each frame and the content gets
    // the new color.
    contentToAnimate(animatedColor)
}

/**
 * Example preview - Animated Skeleton component
 */
@PreviewMarker
@Composable
private fun Preview_AnimatedSkeletonExample() {
    TetTheme {
        // No size is given, so the height defaults to the 24.dp minimum.
        AnimatedSkeleton(
            modifier = Modifier.width(200.dp),
        )
    }
}
