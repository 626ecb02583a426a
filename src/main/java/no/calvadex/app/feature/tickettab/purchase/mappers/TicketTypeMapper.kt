/*
 * Maps the ticket-type search state into labelled lists of rows, one list per group and one row
 * per item, each row with a leading icon and a check mark. A tap reports the item's id wrapped as
 * a ProductGroupKey. Which row is checked comes from selectedKey when it is given, and from the
 * items' own numberValue otherwise.
 */
package no.calvadex.app.feature.tickettab.purchase.mappers

import androidx.compose.runtime.Stable
import icon.Icon
import icon.toIcon
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.calvadex.app.feature.tickettab.purchase.tickettype.TicketPurchaseTicketTypeViewState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem.NormalItem
import productfilter.ListItem
import productfilter.SearchState
import productfilter.model.ProductGroupKey

/**
 * This mapper function returns a "Ticket type state" mapped with [TicketPurchaseTicketTypeViewState]
 */
@Stable
internal class TicketTypeMapper {

    fun map(
        ticketTypeData: SearchState.Type,
        selectedKey: ProductGroupKey?,
        onClick: (key: ProductGroupKey) -> Unit,
    ): TicketPurchaseTicketTypeViewState {
        val list = ticketTypeData.items.map { ticketList ->
            val itemsGroup = ticketList.items.mapNotNull { listItem ->
                val leading = try {
                    // Only Normal items are asked for an icon; other types, and a Reference with a
                    // null ref, fall back to the bundled default ticket drawable, so every row has
                    // a leading icon.
                    val icon = (listItem as? ListItem.Normal)?.icon?.toIcon()
                    when (icon) {
                        is Icon.Reference -> ItemStyle.Leading.LeadingIcon(
                            icon.ref ?: R.drawable.ic_ticket_default,
                        )
                        else -> ItemStyle.Leading.LeadingIcon(R.drawable.ic_ticket_default)
                    }
                } catch (e: Exception) {
                    // Any exception while resolving the icon also gives the default drawable.
                    ItemStyle.Leading.LeadingIcon(R.drawable.ic_ticket_default)
                }

                // Example: with selectedKey null, a Normal item with numberValue 1 is checked and
                // one with 2 or null is not; several items with value 1 would all be checked.
                val isChecked = if (selectedKey != null) {
                    selectedKey == ProductGroupKey(listItem.id)
                } else {
                    (listItem as? ListItem.Normal)?.numberValue == 1
                }

                // The lambda returns a row for every item, so mapNotNull drops nothing here.
                NormalItem(
                    text = listItem.text,
                    secondaryText = listItem.secondaryText,
                    leading = leading,
                    trailing = ItemStyle.Trailing.Check(
                        checked = isChecked,
                    ),
                    onClick = {
                        onClick(ProductGroupKey(listItem.id))
                    },

                )
            }
            ProductList(
                label = ticketList.label,
                listItems = itemsGroup,
            )
        }
        return TicketPurchaseTicketTypeViewState(
            typeList = list,
        )
    }
}
