/*
 * Renders the add-zones bottom sheet purely from a TicketAddZonesPickerViewState and a set of
 * callbacks; apart from the scroll position, it keeps no state of its own. The public composable
 * stacks a description, a from/to zone selector, an optional message, an optional price row, an
 * optional recommendation card and a primary button in one scrolling column. Every tap is passed
 * straight to the caller's lambdas, so the caller must supply a new state for anything on screen
 * to change. Private helpers draw the price row, its loading skeleton and the recommendation card,
 * and the previews render sample states at normal and doubled font scale.
 */
package no.calvadex.app.feature.ticket.addzones.pickzone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.zone.ZoneSelector
import no.renbeto.ds.view.text.TetText
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun TicketAddZonesContent(
    state: TicketAddZonesPickerViewState,
    onDismiss: () -> Unit,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onUpSellClick: () -> Unit,
    onZonePickerMessageClick: (String) -> Unit,
    onPrimaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The sheet's close action calls onDismiss and does nothing else, so the caller decides
    // whether the sheet actually goes away.
    TetModalBottomSheet(
        title = stringResource(id = R.string.ticket_add_zones_title),
        modifier = modifier,
        containerColor = Color.Transparent,
        onCloseClicked = { onDismiss() },
    ) {
        // Vertical scrolling lets the full stack stay reachable when large text pushes it past the
        // sheet's height, which is the case the fontScale 2f previews exercise.
        Column(
            modifier = Modifier.verticalScroll(state = rememberScrollState()),
        ) {
            TetText(
                stringResource(id = R.string.ticket_add_zones_description),
                style = TetTheme.typography.body,
            )
            Spacer(
                Modifier
                    .height(dimensionResource(id = R.dimen.section_spacing)),
            )
            val buttonVisible = state.isFromZoneMyLocation || state.isFromZoneMyTicket
            // The from side uses the location icon only when isFromZoneMyLocation is true. Every
            // other state, including isFromZoneMyTicket or neither flag, gets the ticket icon.
            // Tapping a warning passes its String to onZonePickerMessageClick.
            ZoneSelector(
                fromHeaderText = stringResource(id = R.string.ticket_add_zones_last_used_label),
                fromZoneText = state.fromZonesText,
                toHeaderText = stringResource(id = R.string.ticket_add_zones_suggested_label),
                toZoneText = state.toZoneText,
                toZoneSubtitle = state.toPlaceText,
                fromOnClick = onFirstClick,
                toOnClick = onSecondClick,
                enabled = state.isLoading,
                fromZoneSubtitle = state.fromPlaceText,
                fromIcon = if (state.isFromZoneMyLocation) R.drawable.ic_location else R.drawable.ic_ticket,
                toIcon = R.drawable.ic_ticket,
                warnings = state.zonePickerMessages,
                onWarningClick = onZonePickerMessageClick,
            )
            // The spacer sits inside the let block, so a null message adds no gap. Only the
            // message text and its type come from state.
            state.message?.let {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.section_spacing)))
                Message(
                    text = it,
                    type = state.messageType,
                )
            }
            // The price block needs both priceDescription and priceString. If either is null,
            // nothing is drawn here, not even the spacer or the loading skeleton. For example, the
            // loading preview sets isLoading to true but leaves both price fields null, so no
            // skeleton appears there.
            if (state.priceDescription != null && state.priceString != null) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.item_spacing)))
                // Skeleton placeholders are shown while the new price is loading
                if (state.isLoading) {
                    TicketAddZonesNewPriceLoading()
                } else {
                    // Both values were just checked for null, which is why they can be passed
                    // where non-null Strings are required.
                    TicketAddZonesNewPrice(
                        title = state.priceDescription,
                        description = state.priceString,
                    )
                }
            }
            // As with the price, the card appears only when both the title and the description are
            // non-null. Its tap is routed to onUpSellClick.
            if (state.recommendDescription != null && state.recommendTitle != null) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.section_spacing)))
                TicketAddZonesRecommendedTicket(
                    title = state.recommendTitle,
                    description = state.recommendDescription,
                    onClick = onUpSellClick,
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.item_spacing)))
            // The button text and its enabled flag both come straight from state. This file does
            // no validation of its own before calling onPrimaryButtonClick.
            PrimaryButton(
                text = state.buttonText,
                modifier = Modifier.fillMaxWidth(),
                onClick = onPrimaryButtonClick,
                enabled = state.isButtonEnabled,
            )
        }
    }
}

/**
 * The second annotation renders the same state at double font scale, so wrapping and scrolling can
 * be checked next to the normal layout. The other previews below follow the same pattern.
 */
@Preview
@Preview(fontScale = 2f)
@Composable
private fun TicketAddZonesContentLoadingPreview() {
    // This state sets isLoading with a success message but no price fields. The preview therefore
    // shows the message while leaving out both the skeleton and the price row.
    TicketAddZonesContent(
        state = TicketAddZonesPickerViewState(
            isLoading = true,
            fromZonesText = "Zone 1, 2v og 3v",
            fromPlaceText = "Your Ticket",
            toZoneText = "Zone 2V",
            toPlaceText = "Bærum kirke",
            message = "Your ticket is already valid for the selected zone",
            messageType = MessageType.SUCCESS,
            buttonText = "Next",
        ),
        onDismiss = {},
        onFirstClick = {},
        onSecondClick = {},
        onUpSellClick = {},
        onZonePickerMessageClick = {},
        onPrimaryButtonClick = {},
    )
}

@Preview
@Preview(fontScale = 2f)
@Composable
private fun TicketAddZonesStartStateContentPreview() {
    // With no message, price or recommendation set, only the description, the zone selector and
    // the button are drawn. This is the plainest layout the sheet can have.
    TicketAddZonesContent(
        state =
            TicketAddZonesPickerViewState(
                isFromZoneMyTicket = true,
                fromZonesText = "Zone 1",
                fromPlaceText = "Your ticket",
                toZoneText = "The zone you’d like to travel to",
                buttonText = "Next",
            ),
        onDismiss = {},
        onFirstClick = {},
        onSecondClick = {},
        onUpSellClick = {},
        onZonePickerMessageClick = {},
        onPrimaryButtonClick = {},
    )
}

@Preview
@Preview(fontScale = 2f)
@Composable
private fun TicketAddZonesWithShortPriceContentPreview() {
    // A short price label paired with a price, checking that both fit on one line in the price
    // row.
    TicketAddZonesContent(
        state =
            TicketAddZonesPickerViewState(
                isFromZoneMyTicket = true,
                fromZonesText = "Zone 1",
                fromPlaceText = "Your ticket",
                toZoneText = "Zone 2Ø",
                toPlaceText = "Skedsmo kirke",
                priceDescription = "Add zone 2Ø",
                priceString = "114 kr",
                buttonText = "Next",
            ),
        onDismiss = {},
        onFirstClick = {},
        onSecondClick = {},
        onUpSellClick = {},
        onZonePickerMessageClick = {},
        onPrimaryButtonClick = {},
    )
}

@Preview
@Preview(fontScale = 2f)
@Composable
private fun TicketAddZonesContentWithLongPricePreview() {
    // A longer label and the my-location flag. The price row has to wrap the label while keeping
    // the price intact, and the selector shows the location icon.
    TicketAddZonesContent(
        state =
            TicketAddZonesPickerViewState(
                isFromZoneMyLocation = true,
                fromZonesText = "Zone 1",
                fromPlaceText = "Your location",
                toZoneText = "Zone 2Ø",
                toPlaceText = "Skedsmo kirke",
                priceDescription = "Add zone 2Ø, 3V and 3S",
                priceString = "114 kr",
                buttonText = "Next",
            ),
        onDismiss = {},
        onFirstClick = {},
        onSecondClick = {},
        onUpSellClick = {},
        onZonePickerMessageClick = {},
        onPrimaryButtonClick = {},
    )
}

@Composable
private fun TicketAddZonesNewPrice(
    title: String,
    description: String,
) {
    // The title takes weight 1f, so it fills whatever width the price text leaves and wraps there.
    // The price keeps its natural width and stays on the right.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TetText(
            text = title,
            modifier = Modifier.weight(1f),
            style = TetTheme.typography.label,
        )
        TetText(
            text = description,
            style = TetTheme.typography.title,
        )
    }
}

@Composable
private fun TicketAddZonesNewPriceLoading() {
    // Two skeleton bars stand in for the label and the price. SpaceBetween pushes the second bar
    // to the far end, matching where the real price sits.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedSkeleton(modifier = Modifier.fillMaxWidth(fraction = 0.6f))
        AnimatedSkeleton(
            modifier = Modifier.fillMaxWidth(fraction = 0.2f),
        )
    }
}

@Composable
private fun TicketAddZonesRecommendedTicket(
    title: String,
    description: String,
    onClick: () -> Unit,
) {
    // The whole card is one click target that forwards to onClick.
    TetCard(
        onClick = { onClick() },
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the fixed 56dp image as decorative, so accessibility
            // services skip it and read only the text.
            Image(
                painter = painterResource(id = R.drawable.img_recommended_ticket),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.item_spacing)))
            // Weight 1f gives the text column all the width not used by the image, the spacers and
            // the trailing action. Long titles wrap here rather than pushing the arrow off the
            // card.
            Column(
                modifier =
                    Modifier
                        .weight(weight = 1f)
                        .padding(
                            vertical = dimensionResource(id = R.dimen.item_spacing),
                        ),
            ) {
                TetText(
                    text = title,
                    style = TetTheme.typography.title,
                )
                TetText(
                    text = description,
                    style = TetTheme.typography.caption,
                    color = TetTheme.colors.text.secondary,
                )
            }
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.item_spacing)))
            // This trailing element only gives a visual navigation cue; the card's own onClick
            // handles the tap.
            CellAction(
                trailing = ItemStyle.Trailing.TrailingNavButton,
            )
        }
    }
}
