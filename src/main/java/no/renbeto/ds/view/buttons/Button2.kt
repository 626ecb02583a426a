/*
 * Shows a Material 3 Button whose content is TetText with the given text; clicking does nothing,
 * and the preview renders it with sample text.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import no.renbeto.ds.view.text.TetText

@Composable
fun Button2(text: String) {
    Button(
        onClick = { },
        content = { TetText(text = text) }
    )
}

@Preview
@Composable
private fun buttonPreview() {
    Button2(text = "foo")
}
