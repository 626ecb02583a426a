/*
 * Defines the user events the receipt list reports: tapping a receipt, or no action.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.list

import no.calvadex.lib.data.receipt.model.Receipt

sealed class ReceiptListAction {
    data class OnClickReceiptListItem(
        val receipt: Receipt,
    ) : ReceiptListAction()

    object EmptyAction : ReceiptListAction()
}
