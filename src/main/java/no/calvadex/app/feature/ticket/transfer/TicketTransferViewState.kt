/*
 * Holds the ticket transfer screen's texts, an optional message (friendly by default) and the move
 * button's text, loading state and click callback.
 */
package no.calvadex.app.feature.ticket.transfer

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.messages.MessageType

data class TicketTransferViewState(
    val title: String,
    val description: String,
    val messageText: String?,
    val messageType: MessageType = MessageType.FRIENDLY,
    val buttonText: String,
    val buttonState: LoadingState = LoadingState.Default,
    val onMoveTicketClicked: () -> Unit,
)
