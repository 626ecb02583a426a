/*
 * Shows the renvevel drawable as a 400 dp image that scales and fades in when visible turns true,
 * and scales and fades out when it turns false. While it is shown, one infinite transition drives
 * a looping idle wobble. A tap only calls onDismiss, so hiding the image is left to the caller
 * flipping visible.
 */
package renvevel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R

@Composable
fun Renvevel(
    visible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = scaleIn() +
                fadeIn(),
        exit = scaleOut() +
                fadeOut(),
    ) {
        // The transition is created inside the AnimatedVisibility content, so it only runs while
        // the image is in composition.
        val animatedRenvevel = rememberInfiniteTransition(label = "Renvevel idle cycle")
        val renvevelScale = animatedRenvevel.animateFloat(
            initialValue = .95f,
            targetValue = 1.05f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1250),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "Renvevel Scale",
        )
        // Both animations use the same 1250 ms tween with reverse repeat, so scale (0.95 to 1.05)
        // and rotation (-5 to 5 degrees) reach their ends together every 1.25 s.
        val renvevelRotate = animatedRenvevel.animateFloat(
            initialValue = -5f,
            targetValue = 5f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1250),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "Renvevel Rotate",
        )

        Image(
            painter = painterResource(R.drawable.renvevel),
            contentDescription = "Renvevel",
            modifier = Modifier
                .size(400.dp)
                .clickable {
                    onDismiss()
                }
                .graphicsLayer {
                    // Values are read inside the graphicsLayer lambda, so each animation frame
                    // updates only the layer and does not recompose.
                    scaleX = renvevelScale.value
                    scaleY = renvevelScale.value
                    rotationZ = renvevelRotate.value
                },
        )
    }
}
