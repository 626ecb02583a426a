/*
 * Pairs a paged stream of ticket history rows with an empty-view flag that defaults to true.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

data class TicketHistoryListViewState(
    val showEmpty: Boolean = true,
    val itemsFlow: Flow<PagingData<TicketHistoryListItem>>,
)
