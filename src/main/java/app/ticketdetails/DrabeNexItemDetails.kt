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
import rendanix.NotValidRendaNix
import rendanix.PendingRendaNix
import rendanix.ValidRendaNix

/**
 * Draws the extra details for a supplementary ticket: a divider, then the detail block for its
 * state. The block only draws something for NotValidTicket, PendingTicket and ValidTicket. The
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
        is TicketState2.NotValidTicket ->
            Column {
                TicketDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(AppResources.Dimens.ticket_details_horizontal_padding)),
                )
                // The unnamed null and the null sales point are passed directly, not taken from
                // the state. This relies on each unnamed argument sitting at its parameter's
                // position.
                NotValidRendaNix(
                    startTimeValue = drabeNexItemState.startTimeValue,
                    zones = drabeNexItemState.zones,
                    null,
                    title = drabeNexItemState.title,
                    expirationDateValue = drabeNexItemState.expirationDateAsDateValue,
                    ticketNumberValue = drabeNexItemState.ticketNumber,
                    extraInfoValue = drabeNexItemState.extraInfoValue,
                    excludedTransportModesValue = drabeNexItemState.excludedTransportModesValue,
                    ticketSalesPointOrAppValue = null,
                    modifier,
                )
            }

        is TicketState2.PendingTicket ->
            Column {
                TicketDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(AppResources.Dimens.ticket_details_horizontal_padding)),
                )
                // isZonal and ticketName are always null here. The title comes from titleValue and
                // the ticket number from ticketNumberValue, unlike the other two branches.
                PendingRendaNix(
                    title = drabeNexItemState.titleValue,
                    zones = drabeNexItemState.zones,
                    isZonal = null,
                    startTimeValue = drabeNexItemState.startTimeValue,
                    ticketName = null,
                    ticketNumberValue = drabeNexItemState.ticketNumberValue,
                    excludedTransportModesValue =
                        drabeNexItemState.excludedTransportModesValue,
                    startTimeAsDateValue = drabeNexItemState.startTimeAsDateValue,
                    extraInfoValue = drabeNexItemState.extraInfoValue,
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
                // The four unnamed nulls and the empty list are fixed values, not read from the
                // state. No ticket number is passed for a valid ticket.
                ValidRendaNix(
                    expiredTimeValue = drabeNexItemState.expiredTimeValue,
                    zones = drabeNexItemState.zones,
                    null,
                    expirationDateValue = drabeNexItemState.expirationDateAsDateValue,
                    title = drabeNexItemState.title,
                    null,
                    progress = drabeNexItemState.progress,
                    excludedTransportModesValue =
                        drabeNexItemState.excludedTransportModesValue,
                    null,
                    null,
                    emptyList(),
                    modifier = modifier,
                )
            }
    }
}
