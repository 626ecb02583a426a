/*
 * Holds the preview content for the tab row, with Tickets selected and each tab tap only logged to
 * Timber at debug level.
 */
package app.tickethistory

import androidx.compose.runtime.Composable
import ticket.history.TicketHistoryDirection
import timber.log.Timber

internal object TicketHistoryChipsSingletons {
    val chipsLambda: @Composable () -> Unit = {
        TicketHistoryTabs(
            onTabSelected = {
                logSelection(it)
            },
            selectedChipItem = TicketHistoryDirection.Tickets,
        )
    }

    private fun logSelection(it: TicketHistoryDirection) = Timber.d(it.toString())
}
