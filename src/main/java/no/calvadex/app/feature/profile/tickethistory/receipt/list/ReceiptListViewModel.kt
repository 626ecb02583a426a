/*
 * Turns the paged receipts into a list for the screen. Each receipt becomes a multiple-tickets
 * item when it has more than one delivery, and a single-receipt item otherwise. A month header
 * goes in wherever the order month changes from the item before, and an EmptyItem is added at the
 * very top. The flow is cached in viewModelScope and handed to the view inside the state flow.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import androidx.paging.map
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The user's receipts, paged by [pager], latest first: the settings item on top, a header before the first receipt of
 * each month, a receipt of more than one delivery as a multiple-tickets item.
 */
internal class ReceiptListViewModel(
    pager: ReceiptPager,
) : ViewModel() {
    /**
     * Month and year in the device's default locale, read when the view model is built; both the
     * header text and the month comparison use this formatted string.
     */
    private val monthFormat = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())

    private val itemsFlow =
        Pager(PagingConfig(pageSize = ReceiptListConstants.pageSize)) { pager }
            .flow
            .map { page ->
                page
                    .map { if (it.deliveries.size > 1) ReceiptListItem.MultipleReceiptItem(it) else ReceiptListItem.SingleReceiptItem(it) }
                    .insertSeparators<ReceiptListItem, ReceiptListItem> { before, after ->
                        val month = after?.orderDate()?.format(monthFormat)
                        // At the start of the list, before is null, so the first receipt always
                        // gets a header; for example, March, March, February gives a header before
                        // the first March receipt and another before February.
                        if (month != null && month != before?.orderDate()?.format(monthFormat)) {
                            ReceiptListItem.HeaderItem(month)
                        } else {
                            // Null means no separator between these two items.
                            null
                        }
                    }.insertHeaderItem(item = ReceiptListItem.EmptyItem)
            }.cachedIn(viewModelScope)

    /**
     * The state holds the paged flow itself, not a list of items.
     */
    private val mutableState = MutableStateFlow(ReceiptListViewState(itemsFlow = itemsFlow))
    val state: StateFlow<ReceiptListViewState> get() = mutableState

    /**
     * Separators are inserted before EmptyItem is added, so here the lambda only ever sees receipt
     * items; any other kind of item yields null and gets no header.
     */
    private fun ReceiptListItem.orderDate() =
        when (this) {
            is ReceiptListItem.SingleReceiptItem -> receipt.orderDate
            is ReceiptListItem.MultipleReceiptItem -> receipt.orderDate
            else -> null
        }
}
