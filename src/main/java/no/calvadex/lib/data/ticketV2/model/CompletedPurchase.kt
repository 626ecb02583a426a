/*
 * Groups an order id, its ticket deliverables and their price.
 */
package no.calvadex.lib.data.ticketV2.model

import no.calvadex.lib.data.ticketv3.TicketDeliverable

data class CompletedPurchase(
    val orderId: String,
    val deliveries: List<TicketDeliverable>,
    val price: Price,
)
