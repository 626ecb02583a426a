package no.renbeto.ds.view.departure

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.themes.DesignThemeProvider
import preview.PreviewMarker
import resources.R

/**
 * Composable for a pulsing realtime indicator with dynamic colors.
 * Displays a breathing center dot with two staggered expanding/fading ripples.
 */
@Composable
fun RealtimeIndicator(
  size: Dp = dimensionResource(R.dimen.extra_small_4dp),
  progressIndicator: DepartureStatus
) {
  // Every status except IN_ROUTE, including NONE, gets the error colour.
  val indicatorColor = when (progressIndicator) {
    DepartureStatus.IN_ROUTE -> TetTheme.colors.status.success
    else -> TetTheme.colors.status.error // default
  }

  // The base radius is a quarter of the canvas side, so ripples at 2x reach half the side, which
  // is the canvas edge. For example, 4dp at density 2 is 8px: the base radius is 2px, the dot
  // peaks at 2.4px and the ripples end at 4px.
  val baseRadiusPx = with(LocalDensity.current) { size.toPx() } / 4f

  // Infinite pulsing transitions
  val infiniteTransition = rememberInfiniteTransition()

  // Center dot animation (slight breathing)
  val centerDotScale = infiniteTransition.animateFloat(
    initialValue = baseRadiusPx,
    targetValue = baseRadiusPx * 1.2f,
    animationSpec = infiniteRepeatable(
      animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
      repeatMode = RepeatMode.Reverse
    ),
    label = "inner-circle"
  )

  // Ripple 1: Continuous expand + fade
  val ripple1Scale = infiniteTransition.animateFloat(
    initialValue = 1f,
    targetValue = 2.0f,
    animationSpec = infiniteRepeatable(
      animation = tween(2000, easing = LinearEasing),
      repeatMode = RepeatMode.Restart,
      initialStartOffset = StartOffset(offsetMillis = 200)
    ),
    label = "ripple1-scale"
  )
  // This must keep the same duration, easing and offset as ripple1Scale. Alpha then reaches 0 just
  // as the radius peaks, so the jump back to the small radius on restart is not visible.
  val ripple1Alpha = infiniteTransition.animateFloat(
    initialValue = 1f,
    targetValue = 0f,
    animationSpec = infiniteRepeatable(
      animation = tween(2000, easing = LinearEasing),
      repeatMode = RepeatMode.Restart,
      initialStartOffset = StartOffset(offsetMillis = 200)
    ),
    label = "ripple1-alpha"
  )

  // Ripple 2: Continuous expand + fade (offset to stagger)
  val ripple2Scale = infiniteTransition.animateFloat(
    initialValue = 1f,
    targetValue = 2.0f,
    animationSpec = infiniteRepeatable(
      animation = tween(2000, easing = LinearEasing),
      repeatMode = RepeatMode.Restart,
      initialStartOffset = StartOffset(offsetMillis = 600)
    ),
    label = "ripple2-scale"
  )
  // Ripple 2 starts 400ms after ripple 1 (600 vs 200ms), and because both run 2000ms cycles the
  // two rings stay that far apart.
  val ripple2Alpha = infiniteTransition.animateFloat(
    initialValue = 1f,
    targetValue = 0f,
    animationSpec = infiniteRepeatable(
      animation = tween(2000, easing = LinearEasing),
      repeatMode = RepeatMode.Restart,
      initialStartOffset = StartOffset(offsetMillis = 600)
    ),
    label = "ripple2-alpha"
  )

  // Circles are centred on the canvas by default. centerDotScale holds a pixel radius, not a
  // factor, and reverses every 1000ms. The draw alpha multiplies the colour's 0.6, so ripples peak
  // at 0.6 opacity.
  Canvas(modifier = Modifier.size(size)) {
    // Center dot
    drawCircle(
      color = indicatorColor.copy(alpha = 0.4f),
      radius = centerDotScale.value
    )

    // Ripple 1
    drawCircle(
      color = indicatorColor.copy(alpha = 0.6f),
      radius = baseRadiusPx * ripple1Scale.value,
      alpha = ripple1Alpha.value
    )

    // Ripple 2
    drawCircle(
      color = indicatorColor.copy(alpha = 0.6f),
      radius = baseRadiusPx * ripple2Scale.value,
      alpha = ripple2Alpha.value
    )
  }
}

@PreviewMarker
@Composable
private fun RealtimeIndicatorComposablePreview() {
  DesignThemeProvider {
    RealtimeIndicator(
      progressIndicator = DepartureStatus.IN_ROUTE
    )
  }
}
