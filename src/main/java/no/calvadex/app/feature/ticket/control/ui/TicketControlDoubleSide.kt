/*
 * Shows either the front or the back face of a card, chosen from the current rotation angles, so
 * callers can animate a flip just by passing changing angles. isFlipped compares rotationY and
 * rotationX, and a Box with a graphicsLayer draws the chosen face. The back face gets adjusted
 * rotations, while the front gets the angles unchanged.
 */
package no.calvadex.app.feature.ticket.control.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.abs

@Composable
fun TicketControlDoubleSide(
    modifier: Modifier = Modifier,
    translationX: Float = 0f,
    translationY: Float = 0f,
    rotationX: Float = 0f,
    rotationY: Float = 0f,
    rotationZ: Float = 0f,
    cameraDistance: Float = 8f,
    orientation: TicketControlOrientation? = TicketControlOrientation.VERTICAL,
    front: @Composable () -> Unit,
    back: @Composable () -> Unit,
) {
    // Example: rotationY = 120 and rotationX = 0 flips only one axis, so the back is shown; with
    // both at 120 the two flips cancel and the front is shown.
    val state = isFlipped(rotationY, rotationX)

    if (state) {
        // With VERTICAL, rotationY = 120 becomes -60. With HORIZONTAL, rotationX is shifted by 180
        // and rotationY is negated. A null orientation matches neither branch, so rotationX is
        // kept and rotationY is negated.
        Box(
            modifier = modifier
                .graphicsLayer(
                    translationX = translationX,
                    translationY = translationY,
                    /* Flip the rotationX value if it is horizontal */
                    rotationX = if (orientation == TicketControlOrientation.HORIZONTAL) rotationX - 180f else rotationX,
                    /* Flip the rotationY value if it is vertical */
                    rotationY = if (orientation == TicketControlOrientation.VERTICAL) rotationY - 180f else -rotationY,
                    /*
                    Negate the rotationZ value
                    since the z-axis is inverted at this side
                     */
                    rotationZ = -rotationZ,
                    cameraDistance = cameraDistance,
                ),
            contentAlignment = Alignment.Center,
        ) {
            back()
        }
    } else {
        Box(
            modifier = modifier
                .graphicsLayer(
                    translationX = translationX,
                    translationY = translationY,
                    rotationX = rotationX,
                    rotationY = rotationY,
                    rotationZ = rotationZ,
                    cameraDistance = cameraDistance,
                ),
            contentAlignment = Alignment.Center,
        ) {
            front()
        }
    }
}

/* True when exactly one of the two rotations turns the back side towards the viewer */
private fun isFlipped(
    rotationY: Float,
    rotationX: Float,
): Boolean =
    when {
        // xor means a second half-turn on the other axis brings the front back into view.
        isRotationInverted(rotationY) xor isAngleInverted(rotationX) -> true
        else -> false
    }

/**
 * Example: -450 gives abs 450 % 360 = 90, which is not above 90, so it is false; exactly 90 and
 * 270 count as front-facing, while 200 is true.
 */
private fun isAngleInverted(angle: Float): Boolean = (abs(angle) % 360 > 90) && (abs(angle) % 360 < 270)

/**
 * Same range test as isAngleInverted, applied here to rotationY.
 */
private fun isRotationInverted(angle: Float): Boolean = (abs(angle) % 360 > 90) && (abs(angle) % 360 < 270)
