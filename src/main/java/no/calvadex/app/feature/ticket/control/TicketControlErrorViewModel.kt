/*
 * Holds the error screen's UI state as a StateFlow built on TicketControlErrorViewState and turns
 * incoming TicketControlState2 values into updates. Active both re-emits itself on events and sets
 * the state's flag to false, while Idle only sets the flag to true and emits nothing.
 */
package no.calvadex.app.feature.ticket.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class TicketControlErrorViewModel : ViewModel() {
    private val eventFlow = MutableSharedFlow<TicketControlState2>()
    val events: SharedFlow<TicketControlState2> = eventFlow

    private val _uiState: MutableStateFlow<TicketControlErrorViewState> =
        MutableStateFlow(TicketControlErrorViewState(false))
    val uiState: StateFlow<TicketControlErrorViewState> = _uiState

    fun onEvent(event: TicketControlState2) {
        when (event) {
            TicketControlState2.Active -> {
                // emit suspends, so it runs in viewModelScope; the flow has no replay, so only
                // collectors already subscribed receive it.
                viewModelScope.launch {
                    eventFlow.emit(TicketControlState2.Active)
                }
                _uiState.update {
                    it.copy(false)
                }
            }

            TicketControlState2.Idle -> _uiState.update {
                it.copy(true)
            }
        }
    }
}
