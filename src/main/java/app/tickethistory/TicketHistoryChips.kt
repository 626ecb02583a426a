/*
 * Renders the tab row that switches ticket history between receipts and tickets, as a full-width
 * chip group on the theme's tab background. The caller owns the selection: it passes the selected
 * direction in and receives taps through onTabSelected, so the highlighted chip changes only when
 * the caller supplies a new value.
 */
package app.tickethistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.tetchip.ChipItem
import no.renbeto.ds.view.tetchip.TetChipGroup
import preview.PreviewMarker
import ticket.history.TicketHistoryDirection

@Composable
internal fun TicketHistoryTabs(
    onTabSelected: (TicketHistoryDirection) -> Unit,
    selectedChipItem: TicketHistoryDirection,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(TetTheme.colors.tab.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The order of this list sets the chip order; mapNotNull with the else branch drops any
        // direction that has no label here.
        val chips =
            listOf(
                TicketHistoryDirection.Receipts,
                TicketHistoryDirection.Tickets,
            ).mapNotNull {
                when (it) {
                    TicketHistoryDirection.Receipts -> ChipItem(data = it, primaryText = stringResource(R.string.hx))
                    TicketHistoryDirection.Tickets -> ChipItem(data = it, primaryText = stringResource(R.string.ix))
                    else -> null
                }
            }
        TetChipGroup(
            items = chips,
            onItemSelected = { it?.let(onTabSelected) },
            selectedValue = selectedChipItem,
        )
    }
}

@PreviewMarker
@Composable
private fun TicketHistoryTabsPreview() {
    TetTheme(content = TicketHistoryChipsSingletons.chipsLambda)
}
