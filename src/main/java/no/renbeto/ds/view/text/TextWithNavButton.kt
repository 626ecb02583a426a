/*
 * Lays out primary-coloured text followed by a 24-size navigation button, with a gap between them
 * taken from a dimension resource. Both sit in a row that centres them vertically.
 */
package no.renbeto.ds.view.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import preview.ComponentPreview

@Composable
fun TextWithNavButton(
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        TetText(
            text = text,
            color = TetTheme.colors.palette.textPrimary,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.nav_button_spacing)))
        // The caller's modifier goes to the button, not to the Row, so any size, padding or click
        // handling passed in affects only the button.
        NavigationButton(IconSize.SIZE_24, modifier)
    }
}


@ComponentPreview
@Composable
private fun TextWithNavButtonPreview() {
    // The preview wraps the row in the theme so the text colour and spacing resolve, and uses a
    // short sample string.
    TetTheme {
        TextWithNavButton(text = "Tekst")
    }

}
