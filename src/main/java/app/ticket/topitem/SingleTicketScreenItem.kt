/*
 * Stacks one ticket card above a flat button in a Column that takes the caller's modifier; the
 * card's tap and the button are wired to separate callbacks.
 */
package app.ticket.topitem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketState
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.buttons.LoadingState

/** A ticket on its own: a tap runs [primaryAction] (none while [loadingState] is loading), its button [secondaryAction]. */
@Composable
internal fun singleTicketScreenItem(
    ticketState: TicketState,
    secondaryAction: () -> Unit,
    primaryAction: () -> Unit,
    modifier: Modifier = Modifier,
    loadingState: LoadingState?,
) {
    Column(modifier = modifier) {
        // A null loadingState counts as not loading, so the tap goes through; only
        // LoadingState.Loading makes it do nothing.
        ticketScreenItem(state = ticketState, onClick = { if (loadingState != LoadingState.Loading) primaryAction() })
        // The button is not gated by loadingState, so secondaryAction runs even while loading.
        FlatButton(text = stringResource(R.string.ticket_item_click_label), onClick = secondaryAction)
    }
}
