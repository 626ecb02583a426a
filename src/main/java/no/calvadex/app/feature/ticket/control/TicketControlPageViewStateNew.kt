/*
 * Describes paged tickets by id with a selected index, loading and error flags, and the error
 * button's state.
 */
package no.calvadex.app.feature.ticket.control

import no.renbeto.ds.view.buttons.LoadingState

data class TicketControlPageViewStateNew(
    val ticketIds: List<String> = emptyList(),
    val selectedTicketIndex: Int = 0,
    val isError: Boolean = false,
    val isLoading: Boolean = true,
    val errorButtonState: LoadingState = LoadingState.Default,
)
