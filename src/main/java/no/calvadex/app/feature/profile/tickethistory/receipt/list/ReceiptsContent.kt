/*
 * Shows a paged receipt history by collecting the PagingData flow into lazy paging items and
 * choosing what to draw from the refresh load state. While a refresh is running, a fixed skeleton
 * is shown. Once it settles, either an empty screen or the list is shown. A failed refresh also
 * posts a short toast. Row actions are passed unchanged to onViewEvent for the caller to handle.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.list

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.Flow
import no.calvadex.app.R
import items.ReceiptListMultipleTicketsItem
import items.ReceiptListSingleReceiptItem
import items.ReceiptListEmptyScreen
import items.ReceiptListHeaderItem
import items.ReceiptListHeaderItemLoading
import items.ReceiptListItemLoading
import items.ReceiptSettingsItem

@Composable
fun ReceiptContent(
    receiptItemsFlow: Flow<PagingData<ReceiptListItem>>,
    onViewEvent: (ReceiptListAction) -> Unit,
) {
    val receiptItems = receiptItemsFlow.collectAsLazyPagingItems()
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        when (receiptItems.loadState.refresh) {
            is LoadState.Loading -> {
                ReceiptLoading()
            }
            is LoadState.NotLoading -> {
                // With zero or one item the empty screen replaces the list, so a lone loaded item
                // is never drawn as a row.
                if (receiptItems.itemCount <= 1) {
                    ReceiptListEmptyScreen()
                } else {
                    ReceiptList(receiptItems, onViewEvent)
                }
            }
            is LoadState.Error -> {
                // On a failed refresh with more than one item cached, the cached list stays drawn
                // along with the message.
                if (receiptItems.itemCount <= 1) {
                    ReceiptListEmptyScreen()
                } else {
                    ReceiptList(receiptItems, onViewEvent)
                }
                ReceiptErrorMessage()
            }
        }
    }
}

@Composable
private fun ReceiptErrorMessage() {
    val context = LocalContext.current
    // Keying the effect on Unit runs it once per entry into composition, so recomposing during the
    // error state does not repeat the toast. It fires again only if this composable leaves and
    // re-enters composition.
    LaunchedEffect(Unit) {
        Toast.makeText(context, context.getString(R.string.receipts_load_error), Toast.LENGTH_SHORT).show()
    }
}

@Composable
fun ReceiptList(
    receiptItems: LazyPagingItems<ReceiptListItem>,
    onViewEvent: (ReceiptListAction) -> Unit,
) {
    LazyColumn {
        // Reading receiptItems[index] also tells Paging which rows are in view, which lets it
        // fetch the next page as the user scrolls toward the end.
        items(receiptItems.itemCount) { index ->
            when (val item = receiptItems[index]) {
                is ReceiptListItem.HeaderItem -> ReceiptListHeaderItem(item)
                is ReceiptListItem.SingleReceiptItem -> ReceiptListSingleReceiptItem(
                    receipt = item.receipt,
                    onViewEvent = { event -> onViewEvent(event) }
                )
                is ReceiptListItem.MultipleReceiptItem -> ReceiptListMultipleTicketsItem(
                    receipt = item.receipt,
                    onViewEvent = { event -> onViewEvent(event) }
                )
                is ReceiptListItem.EmptyItem -> ReceiptSettingsItem { event -> onViewEvent(event) }
                // A null entry is a slot whose page has not loaded yet, and it is left blank.
                null -> Unit
            }
        }
    }
}

/**
 * The skeleton's shape is fixed at two header placeholders and three row placeholders, whatever
 * the real data later holds.
 */
@Composable
fun ReceiptLoading() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ReceiptListHeaderItemLoading()
        ReceiptListItemLoading()
        ReceiptListItemLoading()
        ReceiptListHeaderItemLoading()
        ReceiptListItemLoading()
    }
}
