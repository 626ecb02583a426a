/*
 * Shows every ticket from the list view model in one lazy column, current tickets first and then
 * expired ones. Each ticket appears as a single label that joins its non-empty text fields.
 * Placeholder tickets appear as skeleton labels with empty text.
 */
package no.calvadex.app.feature.tickettab.ticketlist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import no.calvadex.app.feature.tickettab.common.TicketState
import no.renbeto.ds.view.text.TetLabel
import org.koin.androidx.compose.koinViewModel

/** The user's tickets, the current ones first and then the expired ones, one line each. */
@Composable
fun TicketListScreen(
    navController: NavHostController,
    viewModel: TicketListViewModel = koinViewModel(),
) {
    // collectAsState recomposes the column on each new state, and the two lists are concatenated
    // again on every recomposition.
    val state by viewModel.getState().collectAsState()
    LazyColumn {
        items(state.tickets + state.expiredTickets) { ticket ->
            TetLabel(text = ticket.summary(), showSkeleton = ticket is TicketState.PlaceholderTicket)
        }
    }
}

/**
 * Each variant picks its own fields, and empty ones are dropped before joining with " · ". For
 * example, header "Adult", title "Single", empty zones and travellers "1 adult" read "Adult ·
 * Single · 1 adult".
 */
private fun TicketState.summary(): String = when (this) {
    is TicketState.ValidTicket -> listOf(header, title, zones, travellers)
    is TicketState.AlroTixTicket -> listOf(header, title, zones, travellers)
    is TicketState.PickupTicket -> listOf(title, zones, travellers, pickupCodeText)
    is TicketState.PendingTicket -> listOf(ticketType, startTime, zones, travellers)
    is TicketState.NotActiveOnThisDevice -> listOf(ticketType, time, zones, travellers)
    is TicketState.ExpiredTicket -> listOf(ticketTypeText, expiredTime, zones, travellers)
    // These three states carry no text, so their summary is an empty string.
    TicketState.UnavailableTicket, TicketState.NoTicket, TicketState.PlaceholderTicket -> emptyList()
}.filter { it.isNotEmpty() }.joinToString(" · ")
