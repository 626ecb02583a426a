/*
 * Shows the cancel bottom sheet for one ticket, backed by a Koin-provided TicketCancelViewModel
 * that is built from the ticket id and refund info. The sheet renders the amounts, the error
 * message and the button state from the view model's state, and its cancel button sends
 * ConfirmCancel to the view model. When the view model emits Confirmed on its effects flow,
 * onCancelSuccess runs, while the sheet's close control runs onDismiss.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.cancel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.renbeto.ds.view.TetModalBottomSheet
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TicketCancelScreen(
    ticketId: String,
    ticketRefundInfo: TicketRefundInfo,
    onDismiss: () -> Unit,
    onCancelSuccess: () -> Unit,
) {
    val viewModel = koinViewModel<TicketCancelViewModel> { createCancelParams(ticketId, ticketRefundInfo) }

    // collectAsState turns the state flow into Compose State, so reading value in the content
    // recomposes it on each change.
    val viewState = viewModel.state.collectAsState()

    LaunchSharedFlowEffect(viewModel.effects) { effect ->
        when (effect) {
            // The when has a single branch because Confirmed is the only status.
            TicketCancelStatus.Confirmed -> onCancelSuccess()
        }
    }

    TetModalBottomSheet(
        title = stringResource(R.string.ticket_cancel_title),
        onCloseClicked = onDismiss,
    ) {
        TicketCancelSheetContent(viewModel, onDismiss, viewState)
    }
}

@Composable
private fun TicketCancelSheetContent(
    viewModel: TicketCancelViewModel,
    onDismiss: () -> Unit,
    viewState: State<TicketCancelViewState>,
) {
    // The content can also call onDismiss itself, which takes the same abort path as closing the
    // sheet.
    TicketCancelContent(
        restAmount = viewState.value.restAmount,
        refundableAmount = viewState.value.refundableAmount,
        feeAmount = viewState.value.feeAmount,
        message = viewState.value.errorMessage,
        progressButtonState = viewState.value.progressButtonState,
        onCancelTicket = {
            viewModel.onViewEvent(TicketCancelAction.ConfirmCancel)
        },
        onDismiss = onDismiss,
    )
}

/**
 * The order given here is the order in which the view model's Koin definition receives the
 * parameters.
 */
private fun createCancelParams(ticketId: String, ticketRefundInfo: TicketRefundInfo) = parametersOf(ticketId, ticketRefundInfo)
