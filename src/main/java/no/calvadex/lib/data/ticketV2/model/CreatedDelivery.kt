/*
 * Groups the ids of created deliveries with their total price.
 */
package no.calvadex.lib.data.ticketV2.model

data class CreatedDelivery(
    val deliveryIds: List<String>,
    val price: Price,
)
