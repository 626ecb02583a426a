package travel.details.detailitems

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

/**
 * A vertical line of round dots down the middle of its box (written from its caller, the cycling leg's line): each
 * dot as wide as the box, one every [dotSpacing].
 */
@Composable
internal fun DottedLine(
    modifier: Modifier,
    dotSpacing: Dp,
    color: Color,
) {
    Canvas(modifier = modifier) {
        val dotSize = size.width
        drawLine(
            color = color,
            start = Offset(size.width / 2, dotSize / 2),
            end = Offset(size.width / 2, size.height - dotSize / 2),
            strokeWidth = dotSize,
            cap = StrokeCap.Round,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(0f, dotSpacing.toPx())),
        )
    }
}
