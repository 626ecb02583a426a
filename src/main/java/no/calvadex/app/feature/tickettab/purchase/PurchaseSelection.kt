package no.calvadex.app.feature.tickettab.purchase

import java.time.LocalDateTime
import no.calvadex.lib.data.zone.ZoneV2
import productfilter.model.FareZoneId
import productfilter.model.Product
import productfilter.model.ProductId
import productfilter.model.ProductTravellers

/**
 * Represents the selection of products and related purchase information
 *
 * @property activationDateTime The date and time when the product activates, or null.
 * @property chosenProducts A list of [Product] items that the traveler has selected.
 * @property products A list of selected products with their respective IDs and quantities.
 * @property productTravellers A list of travelers related to the selected products.
 * @property zoneFrom The starting fare zone for the product, represented by [FareZoneId].
 * @property zoneTo The ending fare zone for the product, represented by [FareZoneId].
 *                  This can be null.
 * @property zoneList A list of [FareZoneId] representing the zones through which the
 *                    product is valid.
 * @property isPickup A boolean indicating whether the product is for pick-up.
 * @property ticketIdToExtend The ID of the ticket to be extended, if applicable.
 * @property mainTicketZones A list of [ZoneV2] representing the zones covered by
 *                           the main ticket, if any.
 * @property purchaseSource The source of the purchase, which can be null.
 */
data class PurchaseSelection(
    val activationDateTime: LocalDateTime?,
    val chosenProducts: List<Product>,
    val products: List<Pair<ProductId, Int>>,
    val productTravellers: List<ProductTravellers>,
    val zoneFrom: FareZoneId,
    val zoneTo: FareZoneId?,
    val zoneList: List<FareZoneId>,
    val isPickup: Boolean,
    val ticketIdToExtend: String?,
    val mainTicketZones: List<ZoneV2>?,
    val purchaseSource: String?,
)
