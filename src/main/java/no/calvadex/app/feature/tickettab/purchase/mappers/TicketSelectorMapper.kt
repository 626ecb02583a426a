package no.calvadex.app.feature.tickettab.purchase.mappers

import androidx.compose.runtime.Stable
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.calvadex.app.feature.tickettab.purchase.ticketselect.TicketSelectViewState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItemModel.NormalItem
import productfilter.ListItem
import productfilter.SearchState

@Stable
class TicketSelectorMapper {

    /**
     * Only ListItem.Option items become rows. Items of other kinds are dropped, which can leave a
     * group empty.
     */
    fun map(
        ticketTypeData: SearchState.TicketSelector,
        selectedKey: String?,
        onClick: (String) -> Unit,
    ): TicketSelectViewState {
        val list = ticketTypeData.items.map { ticketList ->
            val itemsGroup = ticketList.itemsList.mapNotNull { listItem ->
                when (listItem) {
                    is ListItem.Option -> {
                        // A null selectedKey leaves every row unchecked. Otherwise only rows whose
                        // extendTicketId equals selectedKey are checked.
                        NormalItem(
                            text = listItem.text,
                            secondaryText = listItem.secondaryText,
                            trailing = ItemStyle.Trailing.TrailingCheck(
                                isChecked = selectedKey != null && selectedKey == listItem.extendTicketId,
                            ),
                            onClick = { onClick(listItem.extendTicketId) },
                        )
                    }
                    else -> null
                }
            }
            ProductList(
                ticketType = ticketList.labelText,
                itemsList = itemsGroup,
            )
        }
        return TicketSelectViewState(
            productList = list,
        )
    }
}
