/*
 * Draws one ticket card for a transfer list, along with a preview and a loading placeholder card.
 * TransferableTicketItem wraps the content in a TetCard, and TransferableTicketItemContent lays
 * out a header row, a divider and the ticket type name. No selection state is held here. The
 * caller owns isSelected and has to flip it inside onToggleSelection, or the checkbox never
 * changes.
 */
package no.calvadex.app.feature.authentication.ticketstransfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.checkbox.TetCheckbox
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

@Composable
fun TransferableTicketItem(
    ticketTypeName: String,
    ticketAmount: String,
    purchaseDate: String,
    isSelected: Boolean,
    showCheckbox: Boolean,
    onToggleSelection: () -> Unit,
) {
    // The two padding calls add up. The card gets ticket_item_padding on the sides and top and
    // ticket_item_spacing below, so stacked cards are spaced by the sum of the two.
    TetCard(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.ticket_item_padding))
                .padding(
                    top = dimensionResource(R.dimen.ticket_item_padding),
                    bottom = dimensionResource(R.dimen.ticket_item_spacing),
                ),
        contentPadding = PaddingValues(vertical = dimensionResource(R.dimen.ticket_item_padding)),
        // The card only reacts to clicks while a selection can be made
        onClick = if (showCheckbox) onToggleSelection else null,
    ) {
        // The arguments are positional and in a different order from this function's own
        // parameters. Three of them are Strings, so reordering either signature can silently swap
        // the date, amount and type name.
        Column { TransferableTicketItemContent(purchaseDate, showCheckbox, ticketAmount, isSelected, ticketTypeName, this) }
    }
}

@Composable
private fun TransferableTicketItemContent(
    purchaseDate: String,
    showCheckbox: Boolean,
    ticketAmount: String,
    isSelected: Boolean,
    ticketTypeName: String,
    scope: ColumnScope,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        with(scope) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.ticket_item_padding),
                            end = dimensionResource(R.dimen.ticket_item_padding),
                            bottom = dimensionResource(R.dimen.ticket_item_padding),
                        ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Grouping the leading icon and the date in one inner Row means SpaceBetween
                // pushes only the amount to the far end.
                Row {
                    // The checkbox gets no click handler. It only mirrors isSelected, and toggling
                    // comes from the card's onClick, which is set only while showCheckbox is true.
                    if (showCheckbox) {
                        TetCheckbox(
                            state =
                                if (isSelected) {
                                    CheckboxState.CHECKED
                                } else {
                                    CheckboxState.UNCHECKED
                                },
                        )
                    } else {
                        // The null contentDescription marks the icon as decorative, since the date
                        // beside it carries the meaning.
                        Icon(
                            painter = painterResource(R.drawable.ic_ticket),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically).size(20.dp),
                            tint = TetTheme.colors.content.primary,
                        )
                    }
                    // The date is shown in primary color while the item can be selected and in
                    // secondary color otherwise.
                    TetText(
                        text = purchaseDate,
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.ticket_item_padding)),
                        style = TetTheme.typography.bodySmall,
                        color =
                            if (showCheckbox) {
                                TetTheme.colors.content.primary
                            } else {
                                TetTheme.colors.content.secondary
                            },
                    )
                }
                // The outer Row aligns children to Top, but this override pins the amount to the
                // row's bottom edge. With a tall checkbox, the amount therefore drops below the
                // date line.
                TetText(
                    text = ticketAmount,
                    modifier = Modifier.align(Alignment.Bottom),
                    style = TetTheme.typography.labelLarge,
                    color = TetTheme.colors.content.secondary,
                )
            }
            // The divider sits outside the padded Row, and the card's contentPadding is vertical
            // only, so the divider runs edge to edge across the card.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = TetTheme.colors.palette.divider,
            )
            // The top gap is a fixed 12.dp rather than a dimension resource, so it won't follow
            // changes to ticket_item_padding.
            TetText(
                text = ticketTypeName,
                modifier =
                    Modifier.padding(
                        start = dimensionResource(R.dimen.ticket_item_padding),
                        top = 12.dp,
                        end = dimensionResource(R.dimen.ticket_item_padding),
                    ),
                style = TetTheme.typography.title,
                color = TetTheme.colors.content.secondary,
            )
        }
    }
}

/**
 * The preview covers the non-selectable state: ticket icon, secondary-colored date, and a card
 * that ignores clicks.
 */
@ThemePreviews
@Composable
private fun TransferableTicketItemPreview() {
    TetTheme {
        TransferableTicketItem(
            ticketTypeName = "Enkeltbillett 1-sone",
            ticketAmount = "7 stk",
            purchaseDate = "Kjøpt: 14.april",
            isSelected = false,
            showCheckbox = false,
            onToggleSelection = {},
        )
    }
}

/**
 * The placeholder card has an empty body and no fillMaxWidth. It uses ticket_item_spacing both
 * above and below, while the real item uses ticket_item_padding on top, so its spacing differs
 * from a loaded item.
 */
@Composable
fun TransferableTicketItemSkeleton() {
    TetCard(
        modifier =
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.ticket_item_padding),
                vertical = dimensionResource(R.dimen.ticket_item_spacing),
            ),
        elevation = 2.dp,
    ) {
    }
}
