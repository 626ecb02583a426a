/*
 * Renders the screen for choosing one base ticket: a title, a scrollable list of ticket cards and
 * a continue button. The caller owns the selection. Each card compares its ticketId with
 * selectedTicket and reports its id through onTicketClicked when tapped. The checkmark moves only
 * when the caller passes a new selectedTicket back in. The continue button calls onConfirmClick
 * directly. Each card is a radio-role selectable row with an optional progress bar, three lines of
 * text and a trailing check.
 */
package no.calvadex.app.feature.tickettab.addzones.selectbaseticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.badgesindicators.TicketProgressbar
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText

/**
 * Composable to display select base ticket content.
 *
 * @param selectedTicket The currently selected ticket.
 * @param tickets List of available tickets to select.
 * @param onTicketClicked Invoked when the user clicks on a ticket from the list.
 * @param onConfirmClick Invoked when the user confirms their selection of ticket.
 */
@Composable
fun TicketAddZoneSelectBaseTicketContent(
    selectedTicket: String,
    tickets: List<TicketAddZoneSelectedTicketData>,
    onTicketClicked: (String) -> Unit,
    onConfirmClick: () -> Unit,
) {
    // The horizontal padding sits on the outer column, so the title, the list and the button all
    // share the same side insets.
    Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_spacing))) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_spacing)))
        TetText(
            text = stringResource(R.string.travelcard_purchase_ticket_selector_title),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_spacing)))

        // With weight(1f, fill = false), the list takes only the height its cards need, capped at
        // the space left. The button below stays on screen and long lists scroll inside this
        // column. The interop connection passes this column's scroll events to an enclosing
        // View-based nested-scroll parent.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .nestedScroll(rememberNestedScrollInteropConnection()),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_spacing)),
        ) {
            // A card shows as selected only when its ticketId equals selectedTicket. If no id
            // matches, nothing is selected; if ids repeat, every matching card is selected.
            tickets.forEach { ticket ->
                TicketAddZoneTicketItem(
                    selected = ticket.ticketId == selectedTicket,
                    zoneName = ticket.zone,
                    passengerName = ticket.passenger,
                    progress = ticket.progressBarValue,
                    titleText = ticket.title,
                    onClick = { onTicketClicked(ticket.ticketId) },
                )
            }
        }

        // The button sits outside the scrolling column, so it stays visible whatever the list
        // length.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_spacing)))
        // The button is always enabled, and onConfirmClick fires even when no card matches
        // selectedTicket.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.travelcard_purchase_button_continue),
            onClick = onConfirmClick,
        )
    }
}

/**
 * With an empty list and an empty id, the preview shows only the title, the spacers and the
 * button.
 */
@Composable
@Preview
private fun TicketAddZoneSelectBaseTicketPreview() {
    TetTheme {
        TicketAddZoneSelectBaseTicketContent(
            selectedTicket = "",
            tickets = emptyList(),
            onTicketClicked = {},
            onConfirmClick = {},
        )
    }
}

/**
 * Draws one selectable ticket card. It holds no state and reflects only the selected flag it is
 * given.
 */
@Composable
private fun TicketAddZoneTicketItem(
    progress: Float?,
    titleText: String,
    selected: Boolean,
    zoneName: String,
    passengerName: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The prefix is read here because stringResource is composable and cannot be called inside the
    // semantics block.
    val contentDescriptionPrefix = stringResource(R.string.ticket_item_content_description)
    // The selectable modifier calls onClick on every tap, including taps on a card that is already
    // selected. Role.RadioButton makes accessibility services announce the card as one choice in a
    // group.
    TetCard(
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = onClick,
            ),
    ) {
        // IntrinsicSize.Min sets the row height to the text column's natural height, so the
        // progress bar's fillMaxHeight matches the text instead of the maximum available height.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When progress is null, both the bar and its spacer are dropped, so the text starts
            // at the card's inner edge.
            if (progress != null) {
                TicketProgressbar(progress, Modifier.fillMaxHeight())
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.default_spacing)))
            }
            // weight(1f) lets the text take the remaining width and pushes the check to the row's
            // end.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                TetText(
                    modifier = Modifier.semantics {
                        // This overrides the title's spoken text. For example, a prefix P and a
                        // title T are read as "P, T".
                        contentDescription = "$contentDescriptionPrefix, $titleText"
                    },
                    style = TetTheme.typography.title,
                    text = titleText,
                )
                TetText(
                    style = TetTheme.typography.body,
                    text = passengerName,
                )
                TetText(
                    style = TetTheme.typography.body,
                    text = zoneName,
                )
            }
            // Both branches build Check with the value of selected, so the check always mirrors
            // the card's selection state.
            CellAction(
                if (selected) ItemStyle.Trailing.Check(true) else ItemStyle.Trailing.Check(false),
            )
        }
    }
}
