/*
 * Pages ticket history for Paging from TicketOptionsRepository, keyed by a string cursor. Each
 * load passes the cursor and loadSize to the repository and returns entries with the latest end
 * date first. Any exception, including a failed result unwrapped by getOrThrow, becomes
 * LoadResult.Error.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import no.calvadex.lib.data.ticketV2.TicketOptionsRepository
import no.calvadex.lib.data.ticketV2.model.ProductHistoryEntry

class TicketHistoryPager(
    private val ticketHistoryDataSource: TicketOptionsRepository,
) : PagingSource<String, ProductHistoryEntry>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ProductHistoryEntry> {
        return try {
            val cursor = params.key
            val history = ticketHistoryDataSource.getTicketOptions(
                cursor,
                params.loadSize,
            ).getOrThrow()

            LoadResult.Page(
                data = history.desc(),
                prevKey = null,
                nextKey = history.lastOrNull()?.cursor,
            )
        } catch (error: Exception) {
            LoadResult.Error(error)
        }
    }

    override fun getRefreshKey(state: PagingState<String, ProductHistoryEntry>): String? =
        state.anchorPosition?.let { anchorPosition ->
            state.pages.run {
                val currentPage = indexOf(state.closestPageToPosition(anchorPosition))
                // Every page has a null prevKey, so this falls back to the previous page's
                // nextKey. On the first page it is null, and refresh restarts from the beginning.
                getOrNull(currentPage + 1)?.prevKey ?: getOrNull(currentPage - 1)?.nextKey
            }
        }

    /** Sorts the entries by timestamp in descending order. */
    private fun List<ProductHistoryEntry>.desc() = sortedByDescending { it.endDate }
}
