/*
 * Supplies one fixed composable that calls showTicketSelectContent with sample data: an error
 * message, one product group holding two list items, and no-op callbacks.
 */
package no.calvadex.app.feature.tickettab.purchase.ticketselect

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem

/**
 * A singleton holder, so the lambda below is created once, when the object is first initialized.
 */
object TicketSelectComposables {
    /**
     * The first item's TrailingCheck gets true and the second's false, so both check states appear
     * in one list.
     */
    val composableLambda: @Composable () -> Unit = {
        showTicketSelectContent(
            onDismissClick = {},
            onSecondaryActionClick = {},
            errorMessage = "This is a message",
            products = listOf(
                ProductList(
                    null,
                    listOf(
                        ListItem.NormalItem(
                            headline = "30-dagersbillett",
                            caption = "1 voksen, sone 1",
                            trailing = ItemStyle.Trailing.TrailingCheck(true),
                            onClick = {},
                        ),
                        ListItem.NormalItem(
                            headline = "24-timersbillett",
                            caption = "1 barn, sone 1",
                            trailing = ItemStyle.Trailing.TrailingCheck(false),
                            onClick = {},
                        )
                    )
                )
            ),
            onErrorButtonClick = {}
        )
    }
}
