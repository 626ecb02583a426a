package topitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketState
import no.calvadex.app.feature.tickettab.ticketlist.summary
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.text.TetLabel

/**
 * The tab's tickets, one card each with the ticket's summary line; a tap runs the ticket's main action. While
 * [ticketListState] is loading (a ticket's action is running) the cards take no taps.
 */
@Composable
fun TicketScreenTopItems(tickets: List<TicketState>, modifier: Modifier = Modifier, ticketListState: LoadingState) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.U2))) {
        tickets.forEach { ticket ->
            TetCard(disabled = ticketListState == LoadingState.Loading, onClick = ticket.primaryAction) {
                TetLabel(text = ticket.summary(), showSkeleton = ticket is TicketState.PlaceholderTicket)
            }
        }
    }
}
