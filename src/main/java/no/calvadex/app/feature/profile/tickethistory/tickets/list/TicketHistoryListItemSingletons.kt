/*
 * Holds one composable lambda that stacks a single TicketHistoryListItem, filled with fixed sample
 * strings and a null last argument, between two 16dp spacers.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object TicketHistoryListItemSingletons {
  /**
   * Because this is an object property, it is created once and the same lambda instance is reused.
   */
  val lambda: @Composable() () -> Unit = @Composable {
    Column {
      Spacer(modifier = Modifier.height(16.dp))
      TicketHistoryListItem("Zone 1 and 2", "1 Adult", "Purchased 30 day ticket", "23.03.22, kl 15.43", null)
      Spacer(modifier = Modifier.height(16.dp))
    }
  }
}
