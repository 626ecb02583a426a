/*
 * Draws a half-transparent rounded outline over the camera view to show where the subject should
 * go. CameraOverlay reads the current screen orientation and passes it, along with the styling
 * values, to drawOverlay. drawOverlay works out a rectangle in pixels from the canvas size, the
 * camera type and the orientation, then strokes it.
 */
package no.calvadex.app.feature.fentetix.common.camera

import android.content.res.Configuration
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import no.renbeto.ds.themes.TetTheme

@Composable
fun CameraOverlay(
    modifier: Modifier = Modifier,
    color: Color = TetTheme.colors.border.cameraFrame,
    cornerRadius: Dp = 8.dp,
    strokeWidth: Dp = 4.dp,
    cameraType: CameraType
) {
    val orientation = LocalConfiguration.current.orientation
    Canvas(
        modifier = modifier.fillMaxSize()
    ) {
        drawOverlay(
            cornerRadius = cornerRadius,
            strokeWidth = strokeWidth,
            cameraType = cameraType,
            orientation = orientation,
            color = color
        )
    }
}

// Draws the rounded frame that shows where the QR code or the photographed object should be placed.
private fun DrawScope.drawOverlay(
    cornerRadius: Dp,
    strokeWidth: Dp,
    cameraType: CameraType,
    orientation: Int,
    color: Color
) {
    val canvasWidth = size.width
    val canvasHeight = size.height

    val cornerRadiusPx = cornerRadius.toPx()
    val strokeWidthPx = strokeWidth.toPx()

    val topLeft: Offset
    val overlaySize: Size
    when (cameraType) {
        is CameraType.QrScanner -> {
            // The square's side is half the canvas width in portrait and a fifth in landscape, so
            // a 1000 px wide portrait canvas gets a 500 px square.
            val square = (canvasWidth / if (orientation != Configuration.ORIENTATION_LANDSCAPE) ARROW_WIDTH else ARROW_HEIGHT)
            overlaySize = Size(square, square)
            // The offset is always half the square's side, so subtracting it from the canvas
            // midpoint centres the square both ways: 1000x2000 portrait gives side 500, offset 250
            // and topLeft (250, 750).
            val squareOffset = (canvasWidth / if (orientation == Configuration.ORIENTATION_LANDSCAPE) 10f else 4f)
            topLeft = Offset(
                canvasWidth / ARROW_WIDTH - squareOffset,
                canvasHeight / ARROW_WIDTH - squareOffset
            )
        }
        is CameraType.CaptureImage -> {
            // The image-capture frame ignores orientation: its size is two thirds of the width by
            // 0.7 of the height, at (w/6, h/5). For 900x2000 that is 600x1400 at (150, 400),
            // centred horizontally, with 400 px above and 200 px below.
            val width = canvasWidth / 3f
            val height = canvasHeight / ARROW_HEIGHT
            overlaySize = Size(width * ARROW_WIDTH, height * 3.5f)
            topLeft = Offset(width / ARROW_WIDTH, height)
        }
    }

    // Only the outline is drawn, at half alpha, so the preview stays visible inside the frame.
    drawRoundRect(
        color = color,
        topLeft = topLeft,
        size = overlaySize,
        cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
        style = Stroke(width = strokeWidthPx),
        alpha = 0.5f
    )
}

/**
 * These values only serve as divisors and multipliers in drawOverlay's frame geometry.
 */
private const val ARROW_WIDTH = 2f
private const val ARROW_HEIGHT = 5f
