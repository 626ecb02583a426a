package no.calvadex.app.feature.fentetix.common.camera

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Adds a white overlay that momentarily flashes when a picture is taken.
 *
 * Note: This component does not take a picture. It only creates a layout and overlay. The component to take a picture
 * has to be added as [content]. [state] can be used to tell when a picture has been taken.
 *
 * @param modifier The [modifier] to be applied to the layout.
 * @param state The current state of this effect.
 * @param durationMillis The amount of time this effect should be shown.
 * @param color The color this effect should have.
 * @param content The content that will take a picture.
 */
@Composable
public fun CameraShutterEffect(
    modifier: Modifier = Modifier,
    state: CameraShutterEffectState = rememberCameraShutterEffectState(),
    durationMillis: Int = 1000,
    color: Color = Color.White,
    content: @Composable () -> Unit,
) {
    // While shown the overlay jumps to the target color, then fades out to transparent.
    val targetValue = if (state.isShown) {
        // The caller's alpha is replaced with 0.3, so the content stays visible through the flash.
        Color(red = color.red, green = color.green, blue = color.blue, alpha = 0.3f)
    } else {
        Color.Transparent
    }
    // Showing snaps straight to the flash color. Only the return to transparent is animated, over
    // durationMillis.
    val animationSpec = if (state.isShown) snap<Color>() else tween<Color>(durationMillis = durationMillis, easing = LinearEasing)
    // The snap finishes at once and this calls hide(), which starts the fade. When the fade ends
    // it calls hide() again, which changes nothing. Keying on state keeps the same listener across
    // recompositions.
    val finishedListener = remember(state) { { _: Color -> state.hide() } }
    val color by animateColorAsState(
        targetValue = targetValue,
        animationSpec = animationSpec,
        label = "Camera shutter effect animation",
        finishedListener = finishedListener,
    )

    Box(modifier.wrapContentSize()) {
        content()
        // Drawn after content so it sits on top. It fills the Box, which is sized to the content.
        Spacer(modifier = Modifier.fillMaxSize().background(color))
    }
}

/**
 * Creates a [CameraShutterEffectState] that is remembered across compositions and can be used to set a
 * [CameraShutterEffect].
 *
 * @see [rememberSaveable]
 */
@Suppress("WeakerAccess", "MemberVisibilityCanBePrivate")
@Composable
public fun rememberCameraShutterEffectState(): CameraShutterEffectState =
    rememberSaveable(saver = CameraShutterEffectState.Saver) {
        CameraShutterEffectState()
    }
