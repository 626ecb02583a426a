/*
 * Loads the user's tickets once on creation and keeps only those active on this device. It exposes
 * them, plus a page state that selects the page of the requested ticket id. A failed load switches
 * the state to an error, with the retry button shown as an error. Retrying sets the state to
 * loading and loads again. The second handler returns the button to its default look after its
 * error animation.
 */
package no.calvadex.app.feature.ticket.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.lib.data.common.DataResult
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.Ticket
import no.renbeto.ds.view.buttons.LoadingState
import org.koin.android.annotation.KoinViewModel

/** The tickets active on this device, one page each, with the page of [ticketId] selected. */
@KoinViewModel
class TicketControlViewModel(
    private val ticketId: String,
    private val ticketRepository: TicketRepository2,
) : ViewModel() {
    private val mutableTickets = MutableStateFlow<List<Ticket>>(emptyList())
    val tickets: StateFlow<List<Ticket>> = mutableTickets

    private val mutableUiState = MutableStateFlow(TicketControlPageViewStateNew())
    val uiState: StateFlow<TicketControlPageViewStateNew> = mutableUiState

    init {
        loadTickets()
    }

    private fun loadTickets() {
        viewModelScope.launch {
            val result = ticketRepository.getTickets()
            if (result !is DataResult.Success) {
                mutableUiState.update { it.copy(isLoading = false, isError = true, errorButtonState = LoadingState.Error) }
                return@launch
            }
            // The order of the kept list sets the page order, because ticketIds is built from it.
            val tickets = result.data.filterIsInstance<Ticket>().filter { it.isActiveOnThisDevice }
            mutableTickets.value = tickets
            // The whole state is replaced rather than copied, so a successful retry resets isError
            // and the button state to their defaults. indexOfFirst returns -1 when ticketId is
            // absent, and coerceAtLeast(0) then selects the first page. With ids [a, b, c], "b"
            // selects 1 and "x" selects 0.
            mutableUiState.value = TicketControlPageViewStateNew(
                ticketIds = tickets.map { it.id },
                selectedTicketIndex = tickets.indexOfFirst { it.id == ticketId }.coerceAtLeast(0),
                isLoading = false,
            )
        }
    }

    /** Retry after an error. */
    fun onPrimaryButtonClicked() {
        mutableUiState.update { it.copy(isLoading = true, errorButtonState = LoadingState.Loading) }
        loadTickets()
    }

    /** The retry button's error animation ended. */
    fun onSecondaryButtonClicked() {
        mutableUiState.update { it.copy(errorButtonState = LoadingState.Default) }
    }
}
