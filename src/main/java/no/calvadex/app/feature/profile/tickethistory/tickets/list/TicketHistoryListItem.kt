/*
 * Defines the ticket history list's two row kinds: a title header and one product history entry.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.list

import no.calvadex.lib.data.ticketV2.model.ProductHistoryEntry

sealed class TicketHistoryListItem {
    data class HeaderItem(val title: String) : TicketHistoryListItem()

    data class ProductHistoryItem(val item: ProductHistoryEntry) : TicketHistoryListItem()
}
