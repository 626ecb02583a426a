/*
 * Builds a composable lambda that stacks a header row with a fixed month, a 10 dp divider and the
 * header's loading placeholder in one centred column.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Suppress("unused")
object TicketHistoryListHeaderItemSingletons {
    val lambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header text is a literal, so this column always shows the same sample content.
            TicketHistoryHeaderItem(header = TicketHistoryListItem.HeaderItem("November 2021"))
            HorizontalDivider(thickness = 10.dp)
            TicketHistoryHeaderItemLoading()
        }
    }
}
