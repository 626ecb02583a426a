/*
 * Loads receipts page by page from the repository for Paging, keyed by cursor strings. Each page's
 * last receipt gives the cursor for the next page. Rows within a page are sorted newest first.
 * Loading only moves forward.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.list

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import kotlin.comparisons.compareValues
import no.calvadex.lib.data.receipt.ReceiptRepository
import no.calvadex.lib.data.receipt.model.Receipt

internal class ReceiptPager(
    private val receiptDataSource: ReceiptRepository,
) : PagingSource<String, Receipt>() {
    private class ReceiptComparator : Comparator<Receipt> {
        /**
         * The arguments are swapped so that the later orderDate sorts first.
         */
        override fun compare(
            o1: Receipt,
            o2: Receipt,
        ): Int = compareValues(o2.orderDate, o1.orderDate)
    }

    private fun sortReceiptsDescending(receipts: List<Receipt>): List<Receipt> {
        val comparator = ReceiptComparator()
        return receipts.sortedWith(comparator)
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Receipt> =
        try {
            val currentCursor = params.key
            val receipts =
                receiptDataSource.getReceipts(
                    cursor = currentCursor,
                    limit = params.loadSize,
                ).getOrThrow()

            // nextKey is read from the last receipt in repository order, not sorted order. A null
            // cursor or an empty page ends paging.
            LoadResult.Page(
                data = sortReceiptsDescending(receipts),
                prevKey = null,
                nextKey = receipts.lastOrNull()?.nextCursor,
            )
        } catch (e: Exception) {
            // Any exception, including a failed result from getOrThrow, becomes an error page.
            LoadResult.Error(e)
        }

    /**
     * prevKey is always null here, so this usually returns the preceding page's nextKey, which is
     * the cursor that loaded the anchor's page. If the anchor is in the first page, this returns
     * null and the refresh restarts from the beginning.
     */
    override fun getRefreshKey(state: PagingState<String, Receipt>): String? {
        return state.anchorPosition?.let { anchor ->
            val closestPage = state.pages.indexOf(state.closestPageToPosition(anchor))
            state.pages.getOrNull(closestPage + 1)?.prevKey
                ?: state.pages.getOrNull(closestPage - 1)?.nextKey
        }
    }
}
