/*
 * Drives the ticket cancellation modal by keeping preformatted refund amounts, the progress
 * button's state and an error message in a StateFlow, and by sending one-off results through a
 * SharedFlow. The UI passes ConfirmCancel to onViewEvent, which starts refundTicket. That
 * coroutine moves the button to Loading and then to Success or Error. On Success it emits
 * Confirmed after a short pause; on Error it returns the button to Default after two seconds so
 * the user can try again.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.cancel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.renbeto.ds.view.buttons.LoadingState
import ticket.screen.CancelTicketSource
import ticket.screen.logCancelTicketClicked

class TicketCancelViewModel(
    private val ticketId: String,
    private val ticketRefundInfo: TicketRefundInfo,
    private val resourceProvider: ResourceProvider,
    private val ticketDataSource: TicketRepository2,
    private val analyticsClient: AnalyticsClient
) : ViewModel() {

    private val viewState: MutableStateFlow<TicketCancelViewState> = MutableStateFlow(createInitialState())
    /**
     * With no replay or buffer, an effect emitted while nothing is collecting is dropped.
     */
    private val viewEffects: MutableSharedFlow<TicketCancelStatus> = MutableSharedFlow()

    private fun createInitialState() =
        TicketCancelViewState(
            restAmount = ticketRefundInfo.restAmount.getCurrencyString(resourceProvider),
            feeAmount = "- ${ticketRefundInfo.feeAmount.getCurrencyString(resourceProvider)}",
            refundableAmount = ticketRefundInfo.refundableAmount.getCurrencyString(resourceProvider)
        )

    private fun refundTicket() {
        viewModelScope.launch {
            // Each tap clears the previous error, even a tap that the guards below then ignore.
            viewState.update { currentState ->
                currentState.copy(errorMessage = null)
            }
            // Taps during a running request, or after success, are ignored, so the repository is
            // never called twice at once and is not called again once Success is reached.
            if (viewState.value.progressButtonState == LoadingState.Loading) {
                return@launch
            }
            if (viewState.value.progressButtonState == LoadingState.Success) {
                return@launch
            }

            // Only taps that pass both guards are logged.
            analyticsClient.logCancelTicketClicked(source = CancelTicketSource.CANCEL_MODAL)
            updateProgressButtonState(LoadingState.Loading)
            val cancelResult = ticketDataSource.getTicketCode(ticketId)
            when (cancelResult) {
                is Outcome.Success -> {
                    updateProgressButtonState(LoadingState.Success)
                    // The 800 ms pause lets the success state show before Confirmed is emitted.
                    delay(timeMillis = 800)
                    sendViewEffect(TicketCancelStatus.Confirmed)
                }

                is Outcome.Error -> {
                    updateProgressButtonState(LoadingState.Error)
                    viewState.update { currentState ->
                        currentState.copy(errorMessage = resourceProvider.getString(AppResources.StringIds.cancelTicketErrorMessage))
                    }
                    // The error state stays visible for two seconds, then Default re-enables the
                    // button; errorMessage remains until the next tap clears it.
                    delay(2000)
                    updateProgressButtonState(LoadingState.Default)
                }
            }
        }
    }

    private fun sendViewEffect(effect: TicketCancelStatus) {
        // Emitting in a separate coroutine means the caller does not wait for collectors to
        // receive the effect.
        viewModelScope.launch {
            viewEffects.emit(effect)
        }
    }

    private fun updateProgressButtonState(buttonState: LoadingState) {
        viewState.update { currentState ->
            currentState.copy(progressButtonState = buttonState)
        }
    }

    val effects: SharedFlow<TicketCancelStatus>
        get() = viewEffects.asSharedFlow()

    val state: StateFlow<TicketCancelViewState>
        get() = viewState.asStateFlow()

    /**
     * This is the only public entry point for UI actions.
     */
    fun onViewEvent(event: TicketCancelAction) {
        when (event) {
            TicketCancelAction.ConfirmCancel -> refundTicket()
        }
    }
}
