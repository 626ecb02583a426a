/*
 * Shows a bottom sheet for moving a ticket, driven by a view model that Koin builds with the given
 * ticket. TicketTransferModal collects the view model's UI state and hands each field to the
 * stateless TicketTransferModalContent, which lays out the description, an optional message and a
 * primary button. A button press runs the callback carried in the state, so the view model decides
 * what it does. An Idle effect from the view model closes the sheet through the caller's onClose.
 */
package no.calvadex.app.feature.tickettab.transfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.ticket.transfer.TicketTransferState
import no.calvadex.app.feature.ticket.transfer.TicketTransferViewModel
import no.calvadex.lib.data.ticketv3.Ticket
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TicketTransferModal(ticket: Ticket, onClose: () -> Unit) {
    // The ticket reaches the view model as a Koin parameter; Koin uses parameters only when it
    // creates the view model for this owner.
    val viewModel: TicketTransferViewModel =
        koinViewModel {
            parametersOf(ticket)
        }
    // Reading the state through a delegate makes each new uiState value recompose this function,
    // so the values passed below follow the latest state.
    val state by viewModel.uiState.collectAsState()

    // Handle one-time effects
    LaunchSharedFlowEffect(viewModel.viewEffects) {
        when (it) {
            // Idle is the only effect that acts here: it dismisses the sheet through the caller's
            // onClose, so the caller controls whether the sheet is shown.
            TicketTransferState.Idle -> {
                onClose()
            }

            null -> Unit
        }
    }

    TicketTransferModalContent(
        onClose = onClose,
        title = state.title,
        description = state.description,
        buttonText = state.buttonText,
        buttonState = state.buttonState,
        messageText = state.messageText,
        messageType = state.messageType,
        onMoveTicketsClicked = state.onMoveTicketClicked
    )
}

/**
 * Keeps no state of its own: every text, the loading state and both callbacks come from the
 * caller. messageType only matters when messageText is non-null.
 */
@Composable
fun TicketTransferModalContent(
    onClose: () -> Unit,
    title: String,
    description: String,
    buttonText: String,
    buttonState: LoadingState,
    messageText: String?,
    messageType: MessageType = MessageType.WARNING,
    onMoveTicketsClicked: () -> Unit
) {
    TetModalBottomSheet(
        title = title,
        onCloseClicked = onClose
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            TetText(description)
            Spacer(
                Modifier.height(
                    dimensionResource(
                        id = R.dimen.ticket_transfer_description_spacing
                    )
                )
            )
            // The message block and the spacer's purpose depend on messageText; when it is null no
            // message is drawn.
            messageText?.let { message ->
                Message(
                    text = message,
                    type = messageType
                )
            }
            // This spacer is drawn whether or not a message is shown, so the gap above the button
            // stays the same.
            Spacer(
                Modifier.height(
                    dimensionResource(
                        id = R.dimen.ticket_transfer_button_spacing
                    )
                )
            )
            // buttonState sets the button's loading look, and the click goes straight to the
            // caller's callback.
            PrimaryButton(
                text = buttonText,
                onClick = onMoveTicketsClicked,
                modifier = Modifier
                    .fillMaxWidth(),
                loadingState = buttonState
            )
        }
    }
}

@Preview
@Composable
private fun TicketTransferModalContentPreview() {

    val description = stringResource(R.string.ticket_transfer_description)
    val buttonText = stringResource(R.string.ticket_transfer_button_text)

    // messageType is left out, so the preview shows the default WARNING style; the line break in
    // the message gives a two-line message.
    TicketTransferModalContent(
        onClose = { },
        title = "Vil du flytte begge billettene",
        description = description,
        buttonText = buttonText,
        buttonState = LoadingState.Default,
        messageText = "You have moved this ticket 2 times, \n It can't be moved anymore",
        onMoveTicketsClicked = { }
    )
}
