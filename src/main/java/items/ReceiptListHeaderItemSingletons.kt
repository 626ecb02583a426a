/*
 * Holds a composable lambda that stacks a receipt list header and the header's loading variant in
 * one column, with a thick divider between them, so both states show one above the other.
 */
package items

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import no.calvadex.app.feature.profile.tickethistory.receipt.list.ReceiptListItem

internal object ReceiptListHeaderItemSingletons {
    /**
     * Content that contains the content of the ReceiptListHeaderItem
     * */
    internal val headerItemContent: @Composable () -> Unit = {
        Column {
            receiptListHeaderItem(
                ReceiptListItem.Header("November 2021"),
            )

            // The 10 dp thickness sets the two header states clearly apart.
            HorizontalDivider(
                thickness = 10.dp,
            )

            receiptListHeaderItemLoading()
        }
    }
}
