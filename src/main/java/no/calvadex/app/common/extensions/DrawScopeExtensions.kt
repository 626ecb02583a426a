/*
 * Draws a vector icon tinted with a single colour, centred in the canvas and scaled about the draw
 * scope's centre.
 */
package no.calvadex.app.common.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.VectorPainter

fun DrawScope.drawIcon(
    originalSize: Float,
    canvasWidth: Float,
    canvasHeight: Float,
    painter: VectorPainter,
    tintColor: Color,
) {
    // originalSize acts as a scale factor, not a size. The translation centres the icon only when
    // canvasWidth and canvasHeight match this scope's size. For example, a 48 px canvas and a 24
    // px icon give a 12 px offset on each axis.
    scale(
        scale = originalSize,
        pivot = center,
    ) {
        // Center the painter's intrinsic size within the canvas
        translate(
            left = (canvasWidth - painter.intrinsicSize.width) / 2,
            top = (canvasHeight - painter.intrinsicSize.height) / 2,
        ) {
            with(painter) {
                draw(
                    size = painter.intrinsicSize,
                    colorFilter = ColorFilter.tint(tintColor),
                )
            }
        }
    }
}
