/*
 * Draws one full-width ticket row whose look and content depend on the DrabeNexState variant.
 * Valid tickets get the valid colour, while not-valid and pending tickets share the inactive
 * colour. Pending tickets also get an outline shape from ticketBackgroundModifier. The same two
 * callbacks, onClickLeft and onClickRight, are handed to a different inner composable for each
 * state. Only the pending variant receives loadingState.
 */
package app.ticket.topitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.DrabeNexState
import no.renbeto.ds.common.extensions.coloredShape
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import drabenex.DrabeNexNotActiveOnThisDevice
import drabenex.DrabeNexPending
import drabenex.DrabeNexValid

@Composable
public fun DrabeNexItemBig(
    state: DrabeNexState,
    onClickRight: () -> Unit,
    onClickLeft: () -> Unit,
    modifier: Modifier = Modifier,
    loadingState: LoadingState? = LoadingState.Default,
) {
    // Used as an expression, so the when must cover every state it is given; two of the three
    // states fall through to the inactive colour.
    val containerColor = when (state) {
        is DrabeNexState.ValidTicket -> TetTheme.colors.ticket.valid
        is DrabeNexState.NotValidTicket,
        is DrabeNexState.PendingTicket,
         -> TetTheme.colors.ticket.inactive
    }

    // Only the bottom corners are rounded and the top stays square; ticketBackgroundModifier
    // builds the same outline so the pending outline matches the fill.
    val bottomShape = RoundedCornerShape(bottomEnd = dimensionResource(R.dimen.U2), bottomStart = dimensionResource(R.dimen.U2))

    Row(
        modifier =
            modifier
                .background(containerColor, bottomShape)
                .fillMaxWidth()
                .onCondition(state is DrabeNexState.PendingTicket) {
                    // Applied only when the state is pending, chained after background and
                    // fillMaxWidth, so the outline spans the full row.
                    ticketBackgroundModifier()
                }
                .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Resolve correct item.
        Box(modifier = Modifier.height(50.dp))
        // Callback routing per state: not-valid maps left to activate and right to buy; pending
        // maps left to primary and right to secondary; valid uses only right, to show the ticket,
        // and ignores onClickLeft.
        when (state) {
            is DrabeNexState.NotValidTicket ->
                DrabeNexNotActiveOnThisDevice(
                    state = state,
                    onActivateClick = onClickLeft,
                    onBuyClick = onClickRight,
                )

            is DrabeNexState.PendingTicket -> {
                DrabeNexPending(
                    ticketState = state,
                    onClickPrimary = onClickLeft,
                    onClickSecondary = onClickRight,
                    loadingState = loadingState,
                )
            }

            is DrabeNexState.ValidTicket ->
                DrabeNexValid(
                    state = state,
                    onShowTicketClick = onClickRight,
                )
        }
    }
}

@Composable
private fun Modifier.ticketBackgroundModifier(): Modifier {
    val backgroundColor = TetTheme.colors.ticket.pendingOutline
    val shape = RoundedCornerShape(bottomEnd = dimensionResource(R.dimen.U2), bottomStart = dimensionResource(R.dimen.U2), topStart = 0.dp, topEnd = 0.dp)
    return coloredShape(color = backgroundColor, shape = shape)
}
