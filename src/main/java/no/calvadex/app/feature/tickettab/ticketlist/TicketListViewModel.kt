/*
 * Turns the refresh use case's stream of ticket results into list state and one-shot navigation
 * events. Collection starts in init and runs in viewModelScope, and each result passes through
 * handleResult. Mapped items carry a click callback that emits NavigateToTicketDetails, which the
 * UI receives by collecting getEvents.
 */
package no.calvadex.app.feature.tickettab.ticketlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import monitoring.datadog.AppLogger
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.tickettab.common.TicketState3
import no.calvadex.app.feature.tickettab.common.TicketScreenRefreshUseCase
import no.calvadex.app.feature.tickettab.common.TicketState
import no.calvadex.app.feature.tickettab.common.toTicketItemState
import no.calvadex.lib.data.ticketv3.Ticket2

class TicketListViewModel(
    private val ticketScreenRefreshUseCase: TicketScreenRefreshUseCase,
    private val resourceProvider: ResourceProvider,
    private val appLogger: AppLogger
) : ViewModel() {

    /**
     * Starts with both lists empty until the first result arrives.
     */
    private var state = MutableStateFlow(TicketListViewState())
    fun getState(): StateFlow<TicketListViewState> {
        return state.asStateFlow()
    }

    /**
     * No replay, so an event emitted while nothing is collecting is dropped and the UI must be
     * collecting to navigate.
     */
    private val events = MutableSharedFlow<TicketListEvent>()
    fun getEvents(): SharedFlow<TicketListEvent> {
        return events.asSharedFlow()
    }

    init {
        loadTickets()
    }

    /**
     * An Error changes nothing, so the last list shown stays on screen.
     */
    private fun handleResult(result: TicketState3) {
        when (result) {
            is TicketState3.Error -> {
                // nothing to update on error
            }

            is TicketState3.Loading -> {
                // show tickets already available while loading,
                // else show some placeholders
                if (result.tickets.isNotEmpty()) {
                    updateTickets(result.tickets)
                } else {
                    // With nothing cached yet, three placeholder items fill the list while
                    // loading.
                    state.update {
                        it.copy(
                            tickets = listOf(
                                TicketState.PlaceholderTicket,
                                TicketState.PlaceholderTicket,
                                TicketState.PlaceholderTicket
                            )
                        )
                    }
                }
            }

            is TicketState3.Success -> {
                updateTickets(result.tickets)
            }

            is TicketState3.Partial -> {
                // Partial data is shown the same way as a full success.
                updateTickets(result.tickets)
            }
        }
    }

    private fun loadTickets() {
        viewModelScope.launch {
            ticketScreenRefreshUseCase.observeRefreshItems()
                .collectLatest {
                    handleResult(it)
                }
        }
    }

    /**
     * Launched because emit suspends and this is called from a plain click callback.
     */
    private fun navigateToTicketDetails(ticketId: String) {
        viewModelScope.launch {
            events.emit(
                TicketListEvent.NavigateToTicketDetails(ticketId)
            )
        }
    }

    private fun updateTickets(
        tickets: List<Ticket2>
    ) {
        // An empty list becomes a single UnavailableTicket entry, and expiredTickets keeps its
        // previous value because copy leaves it alone.
        if (tickets.isEmpty()) {
            state.update {
                it.copy(
                    tickets = listOf(TicketState.UnavailableTicket),
                )
            }
        } else {
            // Each mapped item gets a click callback bound to its own ticket id.
            val allTickets = tickets.map { ticket ->
                ticket.toTicketItemState(
                    resourceProvider = resourceProvider,
                    appLogger = appLogger,
                    mainActionClicked = {
                        navigateToTicketDetails(
                            ticketId = ticket.id
                        )
                    }
                )
            }

            // Splits by type and keeps the order: three mapped items with one ExpiredTicket give
            // two in tickets and one in expiredTickets.
            state.update {
                it.copy(
                    tickets = allTickets.filterNot { ticket ->
                        ticket is TicketState.ExpiredTicket
                    },
                    expiredTickets = allTickets.filterIsInstance<TicketState.ExpiredTicket>()
                )
            }
        }
    }

}
