/*
 * Maps the traveller step's search state and the current selection into rows, in single-selection
 * or group-counting mode depending on isGroupTicketAllowed. In single mode each row shows a check
 * and a tap replaces the selection with one traveller of that type. In group mode each row shows a
 * stepper whose clicks build a changed list and pass it to travellerList. The stepper callbacks
 * hold the travellers list given to this call, so the state must be mapped again after each change
 * for the next click to build on it.
 */
package no.calvadex.app.feature.tickettab.purchase.mappers

import androidx.compose.runtime.Stable
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.calvadex.app.feature.tickettab.purchase.traveller.TicketPurchaseTravellerViewState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem.NormalItem
import productfilter.ListItem
import productfilter.SearchState
import productfilter.model.InlineStringUtils
import productfilter.model.ProductTravellers

/**
 * This mapper function returns a "Traveller state" mapped with [TicketPurchaseTravellerViewState]
 */
@Stable
internal class TravellerMapper {

    /**
     * numberOfUsers is the item's own numberValue, used only when the selection has nothing for
     * this type.
     */
    private fun createTrailing(
        travellers: List<ProductTravellers>,
        userType: InlineStringUtils,
        numberOfUsers: Int?,
        maxNumber: Int,
        isGroupTicketAllowed: Boolean,
        onChange: (List<ProductTravellers>) -> Unit,
    ): ItemStyle.Trailing {
        if (!isGroupTicketAllowed) {
            // Only the first selected entry is compared; with an empty selection the row is
            // checked when the item's numberValue is 1.
            return ItemStyle.Trailing.Check(
                checked = travellers.firstOrNull()?.userType?.let {
                    it == userType
                } ?: (numberOfUsers == 1),
            )
        }
        val totalTravellers = travellers.sumOf { it.numberOfUsers }
        // The stepper shows this type's selected count, else the item's numberValue, else 0.
        val numberOfUsersFinal = travellers.firstOrNull {
            it.userType == userType
        }?.numberOfUsers ?: (numberOfUsers ?: 0)
        // The cap is this row's count plus the seats left, e.g. maxNumber 5 with 2 adults and 1
        // child gives adult a cap of 4, child 3 and a type not yet selected 2.
        return ItemStyle.Trailing.Stepper(
            number = numberOfUsersFinal,
            maxNumber = numberOfUsersFinal + (maxNumber - totalTravellers),
            onDecreasedClicked = {
                updateTravellers(
                    userType = userType,
                    increase = false,
                    travellers = travellers,
                    onChange = onChange,
                )
            },
            onIncreasedClicked = {
                updateTravellers(
                    userType = userType,
                    increase = true,
                    travellers = travellers,
                    onChange = onChange,
                )
            },
        )
    }

    private fun updateTravellers(
        userType: InlineStringUtils,
        increase: Boolean,
        travellers: List<ProductTravellers>,
        onChange: (List<ProductTravellers>) -> Unit,
    ) {
        // For a present type the count moves by exactly one while other entries keep their place
        // and values, and an entry decreased to 0 stays in the list; decreasing an absent type
        // does not call onChange.
        if (travellers.any { it.userType == userType }) {
            onChange(
                travellers.map {
                    if (it.userType == userType) {
                        ProductTravellers(
                            userType = userType,
                            numberOfUsers = if (increase) {
                                it.numberOfUsers + 1
                            } else {
                                it.numberOfUsers - 1
                            },
                        )
                    } else {
                        it
                    }
                },
            )
        } else if (increase) {
            // On increase, a user type not yet present is appended with count 1, after the existing entries.
            onChange(
                travellers + ProductTravellers(
                    userType = userType,
                    numberOfUsers = 1,
                ),
            )
        }
    }

    @Suppress("NestedBlockDepth")
    fun map(
        travellersData: SearchState.Travellers,
        travellers: List<ProductTravellers>,
        travellerList: (list: List<ProductTravellers>) -> Unit,
        resourceProvider: ResourceProvider,
    ): TicketPurchaseTravellerViewState {
        // Sum over all selected types, compared with the limit below to decide on the message.
        val totalTravellers = travellers.map { it.numberOfUsers }.sum()
        val maxNumberOfTravellers = travellersData.maxNumberOfTravellers
        // Every item yields a row, since map is used and not mapNotNull, and the item's id is the
        // user type matched against the selection.
        val list = travellersData.items.map { ticketList ->
            val itemsGroup = ticketList.items.map { listItem ->
                NormalItem(
                    text = listItem.text,
                    secondaryText = listItem.secondaryText,
                    trailing = createTrailing(
                        travellers = travellers,
                        userType = InlineStringUtils(listItem.id),
                        numberOfUsers = (listItem as? ListItem.Normal)?.numberValue,
                        maxNumber = maxNumberOfTravellers,
                        isGroupTicketAllowed = travellersData.isGroupTicketAllowed,
                    ) {
                        travellerList(it)
                    },
                    onClick = if (travellersData.isGroupTicketAllowed) null else {
                        {
                            // Single mode: a tap replaces the whole selection with one traveller
                            // of this type. In group mode the row has no click handler, and only
                            // the stepper changes counts.
                            travellerList(
                                listOf(
                                    ProductTravellers(
                                        userType = InlineStringUtils(listItem.id),
                                        numberOfUsers = 1,
                                    ),
                                ),
                            )
                        }
                    },
                )
            }
            ProductList(
                label = ticketList.label,
                listItems = itemsGroup,
            )
        }
        return TicketPurchaseTravellerViewState(
            travelersList = list,
            message =
            if (maxNumberOfTravellers > 1 && totalTravellers == maxNumberOfTravellers) {
                // Example: a limit of 4 with four travellers selected gives the formatted limit
                // text with 4; a limit of 1 or less never shows the message.
                resourceProvider.formatString(
                    R.string.ticket_inttab_traveller_max_text,
                    maxNumberOfTravellers,
                )
            } else {
                null
            },
        )
    }
}
