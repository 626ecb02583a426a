/*
 * Lays out the ticket transfer step: a weighted list above two full-width buttons. Each item draws
 * its skeleton or its real form from its own flags. Ticket taps go to onTicketClicked and the skip
 * button calls onSkipStep. The transfer button calls onConfirm and, when its animation ends,
 * reports the loading state it was drawn with.
 */
package no.calvadex.app.feature.authentication.ticketstransfer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatAmount
import no.calvadex.app.common.extensions.formatDateTimeFull
import no.calvadex.lib.data.ticketv3.Ticket
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton

/** The list of the step's items (skeletons while loading), then the transfer and skip buttons. */
@Composable
internal fun TransferTicketsContent(
    items: List<TransferTicketsViewState.TransferTicketsItem>,
    contentEnabled: Boolean,
    transferButtonEnabled: Boolean,
    transferLoadingState: LoadingState,
    onSkipStep: () -> Unit,
    onConfirm: () -> Unit,
    onTicketClicked: (Ticket) -> Unit,
    onTransferButtonClicked: (LoadingState) -> Unit,
) {
    // fillMaxSize on the column and weight(1f) on the list give the list the height left after
    // both buttons, which keeps the buttons at the bottom.
    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(items) { item ->
                when (item) {
                    is TransferTicketsViewState.TransferTicketsItem.Subtitle ->
                        if (item.isSkeleton) SubtitleItemSkeleton() else SubtitleItem()

                    is TransferTicketsViewState.TransferTicketsItem.TransferCountBubble ->
                        if (item.isSkeleton) {
                            // The count bubble's skeleton, drawn instead of the real bubble while
                            // item.isSkeleton is true.
                            TransferCountInfoBubbleSkeleton()
                        } else {
                            TransferCountInfoBubbleItem(count = item.ticketsCount, amount = item.transfersLeft)
                        }

                    is TransferTicketsViewState.TransferTicketsItem.TransferableTicket -> {
                        val ticket = item.ticket
                        // A ticket item with no ticket is also drawn as a skeleton, which lets
                        // ticket be used as non-null in the else branch.
                        if (item.isSkeleton || ticket == null) {
                            TransferableTicketItemSkeleton()
                        } else {
                            TransferableTicketItem(
                                ticketTypeName = ticket.readableTicketType.productName,
                                ticketAmount = "${formatAmount(ticket.price.amount)} kr",
                                purchaseDate = ticket.activationDateTime.formatDateTimeFull(),
                                isSelected = item.isSelected,
                                showCheckbox = contentEnabled,
                                onToggleSelection = { onTicketClicked(ticket) },
                            )
                        }
                    }
                }
            }
        }
        PrimaryButton(
            text = stringResource(R.string.transfer_tickets_button),
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_default)),
            enabled = transferButtonEnabled,
            loadingState = transferLoadingState,
            onAnimationEnd = { onTransferButtonClicked(transferLoadingState) },
        )
        // Skip is gated by contentEnabled, not by transferButtonEnabled.
        SecondaryButton(
            text = stringResource(R.string.transfer_tickets_skip),
            onClick = onSkipStep,
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_default)),
            enabled = contentEnabled,
        )
    }
}
