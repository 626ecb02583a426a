/*
 * Hosts the receipt history screen. It gets its ViewModel from Koin and collects its state in a
 * lifecycle-aware way. The state's paged flow goes to ReceiptContent, and list actions are turned
 * into calls to the navigation callback.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.list

import preview.PreviewMarker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.lib.data.receipt.model.Receipt
import no.renbeto.ds.themes.TetTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun ReceiptsListHistoryScreen(onNavigateToReceipt: (Receipt) -> Unit) {
    val viewModel = koinViewModel<ReceiptListViewModel>()
    val viewState by viewModel
        .state
        .collectAsStateWithLifecycle()
    // The flow is read from the latest state on each recomposition, so ReceiptContent collects
    // whichever flow the state currently holds.
    val itemsFlow = viewState.itemsFlow

    ReceiptContent(
        receiptItemsFlow = itemsFlow
    ) { viewEvent -> onNavigateToReceipt.dispatchViewEvent(viewEvent) }
}

/**
 * Only a receipt click reaches the callback, with that click's receipt, while EmptyAction is
 * dropped.
 */
private fun ((Receipt) -> Unit).handleViewEvent(viewEvent: ReceiptListAction) {
    when (viewEvent) {
        is ReceiptListAction.EmptyAction -> Unit
        is ReceiptListAction.OnClickReceiptListItem -> this(viewEvent.receipt)
    }
}

private fun ((Receipt) -> Unit).dispatchViewEvent(viewEvent: ReceiptListAction) =
    handleViewEvent(viewEvent)

@PreviewMarker
@Preview
@Composable
private fun DefaultPreview() {
    TetTheme {
    }
}
