/*
 * Pages the user's ticket history through a TicketHistoryPager over the repository and wraps each
 * entry as a ProductHistoryItem. A month header is inserted before an entry whose end-date month
 * differs from the previous entry's. The flow is cached in viewModelScope and exposed to the view
 * inside a state flow that holds it.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import no.calvadex.lib.data.ticketV2.TicketOptionsRepository

/**
 * The user's product history, paged by [TicketHistoryPager], latest first, with a header before the
 * first entry of each month.
 */
internal class TicketsListHistoryViewModel(
    ticketHistoryDataSource: TicketOptionsRepository,
) : ViewModel() {
    /**
     * Month and year in the device's default locale at construction; entries share a header only
     * when their formatted end dates match.
     */
    private val monthFormat = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())

    /**
     * The factory lambda builds a fresh TicketHistoryPager each time Paging asks for a new source.
     */
    private val itemsFlow =
        Pager(PagingConfig(pageSize = TicketHistoryListConstants.pageSize)) { TicketHistoryPager(ticketHistoryDataSource) }
            .flow
            .map { page ->
                page
                    .map { TicketHistoryListItem.ProductHistoryItem(it) }
                    .insertSeparators<TicketHistoryListItem.ProductHistoryItem, TicketHistoryListItem> { before, after ->
                        val month = after?.item?.endDate?.format(monthFormat)
                        // Headers group entries by end date; an entry with no end date gets no
                        // header, and the entry after it always gets one because before's month is
                        // then null.
                        if (month != null && month != before?.item?.endDate?.format(monthFormat)) {
                            TicketHistoryListItem.HeaderItem(month)
                        } else {
                            // Null means no separator between these two entries.
                            null
                        }
                    }
            }.cachedIn(viewModelScope)

    /**
     * The state wraps the flow and is not changed afterwards here.
     */
    private val mutableUiState = MutableStateFlow(TicketHistoryListViewState(itemsFlow = itemsFlow))
    val uiState: StateFlow<TicketHistoryListViewState> get() = mutableUiState
}
