package no.renbeto.ds.view.list

import androidx.compose.ui.Modifier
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
    data class MessageItem(
        val text: String,
        val action: MessageAction = MessageAction.None,
        val type: MessageType = MessageType.INFO,
        val onClick: (() -> Unit)? = null,
        val modifier: Modifier = Modifier
    ) : ListItem()

    /**
     * Represents a normal item in the list.
     */
    data class NormalItem(
        val text: String,
        val secondaryText: String? = null,
        val leading: ItemStyle.Leading = ItemStyle.Leading.Default,
        val tagText: String? = null,
        val trailing: ItemStyle.Trailing = ItemStyle.Trailing.Default,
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
    data class PaymentItem(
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
