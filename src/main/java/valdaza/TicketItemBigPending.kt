/*
 * Renders a pending ticket as a full-width column: a header with the ticket type as title and the
 * time as subtitle, a resource-sized gap, then the shared ticket data list. The composable holds
 * no state of its own; the caller supplies the texts, the start now loading state and both click
 * lambdas, which are only forwarded. The showStartNow flag decides whether an action button
 * reaches the data list at all, while the more options button is always passed.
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
import androidx.compose.ui.tooling.preview.Preview
import app.ticket.topitem.TicketBigButtonsState
import app.ticket.topitem.TicketItemInfo
import app.ticket.topitem.ticketItemDataList
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState

/**
 * headerText is handed to the data list as its validity text and subtitle as the traveller
 * subtitle; isStartNowTicket is always true here.
 */
@Composable
fun TicketItemBigPending(
    modifier: Modifier = Modifier,
    time: String,
    ticketType: String,
    zones: String,
    travellers: String,
    headerText: String?,
    extraInfoFields: List<TicketExtraInfoField>,
    subtitle: String?,
    startNowButtonState: LoadingState,
    showStartNow: Boolean,
    onMoreOptionClicked: () -> Unit,
    onStartNowClicked: () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier, so the column stays full width whatever
    // modifier is given.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The ticket type is shown as the title and the time as its subtitle.
        TicketItemInfo(title = ticketType, subtitle = time, false)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.ticket_item_spacing)))
        // When showStartNow is false, takeIf yields null, so only the more options button is
        // given.
        ticketItemDataList(
            zoneName = zones,
            travellers = travellers,
            validity = headerText,
            // The start now button is always built, but only passed on when it may be shown
            actionButton = TicketBigButtonsState(
                startIcon = R.drawable.ic_start_now,
                text = stringResource(R.string.start_now),
                buttonState = startNowButtonState,
                onClick = onStartNowClicked
            ).takeIf { showStartNow },
            moreOptionButton = TicketBigButtonsState(
                text = stringResource(R.string.more_options),
                endIcon = R.drawable.ic_more_options,
                onClick = onMoreOptionClicked
            ),
            travellerSubTitle = subtitle,
            isStartNowTicket = true,
            extraInfoFields = extraInfoFields
        )
    }
}


/**
 * The preview uses LOADING and a long zone string, so it shows the start now button while loading
 * and long zone text.
 */
@Preview
@Composable
private fun TicketItemBigPendingPreview() {
    TetTheme {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            TicketItemBigPending(
                time = "04:25 - 14:03 - 7.feb",
                ticketType = "Dagsbillett Extra (30 dager)",
                zones = "Zone 1 and zone 2 and zone 3 and zone 4 and zone 5",
                travellers = "Adult traveller",
                headerText = "HeaderText",
                extraInfoFields = emptyList(),
                subtitle = "Zone 1 and 3",
                startNowButtonState = LoadingState.LOADING,
                showStartNow = true,
                onMoreOptionClicked = {},
                onStartNowClicked = {}
            )
        }
    }
}
