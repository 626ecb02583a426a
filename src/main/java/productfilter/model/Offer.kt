/*
 * Holds one serializable offer: identifiers, texts, fare zones, products and a nullable start
 * time, serialized under a fixed name.
 */
package productfilter.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.reise.productfilter.model.TicketOptionData")
data class Offer(
    val id: String,
    val title: String,
    val description: String,
    val extendTicketId: String,
    val zones: List<FareZoneId>,
    val products: List<Product>,
    val startTime: Long?,
) {
    /**
     * Prints the TicketOptionData label, matching the serial name's last segment rather than the
     * class name.
     */
    override fun toString(): String =
        "TicketOptionData(id=$id, title=$title, description=$description, extendTicketId=$extendTicketId, " +
            "zones=$zones, products=$products, startTime=$startTime)"
}
