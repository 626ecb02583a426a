/*
 * Draws a compact horizontal button with an optional leading icon in a 24dp filled circle, an
 * optional label, and a trailing element chosen by the ButtonAction case. The whole row takes
 * clicks only when onClick is given. Small spacers from a dimension resource separate the parts.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.IconCircle
import no.renbeto.ds.view.text.TetText

@Composable
fun ExtraSmallButton(
    type: ButtonAction,
    text: String? = null,
    modifier: Modifier = Modifier,
    textColor: Color = TetTheme.colors.button.content,
    icon: Int? = null,
    iconTint: Color = TetTheme.colors.button.content,
    backgroundColor: Color = TetTheme.colors.button.background,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier.run {
            // Without a handler the modifier passes through unchanged, so the row gets no click
            // handling or ripple.
            if (onClick != null ) {
                clickable { onClick() }
            } else this
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp icon centred in this 24dp circle leaves 4dp of background on each side.
        val closeCircleModifier = Modifier
            .size(24.dp)
            .background(
                backgroundColor,
                shape = CircleShape
            )

        if (icon != null) {
            Box(
                modifier = closeCircleModifier
            ) {
                Icon(
                    painter = painterResource(id = icon),
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    tint = iconTint,
                    contentDescription = null
                )
            }

            // This gap appears only after a leading icon, so a button with only text starts flush
            // with the text.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_small)))
        }

        if (text != null) {
            TetText(
                text = text,
                style = TetTheme.typography.label,
                color = textColor
            )
        }

        // This gap is always present, even with no text or icon, so the trailing element is always
        // inset from the row's start.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_small)))

        // Navigation passes only its size on, while Action draws its endIcon with the same tint
        // and background as the leading icon.
        when (type) {
            is ButtonAction.Navigation -> {
                NavigationButton(type.size)
            }
            is ButtonAction.Action -> {
                IconCircle(icon = type.endIcon, color = iconTint, backgroundColor = backgroundColor)
            }
        }
    }
}

// Preview
@Preview
@Composable
private fun ExtraSmallButtonPreview() {
    TetTheme {
        // The same settings icon appears at both ends, around the "Settings" label.
        ExtraSmallButton(type = ButtonAction.Action(R.drawable.ic_settings), text = "Settings", icon = R.drawable.ic_settings
        )
    }
}
