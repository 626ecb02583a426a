/*
 * Builds a preview lambda that stacks seven SecondaryButton calls in a horizontally centred column
 * on the theme background, spaced by a dimension resource. The calls cover default, medium and
 * small sizes, enabled and disabled states, an icon, and an icon-only button with null text, and
 * every click handler does nothing.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize
import resources.R

/**
 * Sample content showing the secondary button variants, used by previews.
 */
object SecondaryButtonSamples {
    /**
     * Side length in dp for the icon-only button.
     */
    private const val WIDTH_50 = 50
    /**
     * Fixed width in dp for the two small buttons.
     */
    private const val WIDTH_100 = 100

    val previewContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(TetTheme.colors.semantic.background),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.button_preview_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Passes no size or enabled flag, so it shows SecondaryButton's defaults.
            SecondaryButton(
                text = "SecondaryButton",
                onClick = {},
            )
            SecondaryButton(
                text = "SecondaryButton",
                size = ButtonSize.MEDIUM,
                onClick = {},
            )
            // A small button with an icon, fixed at 100 dp wide.
            SecondaryButton(
                text = "Button",
                modifier = Modifier.width(WIDTH_100.dp),
                iconRes = R.drawable.ic_funfact,
                size = ButtonSize.SMALL,
                onClick = {},
            )
            // The next three calls repeat the three size variants with enabled set to false.
            SecondaryButton(
                text = "SecondaryButton",
                enabled = false,
                onClick = {},
            )
            SecondaryButton(
                text = "SecondaryButton",
                enabled = false,
                iconRes = R.drawable.ic_funfact,
                size = ButtonSize.MEDIUM,
                onClick = {},
            )
            SecondaryButton(
                text = "Button",
                enabled = false,
                iconRes = R.drawable.ic_funfact,
                modifier = Modifier.width(WIDTH_100.dp),
                size = ButtonSize.SMALL,
                onClick = {},
            )
            // Null text leaves only the icon, and width plus size at 50 dp give a 50 by 50 dp
            // square.
            SecondaryButton(
                text = null,
                iconRes = R.drawable.ic_funfact,
                onClick = {},
                enabled = true,
                modifier = Modifier
                    .width(WIDTH_50.dp)
                    .size(WIDTH_50.dp),
            )
        }
    }
}
