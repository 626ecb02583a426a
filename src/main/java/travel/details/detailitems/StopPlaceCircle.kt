/*
 * Draws a 12dp stop marker: the box is clipped to a circle and given a 4dp ring in the theme
 * color, with no fill, so a 4dp-wide center shows whatever lies behind.
 */
package travel.details.detailitems

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import no.calvadex.app.common.extensions.toComposeColor
import travel.model.ThemeColor

@Composable
fun StopPlaceCircle(color: ThemeColor) {
    Box(
        modifier = Modifier
            .size(12.dp)
            .clip(CircleShape)
            .border(4.dp, color.toComposeColor(), CircleShape),
    )
}
