package no.renbeto.ds.view.text

import androidx.compose.runtime.Composable
import no.renbeto.ds.themes.TetTheme

/** A label above a field, in the theme's label style. */
@Composable
fun LabelText(text: String) {
    TetText(text = text, style = TetTheme.typography.label, color = TetTheme.colors.text.secondary)
}
