package no.renbeto.ds.view.list

import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType

/**
 * Sealed class representing the different types of items that can be displayed in a list.
 */
sealed class ListItem {
    /**
     * Represents a message item in the list.
     */
    data class Message(
        val text: String,
        val action: MessageAction = MessageAction.None,
        val type: MessageType = MessageType.INFO,
        val onClick: (() -> Unit)? = null
    ) : ListItem()

    /**
     * Represents a normal item in the list.
     */
    data class Normal(
        val text: String,
        val secondaryText: String? = null,
        val leading: ItemStyle.Leading = ItemStyle.Leading.LeadingDefault,
        val tagText: String? = null,
        val trailing: ItemStyle.Trailing = ItemStyle.Trailing.TrailingDefault,
        val state: ItemStyle.ItemState = ItemStyle.ItemState.NORMAL,
        val isLoading: Boolean = false,
        val isDestructiveAction: Boolean = false,
        val onClick: (() -> Unit)?,
        val onClickLabel: String? = null,
        val onLongClick: (() -> Unit)? = null,
        val onLongClickLabel: String? = null,
        val onSwipeToDelete: (() -> Unit)? = null
    ) : ListItem()

    /**
     * Represents a payment method item in the list.
     */
    data class Payment(
        val text: String,
        val secondaryText: String? = null,
        val expiredText: String? = null,
        val showLoadingCellAction: Boolean = false,
        val isLoading: Boolean = false,
        val loadingAccessibilityContentDescription: String? = null,
        val type: CellConstants.PaymentMethod = CellConstants.PaymentMethod.ADD,
        val action: CellConstants.CellAction = CellConstants.CellAction.ADD,
        val onClick: () -> Unit
    ) : ListItem()
}
