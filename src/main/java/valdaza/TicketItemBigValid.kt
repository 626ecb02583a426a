/*
 * Lays out the large card for a valid ticket: a row with ticket info text beside an image, then
 * vertical spacing, then a list of ticket data rows with a more-options button. TicketItemBigValid
 * passes the caller's strings straight through to TicketItemInfo and ticketItemDataList. Its only
 * click handler, onMoreOptionClicked, is wrapped in a TicketBigButtonsState with the localized
 * more-options label and icon. The preview renders the card inside TetTheme with English sample
 * values.
 */
package valdaza

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import annotations.TesseraAtom
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import app.ticket.topitem.TicketBigButtonsState
import app.ticket.topitem.TicketItemInfo
import no.calvadex.app.feature.tickettab.main.topitem.ticketItemDataList
import no.renbeto.ds.themes.TetTheme

/**
 * The preview wraps the card in TetTheme so theme values resolve, and its empty callback leaves
 * the more-options button with no action.
 */
@TesseraAtom
@Composable
private fun TicketItemBigTicketPreview() {
    TetTheme {
        TicketItemBigValid(
            title = "19 min left",
            header = "Zone 2",
            zones = "Zone 2",
            travellers = "1 adult",
            price = "39kr",
            info = "10 rides",
            status = "Bought this ticket Feb 3",
            extraInfoFields = emptyList(),
            isActive = true,
            onMoreOptionClicked = {},
        )
    }
}

/**
 * The header argument becomes TicketItemInfo's title and title becomes its subtitle, so callers
 * pass the headline text as header.
 */
@Composable
internal fun TicketItemBigValid(
    title: String,
    header: String,
    zones: String,
    travellers: String,
    price: String?,
    info: String?,
    status: String?,
    extraInfoFields: List<TicketExtraInfoField>,
    isActive: Boolean,
    onMoreOptionClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TicketItemInfo(
                title = header,
                subtitle = title,
                isBigTicket = true,
                modifier = Modifier.weight(0.8f),
            )

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.ticket_item_gap)))

            // The weights 0.8 and 0.3 split the row width left after the fixed gap in the ratio
            // 8:3, about 73% for the info and 27% for the image. The image is decorative, with no
            // content description.
            Image(
                painter = painterResource(R.drawable.ticket_item_image),
                contentDescription = null,
                modifier = Modifier
                    .weight(0.3f)
                    .padding(end = dimensionResource(R.dimen.ticket_item_padding)),
            )
        }

        // This fixed ticket_item_padding gap always separates the header row from the data rows.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.ticket_item_padding)))

        // Inside the Column, weight(1f) lets this spacer take any spare height, which pushes the
        // data list toward the bottom.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )

        // price, info and status may be null and are passed on unchanged.
        ticketItemDataList(
            zones = zones,
            travellers = travellers,
            price = price,
            info = info,
            status = status,
            extraInfoFields = extraInfoFields,
            isActive = isActive,
            moreOptionsButtonState = TicketBigButtonsState(
                text = stringResource(R.string.more_options),
                endIcon = R.drawable.ic_more_options,
                onClick = onMoreOptionClicked,
            ),
        )
    }
}
