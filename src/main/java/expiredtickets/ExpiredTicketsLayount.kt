package expiredtickets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TextWithBoldPart

/** The expired-tickets row: [text] with its [bold] part in bold, on a card that calls [onClick]. */
@Composable
fun ExpiredTicketsLayount(modifier: Modifier = Modifier, onClick: () -> Unit, text: String, bold: String?) {
    TetCard(modifier = modifier.fillMaxWidth(), onClick = onClick) {
        TextWithBoldPart(text = text, boldPart = bold.orEmpty(), textStyle = TetTheme.typography.body, textAlign = TextAlign.Start)
    }
}
