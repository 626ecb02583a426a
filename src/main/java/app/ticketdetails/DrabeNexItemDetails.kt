package app.ticketdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ticket.topitem.TicketDivider
import no.calvadex.app.AppResources
import no.calvadex.app.feature.tickettab.common.TicketState2
import rendanix.RendaNixNotActiveOnThisDevice
import rendanix.RendaNixPending
import rendanix.RendaNixValid

/**
 * Draws the extra details for a supplementary ticket: a divider, then the detail block for its
 * state. The block draws something for NotValidOnThisDevice, PendingTicket and ValidTicket. The
 * caller's modifier goes to the detail block only, not to the Column or the divider.
 */
@Composable
fun DrabeNexItemDetails(
    drabeNexItemState: TicketState2,
    modifier: Modifier = Modifier,
) {
    // The three branches share the same divider with the same horizontal padding dimension. Only
    // the detail composable and its arguments change.
    when (drabeNexItemState) {
        is TicketState2.NotValidOnThisDevice ->
            Column {
                TicketDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(AppResources.Dimens.ticket_details_horizontal_padding)),
                )
                // The unnamed null and the null purchase time are passed directly, not taken from
                // the state. This relies on the unnamed argument sitting at its parameter's
                // position.
                RendaNixNotActiveOnThisDevice(
                    timeLeft = drabeNexItemState.startTime,
                    zones = drabeNexItemState.zones,
                    null,
                    ticketType = drabeNexItemState.title,
                    validTo = drabeNexItemState.expirationDateAsDate,
                    activatedAt = drabeNexItemState.ticketNumber,
                    extraInfoFields = drabeNexItemState.extraInfo,
                    travelDate = drabeNexItemState.excludedTransportModes,
                    purchasedAt = null,
                    modifier = modifier,
                )
            }

        is TicketState2.PendingTicket ->
            Column {
                TicketDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(AppResources.Dimens.ticket_details_horizontal_padding)),
                )
                // type and price are always null here.
                RendaNixPending(
                    ticketType = drabeNexItemState.title,
                    zones = drabeNexItemState.zones,
                    type = null,
                    timeUntilStart = drabeNexItemState.startTime,
                    price = null,
                    validTo = drabeNexItemState.ticketNumber,
                    validFrom =
                        drabeNexItemState.excludedTransportModes,
                    startTime = drabeNexItemState.startTimeAsDate,
                    extraInfoFields = drabeNexItemState.extraInfo,
                    modifier = modifier,
                )
            }

        is TicketState2.ValidTicket ->
            Column {
                TicketDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(AppResources.Dimens.ticket_details_horizontal_padding)),
                )
                // The four nulls and the empty list are fixed values, not read from the
                // state. No ticket number is passed for a valid ticket.
                RendaNixValid(
                    time = drabeNexItemState.expiredTime,
                    zones = drabeNexItemState.zones,
                    name = drabeNexItemState.excludedTransportModes,
                    validity = drabeNexItemState.expirationDateAsDate,
                    ticketType = drabeNexItemState.title,
                    price = null,
                    progress = drabeNexItemState.progress,
                    status =
                        null,
                    ticketNumber = null,
                    passengerType = null,
                    extraAction = emptyList(),
                    modifier = modifier,
                )
            }
    }
}
