/*
 * Connects the ticket control UI to its view model. The view model comes from Koin with the ticket
 * id as a parameter, its UI state is collected, and each state field is passed to
 * TicketControlContent along with two callbacks that forward to the view model.
 */
package no.calvadex.app.feature.ticket.control

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TicketControlScreen(ticketId: String) {
    val viewModel: TicketControlViewModel = koinViewModel(parameters = { parametersOf(ticketId) })
    // Collection pauses when the lifecycle drops below STARTED, so the state stops updating while
    // the screen is not visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    TicketControlContent(
        ticketIds = state.ticketIds,
        selectedIndex = state.selectedTicketIndex,
        isLoading = state.isLoading,
        isError = state.isError,
        errorButtonState = state.errorButtonState,
        onRetry = { viewModel.onPrimaryButtonClicked() },
        onButtonAnimationEnd = { viewModel.onSecondaryButtonClicked() },
    )
}
