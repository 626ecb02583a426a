/*
 * Holds the receipt list screen state: an empty-state flag that defaults to true, and the paged
 * row stream.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.list

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

data class ReceiptListViewState(
    val showEmpty: Boolean = true,
    val itemsFlow: Flow<PagingData<ReceiptListItem>>,
)
