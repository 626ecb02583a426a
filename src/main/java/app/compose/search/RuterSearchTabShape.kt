/*
 * Builds the outline Path for a search tab and previews a tab row from
 * RuterSearchTabShapeComposables under TetTheme. The outline runs clockwise from the top left. An
 * unselected tab has square bottom corners. A selected tab bulges past its bounds at one bottom
 * corner and is rounded inward at the other.
 */
package app.compose.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker

@PreviewMarker
@Composable
private fun RuterSearchTabShapePreview() {
    TetTheme(content = RuterSearchTabShapeComposables.tabRowLambda)
}

/**
 * Each Rect has sides of cornerRadius, so every corner arc has radius cornerRadius / 2. For
 * example, with width 100, height 40 and cornerRadius 16, the top-left arc runs from (0, 8) to (8,
 * 0).
 */
fun createTabShapePath(
    layoutSize: Size,
    cornerRadius: Float,
    isSelected: Boolean,
    isLeftTab: Boolean,
): Path = Path().apply {
    reset()

    // Top left corner
    arcTo(
        Rect(0f, 0f, cornerRadius, cornerRadius),
        startAngleDegrees = 180f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false,
    )

    // Top right corner
    lineTo(layoutSize.width - cornerRadius, 0f)
    // Because forceMoveTo is false, arcTo draws a straight segment from (w - r, 0) to the arc
    // start (w - r/2, 0).
    arcTo(
        Rect(
            layoutSize.width - cornerRadius,
            0f,
            layoutSize.width,
            cornerRadius,
        ),
        startAngleDegrees = 270f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false,
    )

    // Bottom right corner
    lineTo(layoutSize.width, layoutSize.height - cornerRadius)
    if (!isSelected) {
        lineTo(layoutSize.width, layoutSize.height)
    } else if (isLeftTab) {
        // For a selected left tab, the arc's box lies right of the layout. The edge therefore
        // curves outward and ends at (w + r/2, h), which is (108, 40) in the example.
        arcTo(
            Rect(
                layoutSize.width,
                layoutSize.height - cornerRadius,
                layoutSize.width + cornerRadius,
                layoutSize.height,
            ),
            startAngleDegrees = 180f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false,
        )
    } else {
        arcTo(
            Rect(
                layoutSize.width - cornerRadius,
                layoutSize.height - cornerRadius,
                layoutSize.width,
                layoutSize.height,
            ),
            startAngleDegrees = 0f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false,
        )
    }

    // Bottom left corner
    lineTo(cornerRadius, layoutSize.height)
    // Unselected tabs keep a square bottom-left corner. Selected right tabs flare outward and
    // selected left tabs round inward.
    if (!isSelected) {
        lineTo(0f, layoutSize.height)
    } else if (!isLeftTab) {
        // This lineTo adds no movement. The arc's box lies left of x = 0, so the bottom edge
        // continues to (-r/2, h) before it curves up to (0, h - r/2).
        lineTo(0f + cornerRadius, layoutSize.height)
        arcTo(
            Rect(
                -cornerRadius,
                layoutSize.height - cornerRadius,
                0f,
                layoutSize.height,
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false,
        )
    } else {
        lineTo(0f + cornerRadius, layoutSize.height)
        arcTo(
            Rect(
                0f,
                layoutSize.height - cornerRadius,
                0f + cornerRadius,
                layoutSize.height,
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false,
        )
    }

    // Every branch ends on the left edge at x = 0, and close() joins the contour back to its first
    // point.
    lineTo(0f, cornerRadius)
    close()
}
