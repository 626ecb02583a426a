/*
 * Drives a screen that lists the locally stored tickets, lets the user select some, asks for
 * confirmation in a dialog and then runs TransferTicketsWorker on the selection. The screen reads
 * everything from one StateFlow of TransferTicketsViewState, and that state also carries the
 * callbacks the UI invokes. One-shot events such as Finish or Error go out through a separate
 * SharedFlow. The action button moves from Default to Loading, then to Success or Error. Only when
 * the UI reports that the button animation has ended does the screen finish or return to Default.
 * Selection, skipping and starting a transfer are ignored while the button is not Default or the
 * first ticket list has not arrived.
 */
package no.calvadex.app.feature.authentication.ticketstransfer

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.replaceValue
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.getLocalTicketsFlowDefault
import no.calvadex.lib.data.ticketv3.Ticket
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import ticket.screen.logTicketMoved

@Stable
class TransferTicketsViewModel(
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val ticketDataSource: TicketRepository2,
    private val featureClient: FeatureFlagRepository,
) : ViewModel() {
    /**
     * With no replay, an event emitted while nothing is collecting is not delivered to a later
     * collector.
     */
    private val viewEffects = MutableSharedFlow<TransferTicketsEvent>()

    val viewEffectsFlow: SharedFlow<TransferTicketsEvent>
        get() = viewEffects

    /**
     * The initial state holds only the callbacks; items are filled in by listenToTickets through
     * withTickets.
     */
    private val state = MutableStateFlow(createInitialState())

    val currentState: StateFlow<TransferTicketsViewState>
        get() = state

    init {
        listenToTickets()
    }

    /**
     * The UI calls this with the button's final state once its animation ends. Success closes the
     * screen, and Error re-enables it. Loading and Default change nothing.
     */
    private fun handleTransferState(state: LoadingState) {
        if (state == LoadingState.Success) {
            sendViewEffect(TransferTicketsEvent.Finish)
        } else if (state == LoadingState.Error) {
            // After the error animation the button returns to Default, so retry, toggling and skip work again.
            this.state.update { it.copy(buttonState = LoadingState.Default) }
        }
    }

    private fun createInitialState() = TransferTicketsViewState(
        onSkipStep = { finishIfDefault() },
        onConfirm = { showConfirmationDialog() },
        onToggleTicketSelection = { ticket -> toggleTicket(ticket) },
        onAnimationEnd = { buttonState -> handleTransferState(buttonState) },
    )

    /**
     * Stays true until the first ticket list has been applied and again whenever the button is
     * Loading, Success or Error, so every user action stays blocked during a transfer and its
     * result animation.
     */
    private fun isBusy(): Boolean = state.value.let { it.isLoadingInitialData || it.buttonState != LoadingState.Default }

    private fun listenToTickets() =
        viewModelScope.launch {
            // distinctUntilChanged drops consecutive equal lists, so repeated emissions do not
            // rebuild the items.
            ticketDataSource.getLocalTicketsFlowDefault()
                .map { tickets -> tickets.distinctTickets() }
                .distinctUntilChanged()
                .collect { tickets ->
                    state.update { it.withTickets(tickets) }
                }
        }

    private fun showConfirmationDialog() {
        val selectedTickets = state.value.items
            .filterIsInstance<TransferTicketsViewState.TransferTicketsItem.TransferableTicket>()
            .filter { it.isSelected }
            .mapNotNull { it.ticket }
        // The selected ticket with the fewest remaining device changes supplies both numbers in
        // the message; with nothing selected both default to 0.
        val ticketToChange = selectedTickets.minByOrNull { ticket -> ticket.remainingDeviceChanges }
        val totalSelected = selectedTickets.size
        val availableDeviceChanges = ticketToChange?.remainingDeviceChanges ?: 0
        val deviceChangesRequired = ticketToChange?.completedDeviceChanges ?: 0
        // The supplementary message takes priority over the count-based ones whenever any selected
        // ticket has a supplementary ticket that is valid or has findActiveTicket set.
        val hasSupplementary = selectedTickets.any { it.supplementaryTickets.any { ticket -> ticket.isValid || ticket.findActiveTicket } }
        val message = when {
            hasSupplementary -> resourceProvider.getString(R.string.transfer_tickets_dialog_message_supplementary)
            // For example, if the lowest-remaining selected ticket has 0 remaining and 3
            // completed, the multiple-ticket text gets 3 and the single-ticket text gets 3 and 0.
            totalSelected > 1 -> resourceProvider.formatString(R.string.transfer_tickets_dialog_message_multiple, availableDeviceChanges + deviceChangesRequired)
            else -> resourceProvider.formatString(R.string.transfer_tickets_dialog_message_single, deviceChangesRequired, availableDeviceChanges)
        }
        // Confirming closes the dialog before starting the transfer; both dismiss paths only close
        // it.
        state.update {
            it.copy(
                dialogState = DialogContent.Action(
                    title = resourceProvider.getString(R.string.transfer_tickets_dialog_title),
                    text = message,
                    confirmButtonText = resourceProvider.getString(R.string.transfer_tickets_dialog_confirm),
                    onClickConfirmButton = {
                        clearDialog()
                        transferSelectedTickets()
                    },
                    dismissButtonText = resourceProvider.getString(R.string.transfer_tickets_dialog_cancel),
                    onClickDismiss = { clearDialog() },
                    onDismissRequest = { clearDialog() },
                ),
            )
        }
    }

    private fun clearDialog() {
        state.update { it.copy(dialogState = null) }
    }

    fun hasSelectedTickets(): Boolean = state.value.items
        .filterIsInstance<TransferTicketsViewState.TransferTicketsItem.TransferableTicket>()
        .any { it.isSelected }

    private fun toggleTicket(ticket: Ticket) {
        // A ticket that is not found among the listed items, matched by equality, is silently
        // ignored.
        if (isBusy()) return
        val ticketItem = state.value.items
            .filterIsInstance<TransferTicketsViewState.TransferTicketsItem.TransferableTicket>()
            .firstOrNull { it.ticket == ticket }
            ?: return
        val toggledItem = ticketItem.copy(isSelected = !ticketItem.isSelected)

        state.update { it.copy(items = it.items.replaceValue(ticketItem, toggledItem)) }
    }

    private fun transferSelectedTickets() =
        viewModelScope.launch {
            // The busy check is repeated here because the dialog can be confirmed after the button
            // has already left Default.
            if (isBusy()) return@launch
            analyticsClient.logTicketMoved()
            val selectedTickets = state.value.items
                .filterIsInstance<TransferTicketsViewState.TransferTicketsItem.TransferableTicket>()
                .filter { it.isSelected }
                .mapNotNull { it.ticket }
            if (selectedTickets.isEmpty()) return@launch
            state.update { it.copy(buttonState = LoadingState.Loading) }
            // Each element of the worker's result list is treated as a failure, so an empty list
            // means every selected ticket went through.
            val results = withContext(Dispatchers.IO) {
                no.calvadex.app.feature.authentication.ticketstransfer.TransferTicketsWorker(ticketDataSource = ticketDataSource, tickets = selectedTickets)
            }
            if (results.isEmpty()) {
                state.update { it.copy(buttonState = LoadingState.Success) }
            } else {
                // Null messages are skipped and the rest are joined with spaces, so ["Expired",
                // null, "Limit"] gives "Expired Limit". A blank result is sent as a null message.
                val errorMessage = results.map { result -> result.errorMessage }
                    .filterNotNull()
                    .joinToString(separator = " ")
                sendViewEffect(TransferTicketsEvent.Error(errorMessage.takeIf { it.isNotBlank() }))
                state.update { it.copy(buttonState = LoadingState.Error) }
            }
        }

    private fun sendViewEffect(event: TransferTicketsEvent) {
        // Emitting in its own coroutine keeps callers from suspending while the event waits for a
        // collector.
        viewModelScope.launch { viewEffects.emit(event) }
    }

    private fun finishIfDefault() {
        // Skipping is only honoured while the button is idle, so it cannot interrupt a running or
        // finishing transfer.
        if (state.value.buttonState == LoadingState.Default) {
            sendViewEffect(TransferTicketsEvent.Finish)
        }
    }

    /**
     * Rebuilds the whole list as a subtitle, then a count bubble, then one item per ticket. Each
     * ticket keeps its selection if an equal ticket was listed before.
     */
    private fun TransferTicketsViewState.withTickets(tickets: List<Ticket>): TransferTicketsViewState {
        val currentTickets = this.items.filterIsInstance<TransferTicketsViewState.TransferTicketsItem.TransferableTicket>()
        // Tickets that were already listed keep their selection
        val ticketItems = tickets.map { ticket ->
            TransferTicketsViewState.TransferTicketsItem.TransferableTicket(
                ticket = ticket,
                isSelected = currentTickets.firstOrNull { it.ticket == ticket }?.isSelected ?: false,
            )
        }
        // This holds the lowest remainingDeviceChanges among all tickets, not a ticket count; for
        // tickets with 3 and 1 remaining, the bubble shows transfersLeft 1. An empty list gives 0.
        val ticketCount = tickets.minOfOrNull { it.remainingDeviceChanges } ?: 0

        return copy(
            isLoadingInitialData = false,
            items = mutableListOf<TransferTicketsViewState.TransferTicketsItem>(
                TransferTicketsViewState.TransferTicketsItem.Subtitle(),
                TransferTicketsViewState.TransferTicketsItem.TransferCountBubble(
                    ticketsCount = ticketItems.size,
                    transfersLeft = ticketCount,
                ),
            ).apply { addAll(ticketItems) },
        )
    }
}
