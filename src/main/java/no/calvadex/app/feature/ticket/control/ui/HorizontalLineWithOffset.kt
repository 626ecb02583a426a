package no.calvadex.app.feature.ticket.control.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme

/**
 * A custom component that draws a horizontal line.
 * This component draws a horizontal line out of the bounds of its parent based on the [offset] value
 * */
@Composable
fun HorizontalLineWithOffset(
    offset: Dp,
    color: Color = TetTheme.colors.border.divider,
) {
    // The Box has no content, so its height is zero. The line is drawn at its top edge and takes
    // no vertical space.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind{
                drawHorizontalLine(color, offset, this)
            },
    )
}

private fun drawHorizontalLine(
    color: Color,
    offset: Dp,
    drawScope: DrawScope,
) {
    with(drawScope) {
        // The line reaches past both sides by offset. For example, width 300px and offset 16dp at
        // density 2 draws from x = -32 to x = 332. The stroke is always 1dp.
        drawLine(
            color = color,
            start = Offset(-offset.toPx(), 0f),
            end = Offset(size.width + offset.toPx(), 0f),
            strokeWidth = 1.dp.toPx(),
        )
    }
}
