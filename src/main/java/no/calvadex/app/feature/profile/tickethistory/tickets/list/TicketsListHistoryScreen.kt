/*
 * Shows the paged ticket history, picking a loading view, an empty screen, the list, or the list
 * plus an error toast from the refresh load state. The screen takes its view model from Koin,
 * collects its UI state, and turns the state's items flow into lazy paging items.
 * ProductHistoryList then draws each item as a header or a ticket row, and a tap on a ticket
 * passes that ticket to the caller's onClick.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import no.calvadex.app.R
import no.calvadex.app.feature.profile.tickethistory.receipt.list.ReceiptLoading
import no.calvadex.lib.data.ticketV2.model.ProductHistoryTicket
import no.renbeto.ds.themes.TetTheme
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

@Composable
fun TicketsListHistoryScreen(onClick: (ProductHistoryTicket) -> Unit) {
    TetTheme {
        val viewModel: TicketsListHistoryViewModel = koinViewModel()
        val state by viewModel.uiState.collectAsState()
        val products = state.itemsFlow.collectAsLazyPagingItems()

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Only the refresh state picks the branch, so loading or errors while appending
                // pages do not replace the list.
                when (products.loadState.refresh) {
                    is LoadState.Loading -> ReceiptLoading()
                    is LoadState.NotLoading ->
                        if (products.itemCount == 0) {
                            TicketHistoryListEmptyScreen()
                        } else {
                            ProductHistoryList(products, onClick)
                        }
                    is LoadState.Error -> {
                        // Tickets already loaded stay listed under the toast.
                        if (products.itemCount > 0) ProductHistoryList(products, onClick)
                        // The context is read here during composition because composition locals
                        // cannot be read inside the effect's coroutine.
                        val context = LocalContext.current
                        // Keyed on the refresh state, the toast shows once when the error is
                        // entered rather than on every recomposition, and again only if a
                        // different error state replaces it.
                        LaunchedEffect(products.loadState.refresh) { showErrorToast(context) }
                    }
                }
            }
        }
    }
}

@Composable
private fun ProductHistoryList(products: LazyPagingItems<TicketHistoryListItem>, onClick: (ProductHistoryTicket) -> Unit) {
    LazyColumn {
        // Reading products[index] also tells the pager which items are being viewed, so scrolling
        // near the end can load further pages.
        items(products.itemCount) { index ->
            val product = products[index]
            // A null entry is a placeholder that has not loaded yet; it is only logged and draws
            // nothing.
            if (product == null) {
                Timber.d("TicketHistory : Ticket history item is empty")
            } else {
                when (product) {
                    is TicketHistoryListItem.HeaderItem -> TicketHistoryHeaderItem(product)
                    is TicketHistoryListItem.ProductHistoryItem -> {
                        val ticketItem = product.item
                        // A payload that is not a ProductHistoryTicket is skipped, so only ticket
                        // payloads become clickable rows.
                        if (ticketItem is ProductHistoryTicket) {
                            TicketHistoryListItem(productHistory = ticketItem, onClick = { onClick(ticketItem) })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Called from the error branch, so a failed refresh shows this toast over what is already listed.
 */
private fun showErrorToast(context: Context) {
    Toast.makeText(
        context,
        R.string.ticket_history_load_error,
        Toast.LENGTH_SHORT,
    ).show()
}
