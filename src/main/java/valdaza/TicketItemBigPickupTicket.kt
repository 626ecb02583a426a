/*
 * Renders a ticket that still has to be picked up: a header with the ticket type as title and the
 * title text as subtitle, a resource-sized gap, then the shared ticket data list. Both a share
 * button and a more options button are always passed to the data list, each wired to its caller
 * lambda. The data list also gets the pickup code and is given a WARNING message type. No state is
 * held; the caller owns every value shown.
 */
package valdaza

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import app.ticket.topitem.TicketBigButtonsState
import app.ticket.topitem.TicketItemInfo
import app.ticket.topitem.ticketItemDataList
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.MessageType

/**
 * headerText goes to the data list as headerText, not as validity, and isStartNowTicket is passed
 * as true.
 */
@Composable
fun TicketItemBigPickupTicket(
    title: String,
    zones: String,
    ticketType: String,
    travellers: String,
    pickupCode: String,
    headerText: String?,
    extraInfoFields: List<TicketExtraInfoField>,
    subtitle: String?,
    onShareTicketClicked: () -> Unit,
    onMoreOptionClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is used as given, without fillMaxWidth, so the width depends on the
    // caller.
    Column(
        modifier = modifier
    ) {
        TicketItemInfo(title = ticketType, subtitle = title, false)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.ticket_item_spacing)))
        // No buttonState is set on either button, so both use whatever TicketBigButtonsState
        // defaults to.
        ticketItemDataList(
            zoneName = zones,
            travellers = travellers,
            pickupCode = pickupCode,
            actionButton = TicketBigButtonsState(
                startIcon = R.drawable.ic_share,
                text = stringResource(R.string.share_ticket),
                onClick = onShareTicketClicked,
            ),
            moreOptionButton = TicketBigButtonsState(
                text = stringResource(R.string.more_options),
                endIcon = R.drawable.ic_more_options,
                onClick = onMoreOptionClicked,
            ),
            travellerSubTitle = subtitle,
            isStartNowTicket = true,
            headerText = headerText,
            extraInfoFields = extraInfoFields,
            messageType = MessageType.WARNING
        )
    }
}


/**
 * PreviewLightDark renders this preview in both light and dark mode.
 */
@PreviewLightDark
@Composable
private fun TicketItemBigTicketPreview() {
    TetTheme {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            TicketItemBigPickupTicket(
                title = "Dagsbillett Extra (30 dager)",
                zones = "Zone 1 and zone 2 and zone 3 and zone 4 and zone 5",
                ticketType = "Zone 1 and 3",
                travellers = "Adult traveller",
                pickupCode = "7.feb",
                headerText = "HeaderText",
                extraInfoFields = emptyList(),
                subtitle = "Zone 1 and 3",
                onMoreOptionClicked = {},
                onShareTicketClicked = {}
            )
        }
    }
}
