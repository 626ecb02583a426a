/*
 * Draws a drawable icon centred in a square box whose size follows a size enum, with an optional
 * circular background. State ERROR swaps both colours for the theme's error pair, and DISABLED is
 * passed on to setTetDisabledProperties. Other states keep the caller's colours. The preview
 * renders a shared lambda inside TetTheme.
 */
package no.renbeto.ds.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.common.extensions.setTetDisabledProperties
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker

@Composable
fun IconCircle(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    size: TetEnums.Size2 = TetEnums.Size2.NORMAL,
    state: TetEnums.State = TetEnums.State.ENABLED,
    color: Color = TetTheme.colors.iconCircle.icon,
    backgroundColor: Color? = TetTheme.colors.iconCircle.background,
    contentDescription: String? = null,
) {
    // ERROR overrides the color argument; every other state, DISABLED included, uses it unchanged.
    val iconColor =
        when (state) {
            TetEnums.State.ERROR -> TetTheme.colors.iconCircle.errorIcon
            else -> color
        }

    val iconBackgroundColor =
        when (state) {
            TetEnums.State.ERROR -> TetTheme.colors.iconCircle.errorBackground
            else -> backgroundColor
        }

    // Outer box edge; for example, LARGE gives a 32.dp box holding a 24.dp-wide icon, leaving 4.dp
    // on each side.
    val iconSize =
        when (size) {
            TetEnums.Size2.SMALL -> 20.dp
            TetEnums.Size2.NORMAL -> 24.dp
            TetEnums.Size2.LARGE -> 32.dp
            TetEnums.Size2.EXTRA_LARGE -> 48.dp
        }

    val internalIconSize =
        when (size) {
            TetEnums.Size2.SMALL, TetEnums.Size2.NORMAL -> 16.dp
            TetEnums.Size2.LARGE, TetEnums.Size2.EXTRA_LARGE -> 24.dp
        }

    // With a null background and a state other than ERROR, no circle is drawn, only the tinted
    // icon.
    val finalModifier =
        if (iconBackgroundColor != null) {
            modifier.background(iconBackgroundColor, CircleShape)
        } else {
            modifier
        }

    Box(
        modifier = finalModifier.size(iconSize).setTetDisabledProperties(state == TetEnums.State.DISABLED),
    ) {
        // A null contentDescription is passed on as an empty string.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = contentDescription ?: "",
            modifier = Modifier.align(Alignment.Center).width(internalIconSize),
            tint = iconColor,
        )
    }
}

@PreviewMarker
@Composable
private fun IconCirclePreview() {
    TetTheme(content = IconCircleSingletons.iconCircleLambda)
}
