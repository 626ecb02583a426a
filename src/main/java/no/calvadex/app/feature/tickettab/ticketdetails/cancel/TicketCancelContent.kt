/*
 * Renders the ticket cancellation sheet as one scrollable column. It shows three label and amount
 * rows split by dividers, then a description, an optional error message and confirm and dismiss
 * buttons. Amounts arrive as ready-made strings and the composable keeps no state of its own. User
 * choices leave only through the two callbacks, and the caller sets the confirm button's loading
 * state.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.cancel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText

/**
 * Draws a 1dp divider with equal spacing above and below. The passed modifier applies only to the
 * divider Box, so the spacing stays fixed.
 */
@Composable
private fun Line(modifier: Modifier = Modifier) {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_line)))
    Box(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(TetTheme.colors.border.divider)
    )
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_line)))
}

/**
 * Lays out one label and amount pair across the full width, with the label on the left and the
 * amount on the right.
 */
@Composable
private fun TicketCancelAmount(
    label: String,
    amount: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TetTheme.typography.body
) {
    // Merging descendants makes accessibility services read the label and amount as a single item,
    // not two separate texts.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the label all the width the amount does not use, which pushes the
        // amount to the right edge.
        TetText(
            text = label,
            modifier = Modifier.weight(1f),
            style = style
        )
        TetText(
            text = amount,
            style = style
        )
    }
}

@Composable
fun TicketCancelContent(
    restAmount: String,
    refundableAmount: String,
    feeAmount: String,
    message: String? = null,
    progressButtonState: LoadingState,
    onCancelTicket: () -> Unit,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier
            // Lets the scrollable column take part in the host view's nested scrolling
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TicketCancelAmount(
            label = stringResource(R.string.ticket_cancel_rest_amount),
            amount = restAmount
        )

        Line()

        TicketCancelAmount(
            label = stringResource(R.string.ticket_cancel_fee_amount),
            amount = feeAmount
        )

        Line()
        // The refundable amount is the only row given the bold style, which sets it apart from the
        // rest and fee rows above it.
        TicketCancelAmount(
            label = stringResource(R.string.ticket_cancel_refundable_amount),
            amount = refundableAmount,
            style = TetTheme.typography.tidUi16Bold
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_section)))

        TetText(text = stringResource(R.string.ticket_cancel_description))

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_item)))

        // The spacer sits inside the check, so a null message leaves no extra gap above the
        // confirm button.
        if (message != null) {
            Message(message, type = MessageType.DANGER)
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_item)))
        }

        // The button's loading display follows progressButtonState, which the caller updates while
        // the cancellation runs.
        PrimaryButton(
            text = stringResource(R.string.ticket_cancel_confirm),
            onClick = onCancelTicket,
            modifier = Modifier.fillMaxWidth(),
            loadingState = progressButtonState
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_section)))

        SecondaryButton(
            text = stringResource(R.string.ticket_cancel_dismiss),
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
