/*
 * Builds the state for a ticket-move screen and runs the confirm action. One of four screen states
 * is chosen once, at construction, from the ticket's activation flag, its first non-expired
 * supplementary ticket and a feature flag. Each state carries its own button handler. Confirm
 * handlers ask the repository for every ticket's status in parallel and step the button through
 * Loading to Success, or to Error and then back to Default. Success and every dismiss handler emit
 * Idle on viewEffects, a one-shot channel separate from uiState.
 */
package no.calvadex.app.feature.ticket.transfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.ConsistencyResult
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.Ticket
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.messages.MessageType
import ticket.screen.logTicketMoved

internal class TicketTransferViewModel(
    private val ticket: Ticket,
    private val ticketDataSource: TicketRepository2,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val featureFlagClient: FeatureFlagRepository,
) : ViewModel() {
    /**
     * One-shot effects for the screen. With no replay and no buffer, an Idle emitted while nothing
     * is collecting is dropped rather than queued.
     */
    private val _viewEffect: MutableSharedFlow<TicketTransferState?> = MutableSharedFlow()

    /**
     * Evaluated once when the ViewModel is created, so a later change in the ticket or the flag
     * does not change which state is shown.
     */
    private val _uiState = MutableStateFlow(
        createViewState(),
    )

    val viewEffects: SharedFlow<TicketTransferState?> = _viewEffect.asSharedFlow()

    /**
     * Exposes the mutable flow itself, typed only as StateFlow.
     */
    val uiState: StateFlow<TicketTransferViewState>
        get() = _uiState

    /**
     * Transfers the ticket together with its supplementary ticket.
     */
    private fun transferTicket(drabeNex: Ticket) {
        onTransferSelectedTickets(listOf(ticket, drabeNex))
    }

    /**
     * Confirm pipeline shared by both transfer handlers: guard, set Loading, fetch each ticket's
     * status concurrently, then settle the button state from the results.
     */
    private fun onTransferSelectedTickets(tickets: List<Ticket>) =
        viewModelScope.launch {
            analyticsClient.logTicketMoved()

            if (tickets.isEmpty()) {
                return@launch
            }

            // Ignores taps while a request is already running. Nothing runs between this check and
            // the Loading update below, so two taps cannot both get through.
            if (_uiState.value.buttonState == LoadingState.Loading) {
                return@launch
            }

            _uiState.update { it.copy(buttonState = LoadingState.Loading) }

            // Starts one async call per ticket on the IO dispatcher. awaitAll returns the results
            // in the same order as the input list.
            val outcomes: List<ConsistencyResult<Ticket>> =
                withContext(Dispatchers.IO) {
                    tickets
                        .map { ticket ->
                            async { ticketDataSource.getTicketStatus(ticket.id) }
                        }.awaitAll()
                }

            // Only ConsistencyResult.Error counts as a failure. Any other result counts as success.
            val errorOutcomes = outcomes.filterIsInstance<ConsistencyResult.Error<Ticket>>()
            if (errorOutcomes.isEmpty()) {
                _uiState.update { it.copy(buttonState = LoadingState.Success) }
                // Success keeps the button in Success and signals Idle through viewEffects.
                dispatchViewEffect(TicketTransferState.Idle)
            } else {
                // Example: the errors "Timeout", "Timeout" and "Sold out" give "Timeout Sold out".
                // If the joined text is blank, messageText becomes null.
                val errorMessage = errorOutcomes.map { it.errorMessage }.distinct().joinToString(" ").takeIf { it.isNotBlank() }
                _uiState.update { it.copy(buttonState = LoadingState.Error, messageText = errorMessage) }
                // Holds Error for 2 s, then returns the button to Default so it can be tapped
                // again.
                delay(2.seconds)
                // Error details stay in messageText after the reset. Only the button state changes
                // here.
                _uiState.update { it.copy(buttonState = LoadingState.Default) }
            }
        }

    /**
     * Transfers the ticket on its own.
     */
    private fun retryTransferAll() {
        onTransferSelectedTickets(listOf(ticket))
    }

    /**
     * Emits in a separate coroutine, so the caller never waits for a collector.
     */
    private fun dispatchViewEffect(state: TicketTransferState?) {
        viewModelScope.launch {
            _viewEffect.emit(state)
        }
    }

    /**
     * Used when the ticket can be activated and has no usable supplementary ticket. Example:
     * completed 0 and remaining 3 uses the remaining-only text with 3. Completed 1 and remaining 2
     * uses the combined text with 1 and 2.
     */
    private fun createNoTicketState(): TicketTransferViewState {
        val messageText =
            if (ticket.completedDeviceChanges == 0) {
                resourceProvider.formatString(
                    AppResources.StringIds.remainingCountMessage,
                    ticket.remainingDeviceChanges,
                )
            } else {
                resourceProvider.formatString(
                    AppResources.StringIds.completedAndRemainingCountMessage,
                    ticket.completedDeviceChanges,
                    ticket.remainingDeviceChanges,
                )
            }

        return TicketTransferViewState(
            title = resourceProvider.getString(AppResources.StringIds.transferTicketTitle),
            description = resourceProvider.getString(AppResources.StringIds.descriptionText),
            messageText = messageText,
            buttonText = resourceProvider.getString(AppResources.StringIds.confirmButtonText),
            onMoveTicketClicked = ::retryTransferAll,
        )
    }

    /**
     * Shown when the supplementary ticket cannot be activated or the flag is off. The button only
     * dismisses.
     */
    private fun createErrorState(): TicketTransferViewState =
        TicketTransferViewState(
            title = resourceProvider.getString(AppResources.StringIds.errorTitle),
            description = resourceProvider.getString(AppResources.StringIds.errorDescription),
            messageText = null,
            buttonText = resourceProvider.getString(AppResources.StringIds.dismissButtonText),
            onMoveTicketClicked = ::onErrorClick,
        )

    private fun onErrorClick() {
        dispatchViewEffect(TicketTransferState.Idle)
    }

    /**
     * Reached whenever the main ticket cannot be activated. Example: 0 completed and 0 remaining
     * shows the no-changes text. 0 completed and 1 remaining falls to the else branch and formats
     * 0, because the remaining count is ignored there.
     */
    private fun createWarningState(): TicketTransferViewState {
        val messageText =
            when {
                ticket.completedDeviceChanges == 0 && ticket.remainingDeviceChanges == 0 -> {
                    resourceProvider.getString(AppResources.StringIds.noDeviceChangesMessage)
                }
                else -> {
                    resourceProvider.formatString(
                        AppResources.StringIds.completedCountMessage,
                        ticket.completedDeviceChanges,
                    )
                }
            }

        return TicketTransferViewState(
            title =
                resourceProvider.getString(
                    AppResources.StringIds.warningTitle,
                ),
            description = resourceProvider.getString(AppResources.StringIds.descriptionText),
            messageText = messageText,
            messageType = MessageType.DANGER,
            buttonText = resourceProvider.getString(AppResources.StringIds.dismissButtonText),
            onMoveTicketClicked = ::onWarningClick,
        )
    }

    private fun onWarningClick() {
        dispatchViewEffect(TicketTransferState.Idle)
    }

    /**
     * Only the first non-expired supplementary ticket is considered. Example: if the main ticket
     * can be activated and that supplementary ticket cannot, the error state is shown even when a
     * later supplementary ticket could be activated.
     */
    private fun createViewState(): TicketTransferViewState {
        val drabeNex = ticket.supplementaryTickets.firstOrNull { !it.isExpired }
        return when {
            ticket.canBeActivated && drabeNex != null && drabeNex.canBeActivated ->
                createTransferState(drabeNex)

            ticket.canBeActivated && drabeNex != null && !drabeNex.canBeActivated ->
                createErrorState()

            ticket.canBeActivated && drabeNex == null ->
                createNoTicketState()

            else ->
                createWarningState()
        }
    }

    /**
     * The flag is checked before any text is built. With the flag off, this state looks exactly
     * like the error state.
     */
    private fun createTransferState(drabeNex: Ticket): TicketTransferViewState {
        if (!featureFlagClient.isSupplementaryTicketsEnabled()) {
            return createErrorState()
        }
        val messageText =
            if (ticket.completedDeviceChanges == 0) {
                resourceProvider.formatString(AppResources.StringIds.remainingCountMessage, ticket.remainingDeviceChanges)
            } else {
                resourceProvider.formatString(
                    AppResources.StringIds.supplementaryCompletedAndRemainingCountMessage,
                    ticket.completedDeviceChanges,
                    ticket.remainingDeviceChanges,
                )
            }

        // The click lambda captures drabeNex, so the same supplementary ticket chosen at
        // construction is sent on every tap.
        return TicketTransferViewState(
            title = resourceProvider.getString(AppResources.StringIds.transferWithSupplementaryTitle),
            description = resourceProvider.getString(AppResources.StringIds.transferWithSupplementaryDescription),
            messageText = messageText,
            buttonText = resourceProvider.getString(AppResources.StringIds.confirmButtonText),
            onMoveTicketClicked = { transferTicket(drabeNex) },
        )
    }
}
