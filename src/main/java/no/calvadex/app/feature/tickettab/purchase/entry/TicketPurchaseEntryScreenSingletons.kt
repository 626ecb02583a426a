/*
 * Builds a fixed entry screen from hard-coded product lists and hands it to
 * TicketPurchaseEntryContent. The content is exposed through a single stored composable lambda.
 * Apart from the landscape flag, the inputs are constant, and every click handler does nothing.
 */
package no.calvadex.app.feature.tickettab.purchase.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.calvadex.app.R
import no.calvadex.app.compose.common.isLandscape
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem

internal object TicketPurchaseEntryScreenSingletons {

  /**
   * Kept as a val on an object, so every caller gets the same lambda instance.
   */
  val entryScreenLambda = @Composable { composeEntryContent() }

  @Suppress("LongMethod")
  @Composable
  private fun composeEntryContent() {
    Column(modifier = Modifier.background(color = TetTheme.colors.background.primary)) {
      // Rebuilt on every recomposition. It holds two groups: an unlabeled one with two items and a
      // labeled one with a single item.
      val productLists =
        listOf(
          // Single and period tickets
          ProductList(
            label = null,
            listItems =
              listOf(
                ListItem.NormalItem(
                  text = "Enkeltbillett",
                  leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ds_ic_flex),
                  trailing = ItemStyle.Trailing.TrailingNavButton,
                  onClick = {},
                ),
                ListItem.NormalItem(
                  text = "Periodebillett",
                  leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ds_ic_calendar),
                  trailing = ItemStyle.Trailing.TrailingNavButton,
                  onClick = {},
                ),
              ),
          ),
          // Tickets for others
          ProductList(
            label = "Kjøp til andre",
            listItems =
              listOf(
                ListItem.NormalItem(
                  text = "Billett til andre",
                  leading = ItemStyle.Leading.LeadingIcon(icon = R.drawable.ds_ic_ticket),
                  trailing = ItemStyle.Trailing.TrailingNavButton,
                  onClick = {},
                ),
              ),
          ),
        )
      // isLandscape() is read during composition, so layout follows orientation. The error state,
      // quick purchases and navigation are turned off or left empty.
      TicketPurchaseEntryContent(
        isLandscape = isLandscape(),
        errorState = null,
        entryList = productLists,
        showQuickPurchases = false,
        onNavigateUp = {},
        onQuickPurchaseClick = {},
      )
    }
  }
}
