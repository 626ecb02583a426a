/*
 * Renders the card for a ticket that is not valid on this device, filled from a NotValidTicket
 * state and two click callbacks. The state's title and start time go into a header row, and its
 * zones, date-time and extra info fields go into a data list below it. That list shows two
 * buttons: the left one carries the not-valid-on-this-device label and the right one an arrow to
 * more info. Each button hands its click straight to the caller's lambda, and a private preview
 * renders the card with sample text.
 */
package drabenex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ticket.topitem.TicketBigButtonsState
import app.ticket.topitem.TicketItemInfo
import app.ticket.topitem.ticketItemDataList
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketState2.NotValidTicket
import preview.Preview
import productfilter.model.DisplayText

/**
 * Holds no state of its own, so the caller decides what each button click does.
 */
@Composable
fun DrabeNexNotActiveOnThisDevice(
    state: NotValidTicket,
    onLeftClicked: () -> Unit,
    onRightClicked: () -> Unit
) {
    Column(modifier = Modifier.padding(dimensionResource(R.dimen.padding_16dp))) {
        TicketItemInfo(
            title = state.title,
            subtitle = state.startTime,
            isError = false
        )

        // zones is passed as the badge and dateTime as the subtitle, so the state's own badgeInfo
        // and subtitle fields are not read here.
        ticketItemDataList(
            badgeInfo = state.zones,
            subtitle = state.dateTime,
            ticketExtraInfoField = state.ticketExtraInfoField,
            leftButtonsState = TicketBigButtonsState(
                startIcon = R.drawable.ic_combined_shape,
                onClick = onLeftClicked,
                text = stringResource(R.string.ticket_ticket_not_valid_on_this_device)
            ),
            showButtons = true,
            bigButtonsState = TicketBigButtonsState(
                text = stringResource(R.string.ticket_info_not_valid_label),
                endIcon = R.drawable.ic_outlined_arrow_forward_24dp,
                onClick = onRightClicked
            )
        )
    }
}

@Preview
@Composable
private fun DrabeNexNotActiveOnThisDevicePreview() {
    val state = NotValidTicket(
        title = DisplayText.LiteralText("ticket"),
        startTime = "THis is the start time",
        badgeInfo = "This is the title",
        zones = "This is the zones",
        errorInfo = "This is the travelsers",
        listTitle = null,
        subtitle = null,
        ticketExtraInfoField = listOf(),
        dateTime = "This is the date tieme",
        validityInfo = "Gjelder ikke på tog",
        onDetailsClicked = {},
        onOtherClicked = {},
    )

    DrabeNexNotActiveOnThisDevice(
        state = state,
        onLeftClicked = {},
        onRightClicked = {}
    )
}
