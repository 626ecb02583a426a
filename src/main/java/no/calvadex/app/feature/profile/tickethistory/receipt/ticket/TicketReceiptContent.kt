/*
 * Renders the body of a ticket receipt screen as one vertically scrolling column, showing either a
 * loading placeholder or the loaded receipt from TicketReceiptViewState. When a receipt is
 * present, it stacks an optional unpaid warning, a send confirmation driven by SendReceiptState,
 * receipt cards for the order and any return orders, an optional error footer and a row of
 * actions. The caller owns the scroll state and every callback, so the composable keeps no state
 * of its own. The preview feeds it fixed send state and no-op callbacks.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import no.calvadex.app.R
import no.calvadex.app.component.composable.AnimatedVisibilityMessage
import no.calvadex.app.feature.profile.tickethistory.receipt.SendReceiptState
import no.calvadex.app.feature.profile.tickethistory.receipt.SendReceiptStatus
import receipt.ticket.views.SingleReceiptContentCard
import receipt.ticket.views.LoadingReceiptComposables
import receipt.ticket.views.MultipleReceiptsContentCard
import no.calvadex.lib.data.receipt.model.ReceiptStatus
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.messages.MessageType

/**
 * Stateless receipt layout; all actions are passed back to the caller. onMessageAction defaults to
 * a no-op, so the unpaid link does nothing unless a handler is supplied.
 */
@Composable
internal fun TicketReceiptContent(
    scrollState: ScrollState,
    receiptState: TicketReceiptViewState,
    sendReceiptState: SendReceiptState,
    downloadAndSaveReceiptDocuments: () -> Unit,
    onSendReceiptClicked: () -> Unit,
    onMessageAction: (() -> Unit) = {},
) {
    // Modifiers apply outer to inner, so the padding sits outside the scroll region and the
    // content scrolls inside the padded box.
    Column(
        modifier =
            Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.medium_spacing),
                    vertical = dimensionResource(R.dimen.large_spacing),
                )
                .fillMaxSize()
                .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Loading takes priority over any receipt. When the state is not loading and has no
        // receipt, the column stays empty.
        if (receiptState.isLoading) {
            // The column's ColumnScope is passed explicitly as the receiver, so the placeholder is
            // laid out as children of this column.
            LoadingReceiptComposables.loadingReceiptLambda(this)
        } else if (receiptState.receipt != null) {
            // The unpaid warning keeps its link action on screen (the built Message has no close).
            if (receiptState.receipt.status == ReceiptStatus.UNPAID) {
                Message(
                    text = stringResource(R.string.unpaidMessage),
                    type = MessageType.DANGER,
                    action =
                        MessageAction.Link(
                            text = stringResource(R.string.unpaidLinkText),
                        ),
                    onAction = onMessageAction,
                )

                // The gap is added only together with the warning, so a paid receipt starts
                // directly with the next element.
                Spacer(
                    modifier =
                        Modifier.height(
                            dimensionResource(
                                R.dimen.small_spacing,
                            ),
                        ),
                )
            }

            // Visibility depends only on the message text. A Pending status with no text keeps it
            // hidden, and any non-empty text shows it in success style.
            AnimatedVisibilityMessage(
                visible = sendReceiptState.message.isNotEmpty(),
                message = sendReceiptState.message,
                type = MessageType.SUCCESS,
                modifier =
                    Modifier
                        .padding(
                            vertical =
                                dimensionResource(
                                    R.dimen.large_spacing,
                                ),
                        ),
            )

            // The card type depends on the main receipt's delivery count. For example, 2
            // deliveries selects the multiple-receipts card, while 1 or 0 selects the single card.
            // Return orders reuse whichever card type the main receipt got, not one based on their
            // own deliveries.
            if (receiptState.receipt.deliveries.count() > 1) {
                MultipleReceiptsContentCard(receiptState.receipt, receiptState.isUserClock24Hours)

                // A null returnOrders list renders nothing; each return order gets its own card
                // below the main one.
                receiptState.receipt.returnOrders?.forEach { returnOrder ->
                    MultipleReceiptsContentCard(
                        returnOrder,
                        receiptState.isUserClock24Hours,
                    )
                }
            } else {
                SingleReceiptContentCard(receiptState.receipt, receiptState.isUserClock24Hours)

                receiptState.receipt.returnOrders?.forEach { returnOrder ->
                    SingleReceiptContentCard(returnOrder, receiptState.isUserClock24Hours)
                }
            }

            // The footer appears only for a non-null error and sits between the cards and the
            // action row.
            receiptState.errorMessage?.let {
                Footer(
                    text = it,
                    type = MessageStyles.MessageVariant.Warning,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.large_spacing)),
                )
            }

            // With both buttons present, the weights 4 and 7 split the row width 4/11 to 7/11.
            // When the send button is absent, the weighted download button takes the whole row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement =
                    Arrangement.spacedBy(
                        dimensionResource(R.dimen.medium_spacing),
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The download button is shown in every loaded state, whether or not the user is
                // logged in.
                SecondaryButton(
                    text = stringResource(R.string.downloadReceipt),
                    onClick = { downloadAndSaveReceiptDocuments() },
                    iconRes = R.drawable.downloadIcon,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = dimensionResource(R.dimen.medium_spacing))
                            .weight(4f),
                )

                // Sending requires a logged-in user. Its loading look comes from converting the
                // send status with toButtonState.
                if (receiptState.isUserLoggedIn) {
                    PrimaryButton(
                        text = stringResource(R.string.sendReceipt),
                        loadingState = sendReceiptState.status.toButtonState(),
                        onClick = onSendReceiptClicked,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = dimensionResource(R.dimen.medium_spacing))
                                .weight(7f),
                    )
                }
            }
        }
    }
}

/**
 * Renders one preview per state from TicketReceiptPreviewProvider. Because the message is empty
 * and the status is Pending, the success message never appears here.
 */
@Preview
@Composable
private fun TicketReceiptContentPreview(
    @PreviewParameter(
        TicketReceiptPreviewProvider::class,
    ) receiptState: TicketReceiptViewState,
) {
    TetTheme {
        // The scroll state is remembered inside the theme so it survives recomposition of the
        // preview.
        val scrollState = rememberScrollState()
        TicketReceiptContent(
            scrollState = scrollState,
            receiptState = receiptState,
            sendReceiptState = SendReceiptState(message = "", status = SendReceiptStatus.Pending),
            downloadAndSaveReceiptDocuments = {},
            onSendReceiptClicked = {},
        )
    }
}
