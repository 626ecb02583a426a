package components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.LabelText
import no.renbeto.ds.view.text.TetText

/** A read-only value under its label; [contentDescription], when given, is what a screen reader says for the value. */
@Composable
fun LabeledValue(value: String, label: String, contentDescription: String? = null) {
    Column {
        LabelText(label)
        TetText(
            text = value,
            style = TetTheme.typography.body,
            modifier = if (contentDescription == null) Modifier else Modifier.semantics { this.contentDescription = contentDescription },
        )
    }
}
