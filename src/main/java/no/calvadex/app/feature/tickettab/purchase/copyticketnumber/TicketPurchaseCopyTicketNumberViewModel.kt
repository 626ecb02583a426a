/*
 * Holds the state and one-shot events for the step that copies a ticket number. Calling
 * markSuccess moves the button state in uiState to Success. Passing Success to handleButtonState
 * emits OnFinish on events. Any other button state is ignored.
 */
package no.calvadex.app.feature.tickettab.purchase.copyticketnumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.renbeto.ds.view.buttons.LoadingState

internal class TicketPurchaseCopyTicketNumberViewModel(val ticketNumber: String) : ViewModel() {
  private val mutableUiState = MutableStateFlow(value = TicketPurchaseCopyTicketNumberViewState(ticketNumber = ""))
  /**
   * There is no replay or buffer, so an event emitted while nothing collects events is not kept.
   */
  private val mutableEvents = MutableSharedFlow<TicketPurchaseCopyTicketNumberEvent>()

  val uiState: StateFlow<TicketPurchaseCopyTicketNumberViewState>
    get() = mutableUiState

  val events: SharedFlow<TicketPurchaseCopyTicketNumberEvent>
    get() = mutableEvents.asSharedFlow()

  /**
   * The emit runs in a coroutine on viewModelScope, so it stops if the view model is cleared
   * before the event is delivered.
   */
  fun handleButtonState(buttonState: LoadingState) {
    when (buttonState) {
      LoadingState.Success -> {
        viewModelScope.launch {
          mutableEvents.emit(TicketPurchaseCopyTicketNumberEvent.OnFinish)
        }
      }
      else -> {
        // Do nothing
      }
    }
  }

  /**
   * update applies copy atomically, so only buttonState changes and ticketNumber keeps its current
   * value.
   */
  fun markSuccess() {
    mutableUiState.update { viewState ->
      viewState.copy(buttonState = LoadingState.Success)
    }
  }
}
