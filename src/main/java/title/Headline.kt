package title

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/** A headline in the heading style; announced as a heading when [isHeading] is set. */
@Composable
fun Headline(text: String, isHeading: Boolean, modifier: Modifier = Modifier) {
    TetText(text = text, style = TetTheme.typography.heading, isHeading = isHeading, modifier = modifier)
}
