/*
 * Previews ReceiptContent with an empty paging stream and a no-op click handler. The public lambda
 * exposes this private preview.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.list

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

object ReceiptsScreenSingletons {
    @Composable
    private fun ReceiptsScreenPreview() {
        val pagingData: Flow<PagingData<ReceiptListItem>> = emptyFlow()
        ReceiptContent(pagingData, { _ -> })
    }

    val lambda: @Composable () -> Unit = { ReceiptsScreenPreview() }
}
