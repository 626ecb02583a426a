/*
 * Lays out a large ticket card in Compose: a top row sets ticket info beside an image, and a data
 * list with a "more options" button sits at the bottom. Any leftover height goes between the two,
 * so the list stays at the bottom of the card. The plan composable only passes its parameters
 * through to TicketItemInfo and ticketItemDataList. Two previews render lambdas held by
 * TicketItemBigSubscriptionSingletons inside TetTheme.
 */
package valdaza

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.tooling.preview.Preview
import app.ticket.topitem.TicketBigButtonsState
import app.ticket.topitem.TicketItemInfo
import app.ticket.topitem.ticketItemDataList
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField
import no.renbeto.ds.themes.TetTheme

/**
 * Preview of the expiring-ticket content, wrapped in TetTheme so theme values resolve.
 */
@Preview
@Composable
private fun TicketItemBigTicket2Preview() {
    TetTheme(
        content = TicketItemBigSubscriptionSingletons.instance.expiringTicketLambda
    )
}


/**
 * Builds one card from ready-made strings; the caller decides whether the card is active and what
 * the more-options click does.
 */
@Composable
fun TicketItemBigTicketPlan(
    header: String,
    title: String,
    zones: String,
    travellers: String,
    extraText: String?,
    footerText: String?,
    extraInfoFields: List<TicketExtraInfoField>,
    isActive: Boolean,
    onMoreOptionClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // After the fixed spacer, the row width is split 0.7 to 0.3 between info and image, so
            // on 300dp the info gets 210dp and the image 90dp.
            TicketItemInfo(
                header = header,
                title = title,
                hasIcon = true,
                modifier = Modifier.weight(weight = .7f),
            )
            Spacer(
                modifier = Modifier.width(
                    dimensionResource(
                        R.dimen.ticket_item_big_horizontal_spacing,
                    ),
                ),
            )
            // A null content description marks the image as decorative for accessibility services.
            Image(
                painterResource(R.drawable.ticket_item_big_image),
                null,
                modifier = Modifier
                    .weight(weight = 0.3f)
                    .padding(
                        end = dimensionResource(
                            R.dimen.ticket_item_big_spacing,
                        ),
                    ),
            )
        }
        // Takes all leftover vertical space, which pushes the data list to the bottom of the card.
        Spacer(modifier = Modifier.weight(weight = 1f))
        // Keeps a fixed minimum gap even when there is no leftover space.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.ticket_item_big_spacing)))
        // The data list takes an inactive flag, so isActive is negated here.
        ticketItemDataList(
            zones = zones,
            travellers = travellers,
            extraText = extraText,
            ticketBigButtonsState = TicketBigButtonsState(
                text = stringResource(id = R.string.more_options),
                endIcon = R.drawable.ic_more_options,
                onClick = onMoreOptionClicked,
            ),
            footerText = footerText,
            inActive = !isActive,
            extraInfoFields = extraInfoFields,
        )
    }
}

/**
 * Preview of the subscription content in the same theme.
 */
@Preview
@Composable
private fun TicketItemBigTicketPreview() {
    TetTheme(
        content = TicketItemBigSubscriptionSingletons.instance.subscriptionLambda
    )
}
