package no.calvadex.app.component.easteregg

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import kotlin.random.Random

// Sizes and speeds as shares of the game's width and height (per second).
private const val GROUND = 0.8f
private const val VAN_X = 0.15f
private const val VAN_SIZE = 0.1f
private const val SIGN_WIDTH = 0.06f
private const val SIGN_HEIGHT = 0.12f
private const val START_SPEED = 0.5f
private const val SPEED_UP = 0.02f
private const val JUMP_SPEED = 1.2f
private const val GRAVITY = 3.6f
private const val MIN_GAP = 0.45f

@Composable
fun DinoGame(modifier: Modifier = Modifier) {
    Delivery(modifier)
}

/** The delivery van jumps (on a tap) over the stop signs coming down the road; each sign passed scores a point. */
@Composable
fun Delivery(modifier: Modifier = Modifier) {
    val state = remember { StopSignsState(velocityX = START_SPEED) }
    // The van's height above the road; the frame loop sets it, and drawing reads it.
    var height by remember { mutableFloatStateOf(0f) }
    var frameNanos by remember { mutableLongStateOf(0L) }
    LaunchedEffect(state) {
        frameNanos = withInfiniteAnimationFrameNanos { it }
        while (true) {
            withInfiniteAnimationFrameNanos { now ->
                height = state.step(height, (now - frameNanos) / 1_000_000_000f)
                frameNanos = now
            }
        }
    }
    val textMeasurer = rememberTextMeasurer()
    Canvas(modifier.pointerInput(state) { detectTapGestures { if (height == 0f) state.velocityY = JUMP_SPEED } }) {
        // Nothing moves before the first frame; reading the frame time redraws the road on every frame.
        if (frameNanos == 0L) return@Canvas
        val w = size.width
        val h = size.height
        drawLine(Color.Gray, Offset(0f, GROUND * h), Offset(w, GROUND * h), strokeWidth = 4f)
        drawRect(Color(0xFF1565C0), Offset(VAN_X * w, (GROUND - height - VAN_SIZE) * h), Size(VAN_SIZE * w, VAN_SIZE * h))
        state.stopSigns.forEach { sign ->
            val centre = Offset((sign.x + SIGN_WIDTH / 2) * w, (GROUND - SIGN_HEIGHT) * h + SIGN_WIDTH * w / 2)
            drawLine(Color.DarkGray, centre, Offset(centre.x, GROUND * h), strokeWidth = 6f)
            drawCircle(Color(0xFFC62828), SIGN_WIDTH * w / 2, centre)
        }
        drawText(textMeasurer, state.score.toString(), Offset(0.9f * w, 0.05f * h))
    }
}

/**
 * Moves the game on by [seconds]: the van rises and falls from [height], the signs move left at velocityX, a sign
 * behind the van scores and speeds the road up, a new sign comes in at the right once the last is far enough in,
 * and a sign hit starts the game over. Returns the van's new height.
 */
internal fun StopSignsState.step(height: Float, seconds: Float, random: Random = Random): Float {
    var y = height + velocityY * seconds
    velocityY -= GRAVITY * seconds
    if (y <= 0f) {
        y = 0f
        velocityY = 0f
    }
    stopSigns.forEach { it.x -= velocityX * seconds }
    stopSigns.filter { !it.passed && it.x + SIGN_WIDTH < VAN_X }.forEach {
        it.passed = true
        score++
        velocityX += SPEED_UP
    }
    stopSigns.removeAll { it.x + SIGN_WIDTH < 0f }
    if (stopSigns.lastOrNull().let { it == null || it.x < 1f - MIN_GAP }) {
        stopSigns.add(StopSign(1f + random.nextFloat() * MIN_GAP))
    }
    if (y < SIGN_HEIGHT && stopSigns.any { it.x < VAN_X + VAN_SIZE && it.x + SIGN_WIDTH > VAN_X }) {
        stopSigns.clear()
        score = 0
        velocityX = START_SPEED
        velocityY = 0f
        return 0f
    }
    return y
}
