package section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/** A section's title in the title style; announced as a heading when [isHeading] is set. */
@Composable
fun SectionTitle(text: String, isHeading: Boolean, modifier: Modifier = Modifier) {
    TetText(text = text, style = TetTheme.typography.title, isHeading = isHeading, modifier = modifier)
}
