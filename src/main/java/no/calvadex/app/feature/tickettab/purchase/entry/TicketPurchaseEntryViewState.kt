/*
 * Input for the entry screen where only entryList is required. By default there is no error, quick
 * purchases are hidden, and clicking a quick purchase does nothing.
 */
package no.calvadex.app.feature.tickettab.purchase.entry

import no.calvadex.app.feature.tickettab.purchase.ProductList

internal data class TicketPurchaseEntryViewState(
  val errorState: TicketPurchaseEntryErrorState? = null,
  val entryList: List<ProductList>,
  val showQuickPurchases: Boolean = false,
  val onQuickPurchaseClick: () -> Unit = {},
)
