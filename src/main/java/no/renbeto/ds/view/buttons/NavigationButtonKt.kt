/*
 * Draws the navigation icon as a square of one of two fixed sizes, tinted with the theme's primary
 * icon colour, and previews both sizes stacked in a column.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.ui.res.painterResource
import preview.PreviewMarker
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import icons.R

@Composable
fun NavigationButton(size: IconSize, modifier: Modifier = Modifier) {
    // With a null content description, accessibility services treat the icon as decorative.
    Icon(
        painter = painterResource(R.drawable.ic_navigation),
        contentDescription = null,
        tint = TetTheme.colors.icon.primary,
        modifier = modifier.size(
            when (size) {
                // The when has no else branch, so it must cover every IconSize value; a new value
                // needs its own case here.
                IconSize.SIZE_24 -> 24.dp
                IconSize.SIZE_16 -> 16.dp
            }
        )
    )
}

@PreviewMarker
@Composable
private fun NavigationButtonPreview() {
    Column {
        NavigationButton(
            size = IconSize.SIZE_16
        )
        NavigationButton(
            size = IconSize.SIZE_24
        )
    }
}
