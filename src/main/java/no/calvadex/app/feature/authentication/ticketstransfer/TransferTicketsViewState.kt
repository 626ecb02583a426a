/*
 * Holds the screen's immutable UI state and the callbacks the UI invokes; until replaced, items
 * defaults to a skeleton list of one subtitle, one count bubble and two ticket rows.
 */
package no.calvadex.app.feature.authentication.ticketstransfer

import no.calvadex.lib.data.ticketv3.Ticket
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

data class TransferTicketsViewState(
    val buttonState: LoadingState = LoadingState.Default,
    val dialogState: DialogContent? = null,
    val isLoadingInitialData: Boolean = true,
    val items: List<TransferTicketsItem> =
        listOf(
            TransferTicketsItem.Subtitle(isSkeleton = true),
            TransferTicketsItem.TransferCountBubble(isSkeleton = true),
            TransferTicketsItem.TransferableTicket(isSkeleton = true),
            TransferTicketsItem.TransferableTicket(isSkeleton = true),
        ),
    val onSkipStep: () -> Unit,
    val onConfirm: () -> Unit,
    val onToggleTicketSelection: (Ticket) -> Unit,
    val onAnimationEnd: (LoadingState) -> Unit,
) {
    /**
     * Each subclass passes its fixed ItemType to this constructor, so a consumer can branch on
     * type without type checks.
     */
    sealed class TransferTicketsItem(
        val type: ItemType,
    ) {
        data class Subtitle(
            val isSkeleton: Boolean = false,
        ) : TransferTicketsItem(ItemType.SUBTITLE)

        /**
         * Both counts default to zero, matching the skeleton row built in the default items list.
         */
        data class TransferCountBubble(
            val ticketsCount: Int = 0,
            val transfersLeft: Int = 0,
            val isSkeleton: Boolean = false,
        ) : TransferTicketsItem(ItemType.TRANSFER_COUNT_BOBBLE)

        /**
         * Ticket stays null for skeleton rows, so readers must handle null before using it.
         */
        data class TransferableTicket(
            val ticket: Ticket? = null,
            val isSelected: Boolean = false,
            val isSkeleton: Boolean = false,
        ) : TransferTicketsItem(ItemType.TRANSFERABLE_TICKET)

        enum class ItemType {
            SUBTITLE,
            TRANSFER_COUNT_BOBBLE,
            TRANSFERABLE_TICKET,
        }
    }
}
