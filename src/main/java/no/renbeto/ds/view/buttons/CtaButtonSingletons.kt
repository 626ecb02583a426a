/*
 * Holds one composable lambda that shows a fixed set of CTAButton variants in a centered column on
 * the theme background, spaced by the button_spacing dimension. The rows go through sizes while
 * enabled, repeat them disabled, and end with an icon-only button. No click handler does anything.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize
import resources.R

internal object CtaButtonSingletons {
    /**
     * Stored as a value, not a function. Callers run content() inside a composition, which
     * TetTheme.colors and dimensionResource read from.
     */
    val content: @Composable () -> Unit = {
        Column(Modifier
            .background(TetTheme.colors.palette.background),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.button_spacing))) {
            // Passes only text and onClick, so every other setting comes from CTAButton's
            // defaults.
            CTAButton(
                text = "CTAButton",
                onClick = { },
            )
            CTAButton(text = "CTAButton", onClick = { }, size = ButtonSize.MEDIUM)
            // A fixed 100.dp width, a shorter label and a start icon show the small size under a
            // width limit.
            CTAButton(
                text = "Button",
                onClick = { },
                modifier = Modifier.width(100.dp),
                startIconRes = R.drawable.ic_button_icon,
                size = ButtonSize.SMALL
            )
            CTAButton(
                text = "CTAButton",
                onClick = { },
                enabled = false
            )
            // Unlike the enabled medium row, this disabled medium row also carries a start icon.
            CTAButton(
                text = "CTAButton",
                onClick = { },
                enabled = false,
                startIconRes = R.drawable.ic_button_icon,
                size = ButtonSize.MEDIUM
            )
            CTAButton(
                text = "Button",
                onClick = { },
                enabled = false,
                startIconRes = R.drawable.ic_button_icon,
                modifier = Modifier.width(100.dp),
                size = ButtonSize.SMALL
            )
            // Passing null text in a square 50.dp box leaves the start icon as the only content.
            CTAButton(
                onClick = { },
                startIconRes = R.drawable.ic_button_icon,
                modifier = Modifier.width(50.dp).height(50.dp),
                enabled = true,
                text = null
            )
        }
    }
}
