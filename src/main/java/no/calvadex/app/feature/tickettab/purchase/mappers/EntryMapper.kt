/*
 * Turns the entry step's search state into a view state of labelled product lists, one per source
 * list, with only ListItem.Entry items kept as navigation rows. A row's click hands the caller its
 * category id, text and pickup flag. The quick-purchase flag and callback reach the view state
 * only when at least one list exists.
 */
package no.calvadex.app.feature.tickettab.purchase.mappers

import androidx.compose.runtime.Stable
import icon.Icon
import icon.toIcon
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.calvadex.app.feature.tickettab.purchase.entry.TicketPurchaseEntryViewState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem.NormalItem
import productfilter.ListItem
import productfilter.SearchState
import productfilter.model.CategoryId

/**
 * This mapper function returns an "Entry state" mapped with [TicketPurchaseEntryViewState]
 */
@Stable
internal class EntryMapper {

    fun map(
        entryData: SearchState.Entry,
        onClick: (categoryId: CategoryId, name: String, pickupProductItem: Boolean) -> Unit,
        showQuickPurchases: Boolean,
        onQuickPurchaseClick: () -> Unit,
    ): TicketPurchaseEntryViewState {
        val lists = entryData.lists
        if (!lists.isNullOrEmpty()) {
            val list = lists.map { ticketList ->
                val itemsGroup = ticketList.items.mapNotNull { listItem ->
                    val leading = try {
                        // Only Entry items are asked for an icon; any other item type yields null
                        // and gets the default leading style.
                        val icon = (listItem as? ListItem.Entry)?.icon?.toIcon()
                        // A Reference with a non-null ref becomes a leading icon; a null ref or
                        // any other icon kind keeps the default style.
                        when (icon) {
                            is Icon.Reference -> icon.ref?.let { ItemStyle.Leading.LeadingIcon(it) }
                                ?: ItemStyle.Leading.Default
                            else -> ItemStyle.Leading.Default
                        }
                    } catch (e: Exception) {
                        // Any exception raised while resolving the icon gives the default style,
                        // so one bad icon does not fail the whole mapping.
                        ItemStyle.Leading.Default
                    }
                    // Non-Entry items map to null and mapNotNull drops them.
                    when (listItem) {
                        is ListItem.Entry -> {
                            NormalItem(
                                text = listItem.text,
                                secondaryText = listItem.secondaryText,
                                leading = leading,
                                trailing = ItemStyle.Trailing.TrailingNavButton,
                                onClick = {
                                    onClick(
                                        CategoryId(listItem.id),
                                        listItem.text,
                                        listItem.pickup,
                                    )
                                },
                            )
                        }
                        else -> null
                    }
                }
                // A source list whose items were all dropped still yields a ProductList with its
                // label and an empty row list.
                ProductList(
                    label = ticketList.label,
                    listItems = itemsGroup,
                )
            }

            return TicketPurchaseEntryViewState(
                entryList = list,
                showQuickPurchases = showQuickPurchases,
                onQuickPurchaseClick = onQuickPurchaseClick,
            )
        } else {
            // Reached for a null or empty lists value; showQuickPurchases and onQuickPurchaseClick
            // are not forwarded here, so the view state's own defaults apply.
            return TicketPurchaseEntryViewState(
                entryList = emptyList(),
            )
        }
    }
}
