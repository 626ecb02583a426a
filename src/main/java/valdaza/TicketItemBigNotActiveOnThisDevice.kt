/*
 * Lays out a ticket that exists but is not active on this device. A header with ticket type and
 * departure time comes first, then a spacer, then a data list with zones, travellers, extra
 * fields, an optional message and two buttons. One button moves the ticket and the other opens
 * more options. Both click callbacks are passed through unchanged, and the composable holds no
 * state of its own.
 */
package valdaza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ticket.topitem.TicketBigButtonsState
import app.ticket.topitem.TicketItemInfo
import app.ticket.topitem.ticketItemDataList
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.renbeto.ds.themes.TetTheme

@Composable
fun TicketItemBigNotActiveOnThisDevice(
    time: String,
    zones: String,
    ticketType: String,
    travellers: String,
    extraInfoFields: List<TicketExtraInfoField>,
    message: String?,
    isTestTicket: Boolean,
    onMoveTicketClicked: () -> Unit,
    onMoreOptionClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended to full width and applied to the column, despite the name.
    val rowModifier = modifier
        .fillMaxWidth()
    Column(
        modifier = rowModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The info tooltip is turned off in this header.
        TicketItemInfo(
            ticketType = ticketType,
            formattedDepartureTime = time,
            infoTooltipEnabled = false,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.item_spacing)))

        // The move button puts its icon at the start, while the options button below puts its icon
        // at the end.
        val firstButtonState = TicketBigButtonsState(
            startIcon = R.drawable.ic_move_ticket,
            text = stringResource(R.string.move_ticket),
            onClick = onMoveTicketClicked,
        )

        val secondButtonState = TicketBigButtonsState(
            text = stringResource(R.string.more_options),
            endIcon = R.drawable.ic_more_options,
            onClick = onMoreOptionClicked,
        )

        // `validatedInactive` is the inverse of `isTestTicket`. A normal ticket (false) passes
        // true, and a test ticket passes false. A null `message` is passed through as is.
        ticketItemDataList(
            zone = zones,
            firstButtonState = firstButtonState,
            secondButtonsState = secondButtonState,
            message = message,
            validatedInactive = !isTestTicket,
            extraInfoFields = extraInfoFields,
            travellers = travellers,
        )
    }
}

/**
 * The preview uses sample strings, no extra fields, no message and no-op callbacks.
 */
@Preview
@Composable
private fun TicketItemBigTicketPreview() {
    TetTheme {
        TicketItemBigNotActiveOnThisDevice(
            time = "12:00",
            zones = "1",
            ticketType = "Single ticket",
            travellers = "1 adult",
            extraInfoFields = emptyList(),
            message = null,
            isTestTicket = false,
            onMoveTicketClicked = {},
            onMoreOptionClicked = {},
        )
    }
}
