/*
 * Pairs an order id with its delivery ids and price.
 */
package no.calvadex.lib.data.ticketV2.model

data class OngoingPurchase(
    val orderId: String,
    val deliverIds: List<String>,
    val price: Price,
)
