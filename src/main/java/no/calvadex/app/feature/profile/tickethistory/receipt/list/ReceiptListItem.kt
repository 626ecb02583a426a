/*
 * Models the rows a paged receipt list can show: single or multiple receipt rows, a titled header,
 * and an empty placeholder.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.list

import no.calvadex.lib.data.receipt.model.Receipt

sealed class ReceiptListItem {
    data class SingleReceiptItem(
        val receipt: Receipt,
    ) : ReceiptListItem()

    data class MultipleReceiptItem(
        val receipt: Receipt,
    ) : ReceiptListItem()

    data class HeaderItem(
        val title: String,
    ) : ReceiptListItem()

    object EmptyItem : ReceiptListItem()
}
