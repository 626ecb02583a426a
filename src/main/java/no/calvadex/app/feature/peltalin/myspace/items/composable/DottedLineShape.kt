package no.calvadex.app.feature.peltalin.myspace.items.composable

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DottedLineShape(
    val dotSize: Dp
) : Shape {
    /**
     * A width under half the dot size rounds n to zero, so no oval is added and the outline is
     * empty.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val width = size.width
        val height = size.height

        // For example, width 100px and dotSize 10dp at density 1 give 10 slots of 10px, with each
        // oval 5px wide.
        val radiusPx = with(density) { dotSize.toPx() }

        // Number of dot slots that fill the width, rounded to the nearest whole slot
        val n = (width / radiusPx).roundToInt()

        // Width of each slot, so that n slots span the whole width exactly
        val newWidth = width / n

        // An oval in the left half of each slot leaves a gap after every dot
        for (i in 0 until n) {
            path.addOval(
                Rect(
                    offset = Offset(
                        ((i * newWidth)),
                        0.0f
                    ),
                    size = Size(newWidth / 2, height)
                )
            )
        }
        path.close()

        return Outline.Generic(path)
    }
}
