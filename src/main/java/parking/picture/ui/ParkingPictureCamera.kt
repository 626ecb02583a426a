/*
 * Shows a full-size camera preview and layers a column over it that holds a "how to park" button,
 * a spacer sized from a dimension resource, and a canvas that outlines the remaining area with a
 * half-transparent rounded frame. The caller owns the camera controller and the click handler,
 * which are passed straight through. The frame is drawn by a private helper that receives the
 * canvas's DrawScope.
 */
package parking.picture.ui

import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import camera.CameraPreview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonBase
import no.renbeto.ds.view.buttons.ButtonEnums

@Composable
fun ParkingPictureCamera(
    modifier: Modifier = Modifier,
    columnModifier: Modifier = Modifier,
    color: Color = TetTheme.colors.border.cameraFrame,
    lifecycleCameraController: LifecycleCameraController,
    onHowToParkClick: () -> Unit,
) {
    // Box draws its children in order, so the preview comes first and the column with its button
    // and frame is painted over the live image.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Camera view
        CameraPreview(controller = lifecycleCameraController)

        // Content column
        Column(
            modifier = columnModifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // "How to park" button
            ButtonBase(
                containerColor = TetTheme.colors.button.background,
                contentColor = TetTheme.colors.button.content,
                size = ButtonEnums.ButtonSize.MEDIUM,
                enabled = true,
                onClick = onHowToParkClick,
                text = stringResource(R.string.howToParkTitleNew),
                pressedContainerColor = TetTheme.colors.button.background,
                pressedContentColor = TetTheme.colors.button.content,
                iconStart = null,
                iconEnd = null,
            )

            // Spacer
            Spacer(
                modifier = Modifier.height(
                    height = dimensionResource(R.dimen.parkingPictureSpacerHeight)
                )
            )

            // Draw the camera frame
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Inside the column the canvas is measured after the button and spacer, so the
                // frame outlines only the height left below them.
                drawCameraFrame(
                    color = color,
                    drawScope = this
                )
            }
        }
    }
}

/**
 * A stroke is centred on its path, so the rectangle is inset by half the stroke on every side to
 * keep the outer edge inside the canvas. For example, at density 2 the stroke is 8 px; on a 300 by
 * 400 px canvas topLeft becomes (4, 4) and the size becomes 292 by 392, so the stroke spans 0 to
 * 300 and 0 to 400.
 */
private fun drawCameraFrame(
    color: Color,
    drawScope: DrawScope
) = with(drawScope) {
    // Frame dimensions
    val outlineStrokeWidth = 4.dp.toPx()
    val cornerRadius = 8.dp.toPx()

    // Size and position of the frame
    val frameSize = size

    // Calculate the inset based on stroke width
    val halfStroke = outlineStrokeWidth / 2
    val topLeft = Offset(halfStroke, halfStroke)

    // Adjust frame size to account for stroke width on all sides
    val adjustedFrameSize = Size(
        width = frameSize.width - halfStroke - halfStroke,
        height = frameSize.height - halfStroke - halfStroke
    )

    // Alpha 0.5 leaves the preview visible through the frame line.
    drawRoundRect(
        color = color,
        topLeft = topLeft,
        size = adjustedFrameSize,
        cornerRadius = CornerRadius(cornerRadius),
        alpha = 0.5f,
        style = Stroke(width = outlineStrokeWidth)
    )
}
