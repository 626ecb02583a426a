package no.renbeto.ds.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker

/**
 * A [TetIconButton] is a simple icon button.
 *
 * @param modifier Optional [Modifier] for layout customization.
 * @param iconRes The drawable resource ID for the icon.
 * @param contentDescription Accessibility label for the icon.
 * @param size Size of the icon, defaults to 16.dp.
 * @param iconTint Tint color for the icon, defaults to a theme icon color.
 * @param backgroundColor Background color for the button, defaults to a theme background color.
 * @param onClick Callback invoked when the button is clicked.
 */
@Composable
fun TetIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    contentDescription: String,
    size: Dp = 16.dp,
    iconTint: Color = TetTheme.colors.palette.icon,
    backgroundColor: Color = TetTheme.colors.palette.iconBackground,
    onClick: () -> Unit,
)
{
    // The dp size applies only to the Icon, not to the IconButton, which keeps its own default
    // size.
    IconButton(
        onClick = { onClick() },
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(backgroundColor),
        content = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(size),
                tint = iconTint
            )
        }
    )
}

@PreviewMarker
@Composable
private fun TetIconButtonBackgroundPreview()
{
    TetTheme {
        // A platform drawable is used so the preview does not depend on app resources.
        TetIconButton(
            iconRes = android.R.drawable.ic_menu_add,
            contentDescription = "",
            onClick = {}
        )
    }
}
