package no.calvadex.app.component.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * The caller's modifier is extended, not replaced. The color defaults to the button's content color.
 */
@Composable
fun AnimatedStateButton2Text(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = TetTheme.colors.buttons.primaryForeground,
) {
    TetText(
        text = text,
        modifier = modifier.fillMaxWidth(),
        style = TetTheme.typography.buttonLarge,
        color = color,
        textAlign = TextAlign.Center,
    )
}
