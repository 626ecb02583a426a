/*
 * Draws a vertical wavy line sized from the canvas it is given. SquigglyLine hosts a full-size
 * Canvas whose draw pass rebuilds the path from the current size and strokes it. The path runs a
 * short straight lead, four curved segments that bulge alternately right and left and each return
 * to the same x, then a second lead; every length scales with the canvas height.
 */
package travel.details.detailitems

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.min
import no.renbeto.ds.themes.TetTheme

/**
 * The size comes only from the modifier; strokeWidth is in pixels, not dp, so the same value looks
 * thinner on denser screens.
 */
@Composable
fun SquigglyLine(
    modifier: Modifier = Modifier,
    strokeWidth: Float = 5.0f,
    color: Color = TetTheme.colors.line.primary,
) {
    Box(
        modifier = modifier,
    ) {
        Canvas(modifier = Modifier.fillMaxSize().align(Alignment.Center)) {
            drawSquigglyStroke(color, strokeWidth, drawScope = this)
        }
    }
}

@Preview
@Composable
private fun SquigglyLinePreview() {
    SquigglyLine(
        modifier = Modifier.width(100.dp),
        strokeWidth = 20.0f,
        color = TetTheme.colors.line.primary,
    )
}

/**
 * Builds a new Path on every draw from drawScope.size, so a resize redraws the shape to fit.
 */
private fun drawSquigglyStroke(
    color: Color,
    strokeWidth: Float,
    drawScope: DrawScope,
) {
    drawScope.drawPath(
        path = createSquigglyPath(drawScope.size),
        color = color,
        style = Stroke(width = strokeWidth),
    )
}

/**
 * With height 100, the leads cover y 0 to 5 and 95 to 100, and four 22.5-high segments cover 5 to
 * 95.
 */
private fun createSquigglyPath(size: Size): Path {
    val path = Path()
    val width = size.width
    val height = size.height

    // Calculate the rectangle for the squiggly part to fit within the canvas

    // The rectangle is no wider than a third of the canvas height
    val rectWidth = min(width, height * (1f / 3f))
    val rectHeight = height

    // Center the rectangle horizontally
    val rect = Rect(
        (width / 2 - rectWidth / 2),
        0f,
        (width / 2 + rectWidth / 2),
        rectHeight,
    )

    // Start and end share rect.left, so the line runs down the left edge of the centered rect;
    // width 100 and height 90 give rectWidth 30 and x 35.
    val startX = rect.left
    val startY = rect.top
    val endX = rect.left
    val endY = rect.bottom

    val waveWidth = height * 0.05f
    val waveHeight = (rect.bottom - rect.top) * 0.2f
    // Four segments of 22.5% each fill 90% of the height, which matches the two 5% leads.
    val segmentHeight = height * 0.9f / 4f

    path.moveTo(startX, startY) // Top point
    path.lineTo(startX, startY + waveWidth)

    path.moveTo(startX, startY + waveWidth)
    addWaves(
        path = path,
        startX = startX,
        startY = startY + waveWidth,
        segmentHeight = segmentHeight,
        waveHeight = waveHeight,
        numWaves = 4,
    ) // Squiggly part

    // This point meets the end of the waves only while numWaves times segmentHeight equals 0.9 of
    // the height.
    path.moveTo(endX, endY - waveWidth)
    path.lineTo(endX, endY) // bottom point

    return path
}

/**
 * The control points sit at startX and startX plus waveHeight, so the first segment bulges right
 * before it returns to startX.
 */
private fun addStartCurve(
    path: Path,
    startX: Float,
    startY: Float,
    segmentHeight: Float,
    waveHeight: Float,
) {
    path.cubicTo(
        startX,
        startY + segmentHeight * 0.3f,
        startX + waveHeight,
        startY + segmentHeight - segmentHeight * 0.4f,
        startX,
        startY + segmentHeight,
    )
}

private fun addEndCurve(
    path: Path,
    currentX: Float,
    currentY: Float,
    segmentHeight: Float,
    waveHeight: Float,
    numWaves: Int,
) {
    // Uses the same parity rule as the middle segments; with four waves the last index is 3, which
    // is odd, so it bulges left.
    val xOffset = if ((numWaves - 1) % 2 == 0) waveHeight else -waveHeight
    path.cubicTo(
        currentX + xOffset,
        currentY + (segmentHeight / 2),
        currentX,
        currentY + segmentHeight - segmentHeight * 0.3f,
        currentX,
        currentY + segmentHeight,
    )
}

private fun addWaves(
    path: Path,
    startX: Float,
    startY: Float,
    segmentHeight: Float,
    waveHeight: Float,
    numWaves: Int,
) {
    var currentX = startX
    var currentY = startY

    // With four waves the bulges go right, left, right, left; each segment ends at currentX, so
    // the line never drifts sideways.
    for (i in 0 until numWaves) {
        if (i == 0) {
            addStartCurve(path, currentX, currentY, segmentHeight, waveHeight)
        } else if (i == numWaves - 1) {
            addEndCurve(path, currentX, currentY, segmentHeight, waveHeight, numWaves)
        } else {
            val xOffset = if (i % 2 == 0) waveHeight else -waveHeight
            val controlPointY = currentY + (segmentHeight / 2)
            path.quadraticBezierTo(currentX + xOffset, controlPointY, currentX, currentY + segmentHeight)
        }
        currentY += segmentHeight
    }
}
