package no.calvadex.app.feature.ticket.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@o9.a_2
class TicketControlErrorViewModel : ViewModel() {
    /**
     * No replay or buffer, so an event emitted while nothing collects is lost.
     */
    private val eventFlow = MutableSharedFlow<TicketControlErrorEvent>()
    val events: SharedFlow<TicketControlErrorEvent> = eventFlow

    private val _uiState: MutableStateFlow<TicketControlErrorViewState> =
        MutableStateFlow(TicketControlErrorViewState(false))
    val uiState: StateFlow<TicketControlErrorViewState> = _uiState

    fun onEvent(event: TicketControlErrorEvent) {
        when (event) {
            // Active hides the error and notifies collectors. Idle shows the error.
            TicketControlErrorEvent.Active -> {
                viewModelScope.launch {
                    eventFlow.emit(TicketControlErrorEvent.Active)
                }
                _uiState.update {
                    it.copy(isErrorShowing = false)
                }
            }

            TicketControlErrorEvent.Idle -> _uiState.update {
                it.copy(isErrorShowing = true)
            }
        }
    }
}
