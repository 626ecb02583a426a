/*
 * Holds a composable lambda that shows two receipt cards in a column, one for a single ticket and
 * one for a return ticket, each with fixed text and an empty click handler.
 */
package items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R

internal object ReceiptListItemSingletons {
    internal val itemContent: @Composable () -> Unit = {
        Column {
            showReceiptListItemCard(
                iconRes = R.drawable.ic_ticket,
                price = "750Kr",
                title = "Metro ticket",
                subtitle = "Purchased 11.12.22 at 11:25",
                timeStamp = "Purchased 11.12.22 at 11:25",
                onPrimaryClick = {},
            )
            // The spacer uses list_item_padding as both width and height, leaving a square gap
            // between the two cards.
            Spacer(
                modifier = Modifier.size(dimensionResource(R.dimen.list_item_padding)),
            )
            showReceiptListItemCard(
                iconRes = R.drawable.ic_return_ticket,
                price = "750Kr",
                title = "Return Metro ticket",
                subtitle = "Purchased 11.12.22 at 11:25",
                timeStamp = "Purchased 11.12.22 at 11:25",
                onPrimaryClick = {},
            )
        }
    }
}
