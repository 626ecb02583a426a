/*
 * Draws one text label for the animated state button, using the theme's V typography and, by
 * default, a colour from the theme's colour set. It applies d() to the caller's modifier.
 */
package no.calvadex.app.component.composable

import androidx.compose.foundation.layout.d
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.j_2
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun AnimatedStateButton2Text(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = TetTheme.colors.d().m(),
) {
    TetText(
        text = text,
        modifier = modifier.d(),
        style = TetTheme.typography.V(),
        color = color,
        textAlign = j_2.h(j_2.b.a()),
    )
}
