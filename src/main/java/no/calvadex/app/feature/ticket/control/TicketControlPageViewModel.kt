/*
 * Loads one ticket and its control conditions in parallel on the IO dispatcher and publishes both
 * in a single view state update. Loading runs at construction and again on each Active event. A
 * missing ticket or a non-success conditions result also emits Idle on viewEffects.
 */
package no.calvadex.app.feature.ticket.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.model.TicketControl
import no.calvadex.lib.data.ticketv3.Ticket

class TicketControlPageViewModel(
    private val ticketId: String,
    private val ticketDataSource: TicketRepository2,
) : ViewModel() {

    /**
     * With no replay, an effect emitted while nothing collects is dropped.
     */
    private val mutableViewEffects = MutableSharedFlow<TicketControlState2>()
    val viewEffects: SharedFlow<TicketControlState2> = mutableViewEffects

    /**
     * Starts in loading, so the first state shows progress before fetchData finishes.
     */
    private val mutableViewState = MutableStateFlow(TicketControlPageViewState(isLoading = true))
    val viewState: StateFlow<TicketControlPageViewState> = mutableViewState

    init {
        fetchData()
    }

    fun handleEvent(event: TicketControlState2) {
        when (event) {
            TicketControlState2.Active -> {
                mutableViewState.update { it.copy(isLoading = true) }
                fetchData()
            }

            TicketControlState2.Idle -> Unit
        }
    }

    private fun fetchData() {
        viewModelScope.launch {
            // Both requests run at once, and awaitAll keeps list order, so the pair is conditions
            // first, then the first ticket emitted, or null if the flow completes empty.
            val (controlResult, ticket) = withContext(Dispatchers.IO) {
                val deferredList = listOf(
                    async { ticketDataSource.getTicketConditions(ticketId) },
                    async { ticketDataSource.observeTicket(ticketId).firstOrNull() },
                )
                deferredList.awaitAll()
            }
            // The cast is unchecked because generics are erased; a value that is not an Outcome
            // becomes null and counts as failure.
            mutableViewState.update { viewState ->
                @Suppress("UNCHECKED_CAST")
                val controlData = (controlResult as? Outcome<TicketControl>).unwrapControl()
                // Immediately close if you have a `null` ticket
                val dataTicket = ticket as? Ticket

                // A missing ticket and failed conditions each send Idle, so one fetch can emit
                // Idle twice.
                if (dataTicket == null) sendViewEffect(TicketControlState2.Idle)

                viewState.copy(ticket = dataTicket, control = controlData, isLoading = false)
            }
        }
    }

    /**
     * Returns the data on Success; any other outcome, including null, emits Idle and yields null.
     */
    private fun Outcome<TicketControl>?.unwrapControl(): TicketControl? = when (this) {
        is Outcome.Success -> this.data
        else -> {
            sendViewEffect(TicketControlState2.Idle)
            null
        }
    }

    /**
     * Runs in its own coroutine so it can be called from the non-suspending update lambda.
     */
    private fun sendViewEffect(viewEffect: TicketControlState2) {
        viewModelScope.launch {
            mutableViewEffects.emit(viewEffect)
        }
    }
}
