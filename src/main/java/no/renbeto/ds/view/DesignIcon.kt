/*
 * Draws a drawable as an icon centred inside a filled circle, with the tint applied to the icon
 * only and the circle filled with the container colour.
 */
package no.renbeto.ds.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** An icon tinted with [tintColor] on a round [containerColor] container of [size]. */
@Composable
fun DesignIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier,
    size: DesignEnums.Size,
    tintColor: Color,
    containerColor: Color,
) {
    // The caller's modifier applies first, then the fixed size, then the circle background, so the
    // circle exactly fills the size's dp, e.g. 24.dp for NORMAL.
    Box(modifier.size(size.dp).background(containerColor, CircleShape), contentAlignment = Alignment.Center) {
        // No size is given here, so the Icon's own sizing applies inside the box.
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = tintColor)
    }
}
