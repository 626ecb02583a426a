package banner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

/** A full-width banner showing [text]; a tap anywhere on it calls [onClick]. */
@Composable
fun BannerComponent(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TetCard(modifier = modifier.fillMaxWidth(), onClick = onClick) { TetText(text = text) }
}
