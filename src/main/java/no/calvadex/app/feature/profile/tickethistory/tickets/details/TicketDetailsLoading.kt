/*
 * Shows a padded, full-width card whose body is drawn by the shared lambda in
 * TicketDetailsLoadingComposableSingletons.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.view.TetCard

/**
 * Loading placeholder for ticket details: a card filled with shared placeholder content.
 */
@Composable
fun TicketDetailsLoading() {
    TetCard(modifier = Modifier.padding(dimensionResource(R.dimen.card_padding)).fillMaxWidth()) {
        // The lambda takes the ColumnScope as its argument, so whatever it emits is laid out in
        // this column.
        Column { TicketDetailsLoadingComposableSingletons.tetCardLambda(this) }
    }
}
