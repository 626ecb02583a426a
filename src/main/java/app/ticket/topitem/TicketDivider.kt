package app.ticket.topitem

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme

/** The line between a ticket's details and those of its supplementary ticket. */
@Composable
fun TicketDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, color = TetTheme.colors.stroke.divider)
}
