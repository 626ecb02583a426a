/*
 * Holds the rows for a ticket-type list, each pairing a ticket type with its title, optional price
 * and section header labels.
 */
package no.calvadex.app.feature.ticket.purchase.typev2

import no.calvadex.lib.data.ticketV2.model.Price
import no.calvadex.lib.data.ticketV2.model.TicketType

public data class TicketPurchaseTypeViewState(
    val items: List<Item>,
) {
    /**
     * The three label fields are var, so they can be changed after a row is built.
     */
    public data class Item(
        val title: String,
        val ticketType: TicketType,
        var priceLabel: String?,
        val price: Price?,
        val isEnabled: Boolean,
        var bestForYouHeaderLabel: String?,
        var otherTicketsHeaderLabel: String?,
    )
}
