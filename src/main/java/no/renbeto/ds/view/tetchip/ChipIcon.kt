/*
 * Draws a chip's leading icon, choosing between a warning badge and the item's own drawable; with
 * neither flag nor icon, nothing is drawn.
 */
package no.renbeto.ds.view.tetchip

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.IconCircle
import no.renbeto.ds.view.TetEnums.Size2

@Composable
fun ChipIcon(item: ChipItem<*>) {
    // isWarning takes priority, so a warning item shows the warning drawable in a small IconCircle
    // even when leadingIcon is set.
    if (item.isWarning) {
        IconCircle(
            icon = R.drawable.ic_warning,
            size = Size2.SMALL,
            backgroundColor = TetTheme.colors.chip.icon,
            color = TetTheme.colors.chip.onIcon,
        )
    } else if (item.leadingIcon != null) {
        // leadingIcon is read as a drawable resource id; the icon is decorative, with a null
        // contentDescription.
        val painter = painterResource(item.leadingIcon)
        val tint = TetTheme.colors.chip.icon
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.chip_icon_size)),
            tint = tint,
        )
    }
}
