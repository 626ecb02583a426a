/*
 * Builds the ticket-selector view state by turning each group of search results into a labelled
 * ProductList of option rows with a check mark. Non-Option items are dropped, and a tap reports
 * the row's extendTicketId through onClick.
 */
package no.calvadex.app.feature.tickettab.purchase.mappers

import androidx.compose.runtime.Stable
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.calvadex.app.feature.tickettab.purchase.ticketselect.TicketPurchaseTicketSelectViewState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem.NormalItem
import productfilter.ListItem
import productfilter.SearchState

@Stable
class TicketSelectorMapper {

    fun map(
        ticketTypeData: SearchState.TicketSelector,
        selectedKey: String?,
        onClick: (String) -> Unit,
    ): TicketPurchaseTicketSelectViewState {
        val list = ticketTypeData.items.map { ticketList ->
            val itemsGroup = ticketList.items.mapNotNull { listItem ->
                when (listItem) {
                    is ListItem.Option -> {
                        // With a null selectedKey no row is checked; otherwise only rows whose
                        // extendTicketId equals it are checked.
                        NormalItem(
                            text = listItem.text,
                            secondaryText = listItem.secondaryText,
                            trailing = ItemStyle.Trailing.Check(
                                checked = selectedKey != null && selectedKey == listItem.extendTicketId,
                            ),
                            onClick = { onClick(listItem.extendTicketId) },
                        )
                    }
                    else -> null
                }
            }
            // A group with no Option items still produces a ProductList with an empty row list.
            ProductList(
                label = ticketList.label,
                listItems = itemsGroup,
            )
        }
        return TicketPurchaseTicketSelectViewState(
            typeList = list,
        )
    }
}
